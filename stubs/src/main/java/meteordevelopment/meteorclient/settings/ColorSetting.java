// Host stand-in (Meteor Client): a SettingColor setting.
package meteordevelopment.meteorclient.settings;

import meteordevelopment.meteorclient.utils.render.color.SettingColor;

public class ColorSetting {
    public static class Builder extends Setting.Builder<Builder, SettingColor> {
    }
}
