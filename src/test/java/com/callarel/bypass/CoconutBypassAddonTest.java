/*
 * Checks that starting the host loads the addon with one category and its five modules in
 * registration order, and that the activity module only runs on the event bus that registered the
 * addon's package.
 */
package com.callarel.bypass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import meteordevelopment.meteorclient.MeteorClient;
import meteordevelopment.meteorclient.events.packets.PacketEvent;
import meteordevelopment.meteorclient.systems.modules.Module;
import meteordevelopment.meteorclient.systems.modules.Modules;
import meteordevelopment.meteorclient.utils.player.ChatUtils;
import meteordevelopment.orbit.EventBus;
import net.minecraft.class_243;
import net.minecraft.class_2664;
import net.minecraft.class_310;
import net.minecraft.class_638;
import org.junit.jupiter.api.Test;

class CoconutBypassAddonTest {
    @Test
    void hostLoadsTheAddonWithItsCategoryAndFiveModules() throws Exception {
        MeteorClient.start();

        assertEquals("Coconut Bypass", MeteorClient.ADDONS.get(0).name);
        assertEquals(List.of("Coconut Bypass"), Modules.get().categories.stream().map(c -> c.name()).toList());
        assertEquals(List.of("coconut-finder", "coconut-forensics", "coconut-nest-scanner", "coconut-activity", "sus-chunk"),
                Modules.get().modules.stream().map(m -> m.name).toList());
        // Every module maps to that single category, so distinct leaves exactly one element.
        assertEquals(List.of(Modules.get().categories.get(0)), Modules.get().modules.stream().map(m -> m.category).distinct().toList());
    }

    @Test
    void activeModuleIsReachedOnlyThroughTheRegisteredPackage() throws Exception {
        MeteorClient.start();
        Module activity = Modules.get().get("coconut-activity");
        EventBus loaded = MeteorClient.EVENT_BUS;

        // A fresh bus has had no package registered, so toggling the module against it is expected
        // to throw IllegalStateException.
        MeteorClient.EVENT_BUS = new EventBus();
        assertThrows(IllegalStateException.class, activity::toggle);

        MeteorClient.EVENT_BUS = loaded;
        activity.toggle();
        // A world is set first, as the tracker ignores packets while no world is set.
        class_310.INSTANCE.field_1687 = new class_638(-64, 384);
        MeteorClient.EVENT_BUS.post(new PacketEvent.Receive(new class_2664(new class_243(40.5, 60, -3.5))));
        // The explosion at X 40.5, Z -3.5 lands in chunk 2, -1, since 40.5 / 16 floors to 2 and
        // -3.5 / 16 floors to -1.
        assertEquals(List.of("[Coconut] Activity at chunk 2, -1 [explosion]"), ChatUtils.MESSAGES);
    }
}
