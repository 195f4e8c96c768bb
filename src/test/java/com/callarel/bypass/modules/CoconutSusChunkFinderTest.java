/*
 * Drives the sus-chunk module through the stub host. Each tick scans a few loaded chunks within
 * the radius, nearest first, and scores their block entities and placed blocks, while packets add
 * boosts to the chunk they fall in. A chunk at or above the threshold is kept, alerted in chat and
 * drawn as a pillar or a flat box.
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
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import meteordevelopment.meteorclient.systems.modules.Module;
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
import net.minecraft.class_2818;
import net.minecraft.class_3419;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;

class CoconutSusChunkFinderTest {
    private static final class_2248 CHEST = class_2246.field_10034;
    private static final class_2248 REDSTONE = class_2246.field_10091;
    private static final class_2248 BASE = class_2246.field_10540;

    private final Module module = Host.start("sus-chunk");

    CoconutSusChunkFinderTest() throws Exception {
    }

    private static class_2818 load(int x, int z) {
        class_2818 chunk = new class_2818(new class_1923(x, z));
        MC.field_1687.add(chunk);
        return chunk;
    }

    private static class_2818 spawner(int x, int y, int z) {
        // The shift floors, so X -10 lands in chunk -1, and the chunk is loaded first if the world
        // lacks it.
        class_2818 chunk = MC.field_1687.method_8497(x >> 4, z >> 4);
        if (chunk == null) chunk = load(x >> 4, z >> 4);
        chunk.add(new class_2636(new class_2338(x, y, z)));
        return chunk;
    }

    /** Places blocks at X x0, x0 + 2, ... in row z of the chunk, at height y. */
    private static void row(class_2818 chunk, class_2248 block, int x0, int y, int z, int count) {
        for (int i = 0; i < count; i++) chunk.set(new class_2338(x0 + 2 * i, y, z), new class_2680(block));
    }

    private static class_2626 update(int x, class_2248 block) {
        return new class_2626(new class_2338(x, 60, 3), new class_2680(block));
    }

    /** Each alert, with its reasons sorted. */
    private static List<String> alerts() {
        // The sorted set prints as [a, b] directly after the score, which is why expected messages
        // read score 130[...].
        return CHAT.stream().map(m -> m.substring(0, m.lastIndexOf(" [")) + new TreeSet<>(List.of(m.substring(m.lastIndexOf(" [") + 2, m.length() - 1).split(", ")))).toList();
    }

    @Test
    void scansLoadedChunksWithinRadiusNearestFirstAFewPerTick() {
        set(module, "scan-radius", 2);
        set(module, "chunks-per-tick", 2);
        set(module, "rescan-ticks", 10);
        // The spawner in chunk 3, 0 lies beyond radius 2 and is never reported.
        class_2818 own = spawner(5, 0, 5);
        spawner(40, 0, 20);
        spawner(-10, 0, 5);
        spawner(50, 0, 5);
        class_638 world = MC.field_1687;
        class_746 player = MC.field_1724;
        MC.field_1724 = null;
        tick();
        MC.field_1687 = null;
        MC.field_1724 = player;
        tick();
        MC.field_1687 = world;

        // The ticks lacking a player or a world scanned nothing; this first full tick scans the
        // two nearest chunks, 0, 0 and -1, 0.
        tick();
        assertEquals(2, CHAT.size());
        // The next tick reaches chunk 2, 1 for the third alert; chunk 0, 0 has lost its spawner,
        // and the later rescan drops its plate.
        own.method_12214().clear();
        tick();
        // Chunk 1, 0 is loaded after the scan list was built, so it is only reported on the
        // eleventh counted tick, after the 10-tick rebuild.
        spawner(20, 0, 5);
        for (int i = 0; i < 8; i++) tick();
        assertEquals(3, CHAT.size());
        tick();

        String found = " score 130[spawner, underground spawner]";
        assertEquals(List.of("[Coconut] Sus chunk 0, 0" + found, "[Coconut] Sus chunk -1, 0" + found, "[Coconut] Sus chunk 2, 1" + found,
                "[Coconut] Sus chunk 1, 0" + found), alerts());
        assertEquals(Set.of("-16.0 0.0", "32.0 16.0", "16.0 0.0"), plates().keySet());
    }

    @Test
    void reachesTheFarthestChunkAcrossRebuilds() {
        set(module, "scan-radius", 2);
        set(module, "rescan-ticks", 10);
        // All 25 chunks within radius 2 are loaded and the only spawner sits in corner 2, 2, the
        // farthest; 13 ticks span one rebuild and still reach it.
        for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) load(x, z);
        spawner(40, 0, 40);
        for (int i = 0; i < 13; i++) tick();

        assertEquals(List.of("[Coconut] Sus chunk 2, 2 score 130[spawner, underground spawner]"), alerts());
    }

    @Test
    void scoresBlockEntitiesDensityAndSampledBlocks() {
        set(module, "sus-threshold", 10);
        set(module, "chunks-per-tick", 12);
        set(module, "dense-block-entity-count", 3);
        // A spawner at Y 32 counts as underground and scores 130, while the one at Y 33 scores
        // only 95.
        spawner(17, 32, 1);
        class_2818 lone = spawner(33, 33, 1);
        // Three block entities meet the dense count of 3; block entities give storage and redstone
        // without the underground reasons, even the chest at Y 0.
        class_2818 entities = load(3, 0);
        entities.add(new class_2586(new class_2338(49, 0, 1), new class_2680(CHEST)));
        entities.add(new class_2586(new class_2338(49, 40, 1), new class_2680(REDSTONE)));
        entities.add(new class_2586(new class_2338(49, 0, 3), new class_2680(BASE)));
        // Placed blocks, unlike block entities, yield the underground reasons, and these base
        // block rows add base blocks and a base pattern, for 109.
        class_2818 sampled = load(4, 0);
        row(sampled, CHEST, 64, -64, 0, 1);
        row(sampled, CHEST, 66, 32, 0, 1);
        row(sampled, REDSTONE, 68, 0, 0, 1);
        row(sampled, BASE, 64, 0, 2, 6);
        row(sampled, CHEST, 65, 0, 0, 1);
        row(sampled, CHEST, 66, 33, 0, 1);
        row(sampled, BASE, 64, 0, 1, 4);
        // Underground redstone alone scores 10, which meets threshold 10 exactly and still alerts;
        // two base blocks add no reason.
        class_2818 few = load(5, 0);
        row(few, BASE, 80, 0, 0, 2);
        row(few, REDSTONE, 80, 0, 2, 1);
        class_2818 noPattern = load(6, 0);
        row(noPattern, BASE, 96, 0, 0, 5);
        row(noPattern, CHEST, 96, 0, 2, 1);
        tick();
        lone.method_12214().clear();
        tick();
        assertFalse(plates().containsKey("32.0 0.0"));
        set(module, "chat-alerts", false);
        // With chat off, the re-found chunk is kept and drawn silently; once alerts are back on,
        // the next tick sends the seventh message.
        spawner(33, 33, 1);
        tick();
        assertTrue(plates().containsKey("32.0 0.0"));
        assertEquals(6, CHAT.size());
        set(module, "chat-alerts", true);
        tick();

        assertEquals(List.of("[Coconut] Sus chunk 1, 0 score 130[spawner, underground spawner]",
                "[Coconut] Sus chunk 2, 0 score 95[spawner]",
                "[Coconut] Sus chunk 3, 0 score 79[base block, dense block entities, redstone, storage]",
                "[Coconut] Sus chunk 4, 0 score 109[base blocks, base pattern, underground redstone, underground storage]",
                "[Coconut] Sus chunk 5, 0 score 10[underground redstone]",
                "[Coconut] Sus chunk 6, 0 score 44[base blocks, underground storage]",
                "[Coconut] Sus chunk 2, 0 score 95[spawner]"), alerts());
    }

    @Test
    void packetsBoostTheirChunks() {
        set(module, "sus-threshold", 20);
        set(module, "storage-score", 11);
        set(module, "redstone-score", 12);
        set(module, "base-block-score", 13);
        // With no tick run, every score here comes from packets alone.
        spawner(17, 0, 3);
        // A block entity packet at a spawner gives 111 with both reasons; chunk 2 gets two such
        // packets and reaches 32, listing its reason once.
        post(new class_2622(new class_2338(17, 0, 3)));
        load(2, 0).add(new class_2586(new class_2338(33, 0, 3), new class_2680(CHEST)));
        post(new class_2622(new class_2338(33, 0, 3)));
        post(new class_2622(new class_2338(34, 0, 3)));
        post(update(48, class_2246.field_10260));
        // Single block updates add twice the setting: storage 11 gives 22, redstone 12 gives 24
        // and base block 13 gives 26; the multi-block update does the same for chunks 7 and 8.
        post(update(64, CHEST));
        post(update(80, REDSTONE));
        post(update(96, BASE));
        post(new class_2637(Map.of(new class_2338(112, 0, 0), new class_2680(CHEST), new class_2338(128, 0, 0), new class_2680(REDSTONE))));
        // Only the barrel sound, in chunk 9, scores; the stone break in chunk 10 and the chest
        // sound of the other category in chunk 11 send nothing.
        post(sound(class_3419.field_15245, "block.barrel.open", 144));
        post(sound(class_3419.field_15245, "block.stone.break", 160));
        post(sound(class_3419.field_15248, "block.chest.open", 176));
        set(module, "packet-boost", false);
        // With boosts off, with chat off, or with no world, these spawner updates send no message,
        // leaving nine.
        post(update(192, class_2246.field_10260));
        set(module, "packet-boost", true);
        set(module, "chat-alerts", false);
        post(update(224, class_2246.field_10260));
        MC.field_1687 = null;
        post(update(208, class_2246.field_10260));

        assertEquals(Set.of("[Coconut] Sus chunk 1, 0 score 111[block entity packet, spawner packet]",
                "[Coconut] Sus chunk 2, 0 score 32[block entity packet]", "[Coconut] Sus chunk 3, 0 score 95[spawner update]",
                "[Coconut] Sus chunk 4, 0 score 22[storage update]", "[Coconut] Sus chunk 5, 0 score 24[redstone update]",
                "[Coconut] Sus chunk 6, 0 score 26[base block update]", "[Coconut] Sus chunk 7, 0 score 22[storage update]",
                "[Coconut] Sus chunk 8, 0 score 24[redstone update]", "[Coconut] Sus chunk 9, 0 score 20[base sound]"), Set.copyOf(alerts()));
        assertEquals(9, CHAT.size());
    }

    @Test
    void rendersKeptChunksAsPillarsOrFlatBoxes() {
        set(module, "placed-spawner-score", 80);
        // Chunk k gets k spawner updates of 80 each, so chunks 1 to 4 score 80, 160, 240 and 320;
        // the chest update in chunk 5 is not drawn.
        for (int chunk = 1; chunk <= 4; chunk++) {
            for (int i = 0; i < chunk; i++) post(update(chunk * 16, class_2246.field_10260));
        }
        post(update(80, CHEST));

        String low = "rgba(255,220,0,65)";
        String high = "rgba(255,35,35,115)";
        // 160 takes the channel midpoints of the low and high colours, e.g. green (220 + 35) / 2
        // rounds to 128.
        assertEquals(Map.of("16.0 0.0", low, "32.0 0.0", "rgba(255,128,18,90)", "48.0 0.0", high, "64.0 0.0", high), plates());
        // A pillar runs from the world's bottom at Y -64 up its height of 384 to 320.
        assertTrue(render().contains("box 16.0 -64.0 0.0 32.0 320.0 16.0 " + low + " " + low + " Both"));
        set(module, "pillar-render", false);
        set(module, "render-y", 10);
        assertTrue(render().contains("box 16.0 10.0 0.0 32.0 10.35 16.0 " + low + " " + low + " Both"));
    }

    @Test
    void activatingAgainClearsEverything() {
        post(update(16, class_2246.field_10260));
        module.toggle();
        module.toggle();
        assertTrue(render().isEmpty());
        post(update(16, class_2246.field_10260));

        assertEquals(2, CHAT.size());
    }
}
