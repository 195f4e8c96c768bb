package com.callarel.bypass.modules;

import com.callarel.bypass.CoconutBypassAddon;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import meteordevelopment.meteorclient.events.packets.PacketEvent;
import meteordevelopment.meteorclient.events.render.Render3DEvent;
import meteordevelopment.meteorclient.events.world.TickEvent;
import meteordevelopment.meteorclient.renderer.ShapeMode;
import meteordevelopment.meteorclient.settings.BoolSetting;
import meteordevelopment.meteorclient.settings.ColorSetting;
import meteordevelopment.meteorclient.settings.IntSetting;
import meteordevelopment.meteorclient.settings.Setting;
import meteordevelopment.meteorclient.settings.SettingGroup;
import meteordevelopment.meteorclient.systems.modules.Module;
import meteordevelopment.meteorclient.utils.player.ChatUtils;
import meteordevelopment.meteorclient.utils.render.color.SettingColor;
import meteordevelopment.orbit.EventHandler;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2622;
import net.minecraft.class_2626;
import net.minecraft.class_2636;
import net.minecraft.class_2637;
import net.minecraft.class_2680;
import net.minecraft.class_2767;
import net.minecraft.class_2818;
import net.minecraft.class_3419;

public class CoconutSusChunkFinder extends Module {
    private static final Set<class_2248> STORAGE_BLOCKS = Set.of(
        class_2246.field_10034,
        class_2246.field_10380,
        class_2246.field_16328,
        class_2246.field_10443,
        class_2246.field_10603
    );

    private static final Set<class_2248> REDSTONE_BLOCKS = Set.of(
        class_2246.field_10091,
        class_2246.field_10523,
        class_2246.field_10002,
        class_2246.field_10450,
        class_2246.field_10377,
        class_2246.field_10560,
        class_2246.field_10615,
        class_2246.field_10312,
        class_2246.field_10200,
        class_2246.field_10228,
        class_2246.field_10282
    );

    private static final Set<class_2248> BASE_BLOCKS = Set.of(
        class_2246.field_10540,
        class_2246.field_22423,
        class_2246.field_10471,
        class_2246.field_9980,
        class_2246.field_10181,
        class_2246.field_16333,
        class_2246.field_16334,
        class_2246.field_10535,
        class_2246.field_10485,
        class_2246.field_10333,
        class_2246.field_10327,
        class_2246.field_23152,
        class_2246.field_9987
    );

    private final SettingGroup sgGeneral = settings.getDefaultGroup();
    private final SettingGroup sgScoring = settings.createGroup("Scoring");
    private final SettingGroup sgRender = settings.createGroup("Render");

    private final Setting<Integer> scanRadius = sgGeneral.add(new IntSetting.Builder()
        .name("scan-radius")
        .description("Loaded chunk radius to inspect around you.")
        .defaultValue(8)
        .min(1)
        .sliderMax(24)
        .build()
    );

    private final Setting<Integer> maxY = sgGeneral.add(new IntSetting.Builder()
        .name("max-y")
        .description("Only scan blocks at or below this Y level.")
        .defaultValue(32)
        .range(-64, 128)
        .sliderMax(64)
        .build()
    );

    private final Setting<Integer> chunksPerTick = sgGeneral.add(new IntSetting.Builder()
        .name("chunks-per-tick")
        .description("Higher is faster, lower is smoother.")
        .defaultValue(2)
        .min(1)
        .sliderMax(12)
        .build()
    );

    private final Setting<Integer> rescanTicks = sgGeneral.add(new IntSetting.Builder()
        .name("rescan-ticks")
        .description("How often to rebuild the loaded chunk scan list.")
        .defaultValue(40)
        .min(10)
        .sliderMax(200)
        .build()
    );

    private final Setting<Boolean> packetBoost = sgGeneral.add(new BoolSetting.Builder()
        .name("packet-boost")
        .description("Boost suspicious chunks from live packets, useful when full scanning is limited.")
        .defaultValue(true)
        .build()
    );

