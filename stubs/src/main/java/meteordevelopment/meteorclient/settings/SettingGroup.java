// Host stand-in (Meteor Client): a named group of settings.
package meteordevelopment.meteorclient.settings;

public class SettingGroup {
    public final String name;
    private final Settings settings;

    SettingGroup(String name, Settings settings) {
        this.name = name;
        this.settings = settings;
    }

    public <T> Setting<T> add(Setting<T> setting) {
        settings.byName.put(setting.name, setting);
        return setting;
    }
}
