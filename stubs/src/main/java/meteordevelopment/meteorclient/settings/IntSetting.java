// Host stand-in (Meteor Client): a Integer setting.
package meteordevelopment.meteorclient.settings;

public class IntSetting {
    public static class Builder extends Setting.Builder<Builder, Integer> {
    }
}
