// Host stand-in (Meteor Client): tick events.
package meteordevelopment.meteorclient.events.world;

public class TickEvent {
    public static class Post {
    }
}
