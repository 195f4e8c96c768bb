// Host stand-in (Meteor Client): how a box is drawn.
package meteordevelopment.meteorclient.renderer;

public enum ShapeMode {
    Both
}