    private final Setting<Boolean> chatAlerts = sgGeneral.add(new BoolSetting.Builder()
        .name("chat-alerts")
        .defaultValue(true)
        .build()
    );

    private final Setting<Integer> threshold = sgScoring.add(new IntSetting.Builder()
        .name("sus-threshold")
        .defaultValue(80)
        .min(10)
        .sliderMax(250)
        .build()
    );

    private final Setting<Integer> spawnerScore = sgScoring.add(new IntSetting.Builder()
        .name("placed-spawner-score")
        .defaultValue(95)
        .min(1)
        .sliderMax(200)
        .build()
    );

    private final Setting<Integer> storageScore = sgScoring.add(new IntSetting.Builder()
        .name("storage-score")
        .defaultValue(14)
        .min(1)
        .sliderMax(80)
        .build()
    );

    private final Setting<Integer> redstoneScore = sgScoring.add(new IntSetting.Builder()
        .name("redstone-score")
        .defaultValue(10)
        .min(1)
        .sliderMax(80)
        .build()
    );

    private final Setting<Integer> baseBlockScore = sgScoring.add(new IntSetting.Builder()
        .name("base-block-score")
        .defaultValue(6)
        .min(1)
        .sliderMax(50)
        .build()
    );

    private final Setting<Integer> denseBlockEntityScore = sgScoring.add(new IntSetting.Builder()
        .name("dense-block-entity-score")
        .defaultValue(35)
        .min(1)
        .sliderMax(150)
        .build()
    );

    private final Setting<Integer> denseBlockEntityCount = sgScoring.add(new IntSetting.Builder()
        .name("dense-block-entity-count")
        .defaultValue(12)
        .min(2)
        .sliderMax(80)
        .build()
    );

    private final Setting<Integer> renderY = sgRender.add(new IntSetting.Builder()
        .name("render-y")
        .defaultValue(64)
        .range(-64, 320)
        .build()
    );

    private final Setting<Boolean> pillarRender = sgRender.add(new BoolSetting.Builder()
        .name("pillar-render")
        .defaultValue(true)
        .build()
    );

    private final Setting<SettingColor> lowColor = sgRender.add(new ColorSetting.Builder()
        .name("low-color")
        .defaultValue(new SettingColor(255, 220, 0, 65))
        .build()
    );

    private final Setting<SettingColor> highColor = sgRender.add(new ColorSetting.Builder()
        .name("high-color")
        .defaultValue(new SettingColor(255, 35, 35, 115))
        .build()
    );

    private final Map<class_1923, SusChunk> chunks = new ConcurrentHashMap<>();
    private final Set<class_1923> alerted = ConcurrentHashMap.newKeySet();
    private final List<class_1923> scanQueue = new ArrayList<>();

    private int scanIndex;
    private int ticks;

    public CoconutSusChunkFinder() {
        super(CoconutBypassAddon.CATEGORY, "sus-chunk", "Finds likely base chunks from placed spawners, storage, redstone, and underground build patterns.");
    }

    @Override
    public void onActivate() {
        clear();
    }

    @Override
    public void onDeactivate() {
        clear();
    }

    private void clear() {
        chunks.clear();
        alerted.clear();
        scanQueue.clear();
        scanIndex = 0;
        ticks = 0;
    }

    @EventHandler
    private void onTick(TickEvent.Post event) {
        if (mc.field_1687 == null || mc.field_1724 == null) return;

        if (scanQueue.isEmpty() || ++ticks >= rescanTicks.get()) {
            rebuildScanQueue();
            ticks = 0;
        }

        int budget = Math.min(chunksPerTick.get(), scanQueue.size());

        for (int i = 0; i < budget; i++) {
            if (scanIndex >= scanQueue.size()) scanIndex = 0;
            class_1923 pos = scanQueue.get(scanIndex++);

            if (mc.field_1687.method_2935().method_12123(pos.field_9181, pos.field_9180)) {
                scanChunk(mc.field_1687.method_8497(pos.field_9181, pos.field_9180), pos);
            }
        }
    }

