// Host stand-in (Minecraft): ClientWorld, a bottom Y, a height and the loaded chunks.
package net.minecraft;

public class class_638 {
    private final int bottom;
    private final int height;
    private final class_631 chunkManager = new class_631();

    public class_638(int bottom, int height) {
        this.bottom = bottom;
        this.height = height;
    }

    /** Loads the chunk into this world. */
    public void add(class_2818 chunk) {
        chunkManager.chunks.put(chunk.method_12004(), chunk);
    }

    public class_631 method_2935() {
        return chunkManager;
    }

    public class_2818 method_8497(int x, int z) {
        return chunkManager.chunks.get(new class_1923(x, z));
    }

    public class_2586 method_8321(class_2338 pos) {
        class_2818 chunk = chunkManager.chunks.get(new class_1923(pos));
        return chunk == null ? null : chunk.method_12214().get(pos);
    }

    public int method_31607() {
        return bottom;
    }

    public int method_31605() {
        return height;
    }
}
