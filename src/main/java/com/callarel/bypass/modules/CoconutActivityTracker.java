package com.callarel.bypass.modules;

import com.callarel.bypass.CoconutBypassAddon;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import meteordevelopment.meteorclient.events.packets.PacketEvent;
import meteordevelopment.meteorclient.events.render.Render3DEvent;
import meteordevelopment.meteorclient.events.world.TickEvent;
import meteordevelopment.meteorclient.renderer.ShapeMode;
import meteordevelopment.meteorclient.settings.BoolSetting;
import meteordevelopment.meteorclient.settings.ColorSetting;
import meteordevelopment.meteorclient.settings.DoubleSetting;
import meteordevelopment.meteorclient.settings.IntSetting;
import meteordevelopment.meteorclient.settings.Setting;
import meteordevelopment.meteorclient.settings.SettingGroup;
import meteordevelopment.meteorclient.systems.modules.Module;
import meteordevelopment.meteorclient.utils.player.ChatUtils;
import meteordevelopment.meteorclient.utils.render.color.SettingColor;
import meteordevelopment.orbit.EventHandler;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2604;
import net.minecraft.class_2620;
import net.minecraft.class_2623;
import net.minecraft.class_2626;
import net.minecraft.class_2637;
import net.minecraft.class_2664;
import net.minecraft.class_2767;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

/**
 * Scores chunks from received packets. Each signal adds its setting's score, and chunks at or
 * above threshold are drawn as plates. A whole entry is dropped after decay-seconds without a new
 * signal.
 */
public class CoconutActivityTracker extends Module {
    private final SettingGroup sgGeneral = settings.getDefaultGroup();
    private final SettingGroup sgScores = settings.createGroup("Scores");
    private final SettingGroup sgRender = settings.createGroup("Render");

    private final Setting<Double> threshold = sgGeneral.add(new DoubleSetting.Builder()
            .name("threshold")
            .description("Minimum score required before a chunk is highlighted.")
            .defaultValue(16.0)
            .min(1.0)
            .sliderMax(100.0)
            .build()
    );

    private final Setting<Double> decaySeconds = sgGeneral.add(new DoubleSetting.Builder()
            .name("decay-seconds")
            .description("How long inactive chunk signals are kept.")
            .defaultValue(60.0)
            .min(5.0)
            .sliderMax(300.0)
            .build()
    );

    private final Setting<Boolean> filterSelfChunk = sgGeneral.add(new BoolSetting.Builder()
            .name("filter-self-chunk")
            .description("Ignore activity in your current chunk.")
            .defaultValue(true)
            .build()
    );

    private final Setting<Boolean> chatAlerts = sgGeneral.add(new BoolSetting.Builder()
            .name("chat-alerts")
            .defaultValue(true)
            .build()
    );

    private final Setting<Integer> miningScore = sgScores.add(new IntSetting.Builder()
            .name("mining-score")
            .defaultValue(15)
            .min(1)
            .sliderMax(100)
            .build()
    );

    private final Setting<Integer> blockScore = sgScores.add(new IntSetting.Builder()
            .name("block-score")
            .defaultValue(8)
            .min(1)
            .sliderMax(100)
            .build()
    );

    private final Setting<Integer> soundScore = sgScores.add(new IntSetting.Builder()
            .name("sound-score")
            .defaultValue(6)
            .min(1)
            .sliderMax(100)
            .build()
    );

    private final Setting<Integer> explosionScore = sgScores.add(new IntSetting.Builder()
            .name("explosion-score")
            .defaultValue(20)
            .min(1)
            .sliderMax(100)
            .build()
    );

    private final Setting<Double> renderY = sgRender.add(new DoubleSetting.Builder()
            .name("render-y")
            .defaultValue(64.0)
            .range(-64.0, 320.0)
            .build()
    );

    private final Setting<Double> plateHeight = sgRender.add(new DoubleSetting.Builder()
            .name("plate-height")
            .defaultValue(0.25)
            .min(0.05)
            .sliderMax(4.0)
            .build()
    );

