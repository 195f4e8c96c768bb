/*
 * Drives coconut-activity through the stub host: packets add scores to the chunk they fall in, a
 * chunk alerts once in chat when it crosses the threshold, idle chunks are dropped on tick, and
 * kept chunks render as coloured plates with optional tracers. The module field gives each test a
 * freshly started host with a player in chunk 0, 0.
 */
package com.callarel.bypass.modules;

import static com.callarel.bypass.modules.Host.CHAT;
import static com.callarel.bypass.modules.Host.MC;
import static com.callarel.bypass.modules.Host.plates;
import static com.callarel.bypass.modules.Host.post;
import static com.callarel.bypass.modules.Host.render;
import static com.callarel.bypass.modules.Host.set;
import static com.callarel.bypass.modules.Host.sound;
import static com.callarel.bypass.modules.Host.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;
import meteordevelopment.meteorclient.systems.modules.Module;
import meteordevelopment.meteorclient.utils.render.color.SettingColor;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2604;
import net.minecraft.class_2620;
import net.minecraft.class_2623;
import net.minecraft.class_2626;
import net.minecraft.class_2637;
import net.minecraft.class_2664;
import net.minecraft.class_2680;
import net.minecraft.class_3419;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;

class CoconutActivityTrackerTest {
    private static final class_2680 STONE = new class_2680(class_2246.field_10540);

    private final Module module = Host.start("coconut-activity");

    CoconutActivityTrackerTest() throws Exception {
    }

    /**
     * Offsets 3 and 5 keep the block in the given chunk even when negative: chunk -1 gives X -13,
     * which is still chunk -1.
     */
    private static class_2338 at(int chunkX, int chunkZ) {
        return new class_2338(chunkX * 16 + 3, 60, chunkZ * 16 + 5);
    }

    @Test
    void eachPacketAddsItsScoreToItsChunk() {
        set(module, "threshold", 10.0);
        set(module, "mining-score", 11);
        set(module, "block-score", 12);
        set(module, "sound-score", 13);
        set(module, "explosion-score", 14);
        // Red of high-color is 40 at five times the threshold, so a box's red is its score less 10.
        set(module, "low-color", new SettingColor(0, 0, 0, 0));
        set(module, "high-color", new SettingColor(40, 0, 0, 0));

        // Mining 11 ends at red 1 and a block update 12 at red 2.
        post(new class_2620(at(1, 0)));
        post(new class_2626(at(2, 0), STONE));
        // All three positions lie in chunk 3, whose red of 2 shows the block score is added once
        // per packet, not once per block.
        post(new class_2637(Map.of(at(3, 0), STONE, new class_2338(48, 61, 0), STONE, new class_2338(50, 61, 2), STONE)));
        // The block event with argument 1 ends at red 16, score 26; with argument 0 it ends at red
        // 3, score 13.
        post(new class_2623(at(4, 0), 1));
        post(new class_2623(at(5, 0), 0));
        post(new class_2664(new class_243(6 * 16 + 0.9, 60, -0.5)));
        post(new class_2604(7 * 16 + 0.5, 60, 0.5));
        // The hurt and chest sounds score 13 each, while the stone step leaves chunk 10 without a
        // plate.
        post(sound(class_3419.field_15248, "entity.player.hurt", 128));
        post(sound(class_3419.field_15245, "block.chest.open", 144));
        post(sound(class_3419.field_15245, "block.stone.step", 160));
        MC.field_1687 = null;
        post(new class_2620(at(11, 0)));

        assertEquals(Map.of("16.0 0.0", "rgba(1,0,0,0)", "32.0 0.0", "rgba(2,0,0,0)", "48.0 0.0", "rgba(2,0,0,0)",
                "64.0 0.0", "rgba(16,0,0,0)", "80.0 0.0", "rgba(3,0,0,0)", "96.0 -16.0", "rgba(4,0,0,0)",
                "112.0 0.0", "rgba(3,0,0,0)", "128.0 0.0", "rgba(3,0,0,0)", "144.0 0.0", "rgba(3,0,0,0)"), plates());
    }

