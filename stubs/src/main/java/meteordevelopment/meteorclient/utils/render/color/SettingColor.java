// Host stand-in (Meteor Client): a colour with int channels.
package meteordevelopment.meteorclient.utils.render.color;

public class SettingColor {
    public final int r;
    public final int g;
    public final int b;
    public final int a;

    public SettingColor(int r, int g, int b, int a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    @Override
    public String toString() {
        return "rgba(" + r + "," + g + "," + b + "," + a + ")";
    }
}
