// Host stand-in example: does the host's part for the addons on the classpath. It loads them, turns
// on coconut-activity and sus-chunk in a small world, posts a few packets, ticks and renders once.
package example;

import java.util.Map;
import meteordevelopment.meteorclient.MeteorClient;
import meteordevelopment.meteorclient.addons.MeteorAddon;
import meteordevelopment.meteorclient.events.packets.PacketEvent;
import meteordevelopment.meteorclient.events.render.Render3DEvent;
import meteordevelopment.meteorclient.events.world.TickEvent;
import meteordevelopment.meteorclient.systems.modules.Modules;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2620;
import net.minecraft.class_2626;
import net.minecraft.class_2636;
import net.minecraft.class_2637;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

public class Example {
    public static void main(String[] args) throws Exception {
        MeteorClient.start();
        for (MeteorAddon addon : MeteorClient.ADDONS) System.out.println("Loaded " + addon.name + " from " + addon.getRepo());
        Modules.get().get("coconut-activity").toggle();
        Modules.get().get("sus-chunk").toggle();

        class_638 world = new class_638(-64, 384);
        for (int x = 0; x < 2; x++) for (int z = 0; z < 2; z++) world.add(new class_2818(new class_1923(x, z)));
        class_2818 base = world.method_8497(1, 1);
        base.add(new class_2636(new class_2338(20, -20, 20)));
        for (int x = 22; x < 26; x += 2) base.add(new class_2586(new class_2338(x, -20, 20), new class_2680(class_2246.field_10034)));
        class_310.INSTANCE.field_1687 = world;
        class_310.INSTANCE.field_1724 = new class_746(8.5, 65.6, 8.5);

        class_2680 stone = new class_2680(class_2246.field_10540);
        MeteorClient.EVENT_BUS.post(new PacketEvent.Receive(new class_2620(new class_2338(40, 60, 3))));
        MeteorClient.EVENT_BUS.post(new PacketEvent.Receive(new class_2626(new class_2338(41, 60, 3), stone)));
        MeteorClient.EVENT_BUS.post(new PacketEvent.Receive(new class_2637(Map.of(new class_2338(42, 60, 3), stone))));
        for (int i = 0; i < 3; i++) MeteorClient.EVENT_BUS.post(new TickEvent.Post());
        MeteorClient.EVENT_BUS.post(new Render3DEvent());
    }
}
