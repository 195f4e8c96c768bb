// Host stand-in (Meteor Client): a group of HUD elements.
package meteordevelopment.meteorclient.systems.hud;

public record HudGroup(String title) {
}