    @Test
    void alertsOnceOnCrossingWithReasonsInFirstSeenOrder() {
        // Entity spawn and mining cross the threshold, so the single alert lists them in arrival
        // order; the later packets add no message.
        post(new class_2604(16.5, 60, 0.5));
        post(new class_2620(at(1, 0)));
        post(new class_2623(at(1, 0), 0));
        post(new class_2620(at(1, 0)));
        set(module, "chat-alerts", false);
        post(new class_2664(new class_243(40, 60, 40)));

        assertEquals(List.of("[Coconut] Activity at chunk 1, 0 [entity spawn, mining]"), CHAT);
        assertEquals(2, plates().size());
    }

    @Test
    void selfChunkIsFilteredOnlyWithTheSettingAndAPlayer() {
        set(module, "threshold", 1.0);
        post(new class_2620(at(0, 0)));
        assertTrue(CHAT.isEmpty());

        // Without a player the filter cannot apply; toggling off and on then forgets the chunk so
        // it can alert again.
        MC.field_1724 = null;
        post(new class_2620(at(0, 0)));
        module.toggle();
        module.toggle();
        MC.field_1724 = new class_746(8, 70, 8);
        set(module, "filter-self-chunk", false);
        post(new class_2620(at(0, 0)));

        assertEquals(List.of("[Coconut] Activity at chunk 0, 0 [mining]", "[Coconut] Activity at chunk 0, 0 [mining]"), CHAT);
    }

    @Test
    void idleChunksAreDroppedAtTheNextTickAfterDecay() throws InterruptedException {
        set(module, "decay-seconds", 5.0);
        // The first tick drops nothing, so chunk 2's block update joins its mining and crosses the
        // threshold.
        post(new class_2620(at(1, 0)));
        post(new class_2620(at(2, 0)));
        tick();
        post(new class_2626(at(2, 0), STONE));

        // Past the 5 s decay the tick drops the idle chunks, so chunk 1's new alert starts with
        // block update instead of its earlier mining.
        Thread.sleep(5100);
        tick();
        post(new class_2626(at(1, 0), STONE));
        post(new class_2620(at(1, 0)));

        assertEquals(List.of("[Coconut] Activity at chunk 2, 0 [mining, block update]", "[Coconut] Activity at chunk 1, 0 [block update, mining]"), CHAT);
    }

    @Test
    void rendersPlatesWithBlendedColoursAndTracers() {
        set(module, "mining-score", 16);
        set(module, "render-y", 10.0);
        set(module, "plate-height", 2.0);
        set(module, "tracers", true);
        // Each row is chunk X, chunk Z and a count of 16-point mining packets, giving scores 16,
        // 48, 80 and 96.
        int[][] minings = {{1, 0, 1}, {-1, 2, 3}, {2, 0, 5}, {3, 0, 6}};
        for (int[] chunk : minings) {
            for (int i = 0; i < chunk[2]; i++) post(new class_2620(at(chunk[0], chunk[1])));
        }
        post(new class_2626(at(4, 0), STONE));

        String low = " rgba(0,255,120,70)";
        // 48 lies halfway between 16, drawn in the low colour, and 80, drawn in the high one, so
        // each channel is the midpoint, e.g. red (0 + 255) / 2 rounds to 128; 96 stays at the high
        // colour.
        String mid = " rgba(128,158,75,95)";
        String high = " rgba(255,60,30,120)";
        // Plates span Y 10 to 12, and each tracer runs from the player at 8, 70, 8 to its plate's
        // top centre.
        assertEquals(Set.of(
                "box 16.0 10.0 0.0 32.0 12.0 16.0" + low + low + " Both", "line 8.0 70.0 8.0 24.0 12.0 8.0" + low,
                "box -16.0 10.0 32.0 0.0 12.0 48.0" + mid + mid + " Both", "line 8.0 70.0 8.0 -8.0 12.0 40.0" + mid,
                "box 32.0 10.0 0.0 48.0 12.0 16.0" + high + high + " Both", "line 8.0 70.0 8.0 40.0 12.0 8.0" + high,
                "box 48.0 10.0 0.0 64.0 12.0 16.0" + high + high + " Both", "line 8.0 70.0 8.0 56.0 12.0 8.0" + high), Set.copyOf(render()));

        set(module, "tracers", false);
        assertEquals(4, render().size());
        MC.field_1724 = null;
        assertTrue(render().isEmpty());
    }

    @Test
    void activatingAgainStartsFromAnEmptyMap() {
        post(new class_2664(new class_243(20, 60, 4)));
        module.toggle();
        module.toggle();

        assertTrue(render().isEmpty());
    }
}