    private final Setting<Boolean> tracers = sgRender.add(new BoolSetting.Builder()
            .name("tracers")
            .defaultValue(false)
            .build()
    );

    private final Setting<SettingColor> lowColor = sgRender.add(new ColorSetting.Builder()
            .name("low-color")
            .defaultValue(new SettingColor(0, 255, 120, 70))
            .build()
    );

    private final Setting<SettingColor> highColor = sgRender.add(new ColorSetting.Builder()
            .name("high-color")
            .defaultValue(new SettingColor(255, 60, 30, 120))
            .build()
    );

    /**
     * Concurrent map, so the tick's removeIf and the render loop can iterate while packets add
     * entries without a ConcurrentModificationException.
     */
    private final Map<class_1923, ChunkActivity> activity = new ConcurrentHashMap<>();

    public CoconutActivityTracker() {
        super(CoconutBypassAddon.CATEGORY, "coconut-activity", "Tracks chunk activity from server packets without scanning every block.");
    }

    @Override
    public void onActivate() {
        // Starts from an empty map, so scores never carry over between activations.
        activity.clear();
    }

    @Override
    public void onDeactivate() {
        activity.clear();
    }

    @EventHandler
    private void onTick(TickEvent.Post event) {
        long now = System.currentTimeMillis();
        double maxAgeMs = decaySeconds.get() * 1000.0;
        // Expiry removes the whole entry rather than lowering its score, so repeated signals
        // inside the window keep adding up. The default of 60 s gives 60000 ms.
        activity.entrySet().removeIf(entry -> now - entry.getValue().lastSeen > maxAgeMs);
    }

    @EventHandler
    private void onPacket(PacketEvent.Receive event) {
        if (mc.field_1687 == null) return;

        if (event.packet instanceof class_2620 packet) {
            addActivity(packet.method_11277(), miningScore.get(), "mining");
        } else if (event.packet instanceof class_2626 packet) {
            addActivity(packet.method_11309(), blockScore.get(), "block update");
        } else if (event.packet instanceof class_2637 packet) {
            // Only the first changed position is needed to identify the chunk
            final class_2338[] firstPos = new class_2338[1];
            // The callback runs for every changed position, but only the first is kept. The whole
            // packet therefore adds block-score once, however many positions it holds.
            packet.method_30621((pos, state) -> {
                if (firstPos[0] == null) firstPos[0] = pos.method_10062();
            });
            if (firstPos[0] != null) addActivity(firstPos[0], blockScore.get(), "multi-block update");
        } else if (event.packet instanceof class_2623 packet) {
            // When method_11294 returns 1 the score is doubled, so the default of 6 becomes 12.
            addActivity(packet.method_11298(), packet.method_11294() == 1 ? soundScore.get() * 2 : soundScore.get(), "block event");
        } else if (event.packet instanceof class_2664 packet) {
            addActivity(class_2338.method_49638(packet.comp_2883()), explosionScore.get(), "explosion");
        } else if (event.packet instanceof class_2604 packet) {
            addActivity(class_2338.method_49637(packet.method_11175(), packet.method_11174(), packet.method_11176()), soundScore.get(), "entity spawn");
        } else if (event.packet instanceof class_2767 packet) {
            handleSound(packet);
        }
    }

    private void handleSound(class_2767 packet) {
        class_3419 category = packet.method_11888();
        class_3414 sound = packet.method_11894().comp_349();
        String id = sound.comp_3319().method_12832();
        // && binds tighter than ||. Any sound in field_15248 counts, but a field_15245 sound
        // counts only if its id contains break, place, open or close.
        boolean useful = category == class_3419.field_15248 || category == class_3419.field_15245 && (id.contains("break") || id.contains("place") || id.contains("open") || id.contains("close"));
        if (useful) {
            addActivity(class_2338.method_49637(packet.method_11890(), packet.method_11889(), packet.method_11893()), soundScore.get(), "sound");
        }
    }

