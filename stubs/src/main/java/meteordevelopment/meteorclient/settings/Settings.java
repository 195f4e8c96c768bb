// Host stand-in (Meteor Client): a module's settings, found by name.
package meteordevelopment.meteorclient.settings;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a new default group on each call, whereas Meteor Client keeps one.
 */
public class Settings {
    final Map<String, Setting<?>> byName = new LinkedHashMap<>();

    public SettingGroup getDefaultGroup() {
        return createGroup("General");
    }

    public SettingGroup createGroup(String name) {
        return new SettingGroup(name, this);
    }

    @SuppressWarnings("unchecked")
    public <T> Setting<T> get(String name) {
        return (Setting<T>) byName.get(name);
    }
}
