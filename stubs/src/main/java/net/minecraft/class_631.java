// Host stand-in (Minecraft): ClientChunkManager, which knows the loaded chunks.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_631 {
    final Map<class_1923, class_2818> chunks = new HashMap<>();

    public boolean method_12123(int x, int z) {
        return chunks.containsKey(new class_1923(x, z));
    }
}
