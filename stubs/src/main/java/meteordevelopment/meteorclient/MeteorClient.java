// Host stand-in (Meteor Client): starts the host. It loads every addon named by a "meteor" entrypoint
// of a fabric.mod.json on the classpath.
package meteordevelopment.meteorclient;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import meteordevelopment.meteorclient.addons.MeteorAddon;
import meteordevelopment.meteorclient.systems.modules.Modules;
import meteordevelopment.meteorclient.utils.player.ChatUtils;
import meteordevelopment.orbit.EventBus;
import net.minecraft.class_310;

public class MeteorClient {
    /**
     * Not final here, unlike Meteor Client's bus, so start and the tests can swap it.
     */
    public static EventBus EVENT_BUS = new EventBus();
    public static final List<MeteorAddon> ADDONS = new ArrayList<>();

    /** Starts afresh, with no world, no player, no chat and no modules, then loads the addons. */
    public static void start() throws Exception {
        EVENT_BUS = new EventBus();
        ADDONS.clear();
        Modules.start();
        ChatUtils.MESSAGES.clear();
        class_310.INSTANCE.field_1687 = null;
        class_310.INSTANCE.field_1724 = null;

        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has("meteor")) continue;
                for (JsonElement entry : entrypoints.getAsJsonArray("meteor")) {
                    MeteorAddon addon = (MeteorAddon) Class.forName(entry.getAsString(), true, loader).getConstructor().newInstance();
                    addon.name = mod.get("name").getAsString();
                    EVENT_BUS.registerPackage(addon.getPackage());
                    ADDONS.add(addon);
                }
            }
        }
        ADDONS.forEach(MeteorAddon::onRegisterCategories);
        ADDONS.forEach(MeteorAddon::onInitialize);
    }
}
