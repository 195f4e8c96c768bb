package com.callarel.bypass.modules;

import static java.util.stream.Collectors.toMap;

import java.util.List;
import java.util.Map;
import meteordevelopment.meteorclient.MeteorClient;
import meteordevelopment.meteorclient.events.packets.PacketEvent;
import meteordevelopment.meteorclient.events.render.Render3DEvent;
import meteordevelopment.meteorclient.events.world.TickEvent;
import meteordevelopment.meteorclient.systems.modules.Module;
import meteordevelopment.meteorclient.systems.modules.Modules;
import meteordevelopment.meteorclient.utils.player.ChatUtils;
import net.minecraft.class_2596;
import net.minecraft.class_2767;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_6880;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

/** Drives one module of the addon through the host stand-in. */
final class Host {
    static final List<String> CHAT = ChatUtils.MESSAGES;
    static final class_310 MC = class_310.INSTANCE;

    /** Starts the host, which loads the addon, activates the module, and sets up a world and a player in chunk 0, 0. */
    static Module start(String module) throws Exception {
        MeteorClient.start();
        Module m = Modules.get().get(module);
        m.toggle();
        MC.field_1687 = new class_638(-64, 384);
        MC.field_1724 = new class_746(8, 70, 8);
        return m;
    }

    static void set(Module module, String setting, Object value) {
        module.settings.get(setting).set(value);
    }

    static void post(class_2596 packet) {
        MeteorClient.EVENT_BUS.post(new PacketEvent.Receive(packet));
    }

    /** A play sound packet at block X x, in chunk row 0. */
    static class_2767 sound(class_3419 category, String path, int x) {
        return new class_2767(new class_6880<>(new class_3414(new class_2960(path))), category, x + 0.5, 60, 0.5);
    }

    static void tick() {
        MeteorClient.EVENT_BUS.post(new TickEvent.Post());
    }

    static List<String> render() {
        return MeteorClient.EVENT_BUS.post(new Render3DEvent()).renderer.drawn;
    }

    /** The side colour of each box drawn, by the box's first block X and Z. */
    static Map<String, String> plates() {
        return render().stream().filter(s -> s.startsWith("box")).map(s -> s.split(" ")).collect(toMap(p -> p[1] + " " + p[3], p -> p[7]));
    }
}
