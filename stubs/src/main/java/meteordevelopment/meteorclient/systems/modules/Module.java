// Host stand-in (Meteor Client): a module, which the host toggles.
package meteordevelopment.meteorclient.systems.modules;

import meteordevelopment.meteorclient.MeteorClient;
import meteordevelopment.meteorclient.settings.Settings;
import net.minecraft.class_310;

/**
 * toggle only flips the flag and the subscription; Meteor Client also updates its list of active
 * modules.
 */
public abstract class Module {
    public final Category category;
    public final String name;
    public final String description;
    public final Settings settings = new Settings();
    protected final class_310 mc = class_310.INSTANCE;
    private boolean active;

    public Module(Category category, String name, String description) {
        this.category = category;
        this.name = name;
        this.description = description;
    }

    public void onActivate() {
    }

    public void onDeactivate() {
    }

    public boolean isActive() {
        return active;
    }

    public void toggle() {
        if (active) {
            MeteorClient.EVENT_BUS.unsubscribe(this);
            onDeactivate();
        } else {
            onActivate();
            MeteorClient.EVENT_BUS.subscribe(this);
        }
        active = !active;
    }
}
