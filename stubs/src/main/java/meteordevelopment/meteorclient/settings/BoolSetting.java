// Host stand-in (Meteor Client): a Boolean setting.
package meteordevelopment.meteorclient.settings;

public class BoolSetting {
    public static class Builder extends Setting.Builder<Builder, Boolean> {
    }
}
