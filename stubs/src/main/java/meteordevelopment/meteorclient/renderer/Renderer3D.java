// Host stand-in (Meteor Client): the 3D renderer. Each box and line drawn is printed and kept.
package meteordevelopment.meteorclient.renderer;

import java.util.ArrayList;
import java.util.List;
import meteordevelopment.meteorclient.utils.render.color.SettingColor;

public class Renderer3D {
    public final List<String> drawn = new ArrayList<>();

    /**
     * Records the box as text and draws nothing; excludeDir is ignored, unlike Meteor Client's
     * renderer.
     */
    public void box(double x1, double y1, double z1, double x2, double y2, double z2, SettingColor side, SettingColor line, ShapeMode mode, int excludeDir) {
        draw("box " + x1 + " " + y1 + " " + z1 + " " + x2 + " " + y2 + " " + z2 + " " + side + " " + line + " " + mode);
    }

    public void line(double x1, double y1, double z1, double x2, double y2, double z2, SettingColor color) {
        draw("line " + x1 + " " + y1 + " " + z1 + " " + x2 + " " + y2 + " " + z2 + " " + color);
    }

    private void draw(String shape) {
        System.out.println("[render] " + shape);
        drawn.add(shape);
    }
}