    private void addActivity(class_2338 pos, double score, String reason) {
        class_1923 chunk = new class_1923(pos);
        // The chunk is checked before computeIfAbsent, so a filtered chunk never gets an entry.
        if (isSelfChunk(chunk)) return;

        ChunkActivity chunkActivity = activity.computeIfAbsent(chunk, ignored -> new ChunkActivity());
        // The threshold is read before and after adding, so the alert fires only on the crossing.
        // With the default threshold of 16, mining (15) then a block update (8) reaches 23 and
        // alerts once with "mining, block update". A chunk already past a newly lowered threshold
        // is never announced.
        boolean wasBelowThreshold = chunkActivity.score < threshold.get();
        chunkActivity.add(score, reason);

        // Alert only once, when the score crosses the threshold
        if (wasBelowThreshold && chunkActivity.score >= threshold.get() && chatAlerts.get()) {
            ChatUtils.info("[Coconut] Activity at chunk " + chunk.field_9181 + ", " + chunk.field_9180 + " [" + String.join(", ", chunkActivity.reasons) + "]");
        }
    }

    private boolean isSelfChunk(class_1923 chunk) {
        // This is false when there is no player, so nothing is filtered then.
        return filterSelfChunk.get() && mc.field_1724 != null && mc.field_1724.method_31476().equals(chunk);
    }

    @EventHandler
    private void onRender(Render3DEvent event) {
        if (mc.field_1724 == null) return;

        double thresholdValue = threshold.get();
        double y1 = renderY.get();
        double y2 = y1 + plateHeight.get();
        class_243 eye = mc.field_1724.method_33571();

        for (Map.Entry<class_1923, ChunkActivity> entry : activity.entrySet()) {
            ChunkActivity value = entry.getValue();
            // Entries below threshold are still tracked and can still cross later, but they are
            // not drawn.
            if (value.score < thresholdValue) continue;

            class_1923 chunk = entry.getKey();
            SettingColor color = blend(value.score, thresholdValue);
            // The +1 makes the box cover the last block column too, giving the full chunk width.
            // Its height runs from render-y to render-y + plate-height.
            event.renderer.box(chunk.method_8326(), y1, chunk.method_8328(), chunk.method_8327() + 1, y2, chunk.method_8329() + 1, color, color, ShapeMode.Both, 0);
            if (tracers.get()) event.renderer.line(eye.field_1352, eye.field_1351, eye.field_1350, chunk.method_33940(), y2, chunk.method_33942(), color);
        }
    }

    // Reaches the high color at five times the threshold
    private SettingColor blend(double score, double thresholdValue) {
        // t is 0 at the threshold and reaches 1 at five times the threshold, then is clamped. With
        // a threshold of 16, a score of 48 gives 32 / 64 = 0.5. Render only calls this for scores
        // at or above threshold, so t is never negative.
        double t = Math.min(1.0, (score - thresholdValue) / (thresholdValue * 4.0));
        SettingColor low = lowColor.get();
        SettingColor high = highColor.get();
        return new SettingColor(
                lerp(low.r, high.r, t),
                lerp(low.g, high.g, t),
                lerp(low.b, high.b, t),
                lerp(low.a, high.a, t)
        );
    }

    private static int lerp(int from, int to, double t) {
        // With t in 0..1 the result stays between the two channel values.
        return (int) Math.round(from + (to - from) * t);
    }

    /**
     * The LinkedHashSet lists each reason once, in first-seen order. lastSeen starts at creation,
     * so an entry can expire even if nothing was ever added to it.
     */
    private static class ChunkActivity {
        double score;
        long lastSeen = System.currentTimeMillis();
        final Set<String> reasons = new LinkedHashSet<>();

        void add(double amount, String reason) {
            score += amount;
            lastSeen = System.currentTimeMillis();
            reasons.add(reason);
        }
    }
}
