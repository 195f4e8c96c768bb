// Host stand-in (Meteor Client): a Double setting.
package meteordevelopment.meteorclient.settings;

public class DoubleSetting {
    public static class Builder extends Setting.Builder<Builder, Double> {
    }
}
