// Host stand-in (Meteor Client): chat. Each message is printed and kept.
package meteordevelopment.meteorclient.utils.player;

import java.util.ArrayList;
import java.util.List;

public class ChatUtils {
    public static final List<String> MESSAGES = new ArrayList<>();

    public static void info(String message) {
        System.out.println("[chat] " + message);
        MESSAGES.add(message);
    }
}