    private void rebuildScanQueue() {
        scanQueue.clear();

        class_1923 center = mc.field_1724.method_31476();
        int radius = scanRadius.get();

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                class_1923 pos = new class_1923(center.field_9181 + dx, center.field_9180 + dz);
                if (mc.field_1687.method_2935().method_12123(pos.field_9181, pos.field_9180)) {
                    scanQueue.add(pos);
                }
            }
        }

        // Nearest chunks first, by Chebyshev distance from the player's chunk
        scanQueue.sort((a, b) -> Integer.compare(
            Math.max(Math.abs(a.field_9181 - center.field_9181), Math.abs(a.field_9180 - center.field_9180)),
            Math.max(Math.abs(b.field_9181 - center.field_9181), Math.abs(b.field_9180 - center.field_9180))
        ));
    }

    private void scanChunk(class_2818 chunk, class_1923 pos) {
        if (chunk == null || mc.field_1687 == null) return;

        SusChunk result = new SusChunk();
        int blockEntityCount = 0;

        for (class_2586 blockEntity : chunk.method_12214().values()) {
            if (blockEntity == null) continue;
            blockEntityCount++;

            class_2338 blockPos = blockEntity.method_11016();
            class_2680 state = blockEntity.method_11010();

            if (blockEntity instanceof class_2636) {
                result.add(spawnerScore.get(), "spawner");
                if (blockPos.method_10264() <= maxY.get()) result.add(35, "underground spawner");
            }

            scoreBlockState(result, state, blockPos.method_10264());
        }

        if (blockEntityCount >= denseBlockEntityCount.get()) {
            result.add(denseBlockEntityScore.get(), "dense block entities");
        }

        scanUndergroundBlocks(chunk, result);

        if (result.score >= threshold.get()) {
            chunks.put(pos, result);
            if (chatAlerts.get() && alerted.add(pos)) {
                ChatUtils.info("[Coconut] Sus chunk " + pos.field_9181 + ", " + pos.field_9180 + " score " + result.score + " [" + String.join(", ", result.reasons) + "]");
            }
        } else {
            chunks.remove(pos);
            alerted.remove(pos);
        }
    }

    // Samples every second column in X and Z from the world bottom up to max-y
    private void scanUndergroundBlocks(class_2818 chunk, SusChunk result) {
        class_2338.class_2339 mutable = new class_2338.class_2339();
        class_1923 chunkPos = chunk.method_12004();
        int startX = chunkPos.method_8326();
        int startZ = chunkPos.method_8328();
        int bottom = mc.field_1687.method_31607();
        int top = Math.min(maxY.get(), bottom + mc.field_1687.method_31605() - 1);

        int sampledBaseBlocks = 0;
        int sampledRedstone = 0;
        int sampledStorage = 0;

        for (int y = bottom; y <= top; y++) {
            for (int lx = 0; lx < 16; lx += 2) {
                for (int lz = 0; lz < 16; lz += 2) {
                    mutable.method_10103(startX + lx, y, startZ + lz);
                    class_2680 state = chunk.method_8320(mutable);
                    class_2248 block = state.method_26204();

                    if (BASE_BLOCKS.contains(block)) sampledBaseBlocks++;
                    if (REDSTONE_BLOCKS.contains(block)) sampledRedstone++;
                    if (STORAGE_BLOCKS.contains(block)) sampledStorage++;
                }
            }
        }

        if (sampledStorage > 0) result.add(sampledStorage * storageScore.get(), "underground storage");
        if (sampledRedstone > 0) result.add(sampledRedstone * redstoneScore.get(), "underground redstone");
        if (sampledBaseBlocks >= 3) result.add(sampledBaseBlocks * baseBlockScore.get(), "base blocks");

        if (sampledBaseBlocks >= 6 && (sampledStorage > 0 || sampledRedstone > 0)) {
            result.add(35, "base pattern");
        }
    }

    private void scoreBlockState(SusChunk result, class_2680 state, int y) {
        class_2248 block = state.method_26204();
        boolean underground = y <= maxY.get();

        if (STORAGE_BLOCKS.contains(block)) result.add(underground ? storageScore.get() * 2 : storageScore.get(), "storage");
        if (REDSTONE_BLOCKS.contains(block)) result.add(underground ? redstoneScore.get() * 2 : redstoneScore.get(), "redstone");
        if (BASE_BLOCKS.contains(block)) result.add(baseBlockScore.get(), "base block");
    }

    @EventHandler
    private void onPacket(PacketEvent.Receive event) {
        if (!packetBoost.get() || mc.field_1687 == null) return;

        if (event.packet instanceof class_2622 packet) {
            boost(packet.method_11293(), 16, "block entity packet");
            class_2586 be = mc.field_1687.method_8321(packet.method_11293());
            if (be instanceof class_2636) boost(packet.method_11293(), spawnerScore.get(), "spawner packet");
        } else if (event.packet instanceof class_2626 packet) {
            if (packet.method_11308().method_27852(class_2246.field_10260)) boost(packet.method_11309(), spawnerScore.get(), "spawner update");
            scorePacketBlock(packet.method_11309(), packet.method_11308());
        } else if (event.packet instanceof class_2637 packet) {
            packet.method_30621((pos, state) -> scorePacketBlock(pos.method_10062(), state));
        } else if (event.packet instanceof class_2767 packet && packet.method_11888() == class_3419.field_15245) {
            String id = packet.method_11894().comp_349().comp_3319().method_12832();
            if (id.contains("chest") || id.contains("barrel") || id.contains("piston") || id.contains("shulker")) {
                boost(class_2338.method_49637(packet.method_11890(), packet.method_11889(), packet.method_11893()), 20, "base sound");
            }
        }
    }

    private void scorePacketBlock(class_2338 pos, class_2680 state) {
        if (STORAGE_BLOCKS.contains(state.method_26204())) boost(pos, storageScore.get() * 2, "storage update");
        if (REDSTONE_BLOCKS.contains(state.method_26204())) boost(pos, redstoneScore.get() * 2, "redstone update");
        if (BASE_BLOCKS.contains(state.method_26204())) boost(pos, baseBlockScore.get() * 2, "base block update");
    }

    private void boost(class_2338 blockPos, int score, String reason) {
        class_1923 chunkPos = new class_1923(blockPos);
        SusChunk chunk = chunks.computeIfAbsent(chunkPos, ignored -> new SusChunk());
        chunk.add(score, reason);

        if (chunk.score >= threshold.get() && chatAlerts.get() && alerted.add(chunkPos)) {
            ChatUtils.info("[Coconut] Sus chunk " + chunkPos.field_9181 + ", " + chunkPos.field_9180 + " score " + chunk.score + " [" + String.join(", ", chunk.reasons) + "]");
        }
    }

    @EventHandler
    private void onRender(Render3DEvent event) {
        if (mc.field_1687 == null) return;

        for (Map.Entry<class_1923, SusChunk> entry : chunks.entrySet()) {
            SusChunk chunk = entry.getValue();
            if (chunk.score < threshold.get()) continue;
            renderChunk(event, entry.getKey(), colorFor(chunk.score));
        }
    }

    private void renderChunk(Render3DEvent event, class_1923 chunk, SettingColor color) {
        double y1 = pillarRender.get() ? mc.field_1687.method_31607() : renderY.get();
        double y2 = pillarRender.get() ? mc.field_1687.method_31607() + mc.field_1687.method_31605() : renderY.get() + 0.35;

        event.renderer.box(
            chunk.method_8326(),
            y1,
            chunk.method_8328(),
            chunk.method_8327() + 1,
            y2,
            chunk.method_8329() + 1,
            color,
            color,
            ShapeMode.Both,
            0
        );
    }

    private SettingColor colorFor(int score) {
        double t = Math.min(1.0, Math.max(0.0, (double) (score - threshold.get()) / Math.max(1, threshold.get() * 2)));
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
        return (int) Math.round(from + (to - from) * t);
    }

    private static class SusChunk {
        int score;
        final Set<String> reasons = new HashSet<>();

        void add(int amount, String reason) {
            score += amount;
            reasons.add(reason);
        }
    }
}
