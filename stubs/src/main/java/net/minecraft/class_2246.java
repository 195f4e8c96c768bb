// Host stand-in (Minecraft): Blocks: air and the blocks that the addon names.
package net.minecraft;

/**
 * Each field here is a distinct bare block with no settings, default state or registry id. In
 * Minecraft, each block in Blocks is registered with its own settings and has its own state
 * properties.
 */
public class class_2246 {
    public static final class_2248 field_10124 = new class_2248();
    public static final class_2248 field_10002 = new class_2248();
    public static final class_2248 field_10034 = new class_2248();
    public static final class_2248 field_10091 = new class_2248();
    public static final class_2248 field_10181 = new class_2248();
    public static final class_2248 field_10200 = new class_2248();
    public static final class_2248 field_10228 = new class_2248();
    public static final class_2248 field_10260 = new class_2248();
    public static final class_2248 field_10282 = new class_2248();
    public static final class_2248 field_10312 = new class_2248();
    public static final class_2248 field_10327 = new class_2248();
    public static final class_2248 field_10333 = new class_2248();
    public static final class_2248 field_10377 = new class_2248();
    public static final class_2248 field_10380 = new class_2248();
    public static final class_2248 field_10443 = new class_2248();
    public static final class_2248 field_10450 = new class_2248();
    public static final class_2248 field_10471 = new class_2248();
    public static final class_2248 field_10485 = new class_2248();
    public static final class_2248 field_10523 = new class_2248();
    public static final class_2248 field_10535 = new class_2248();
    public static final class_2248 field_10540 = new class_2248();
    public static final class_2248 field_10560 = new class_2248();
    public static final class_2248 field_10603 = new class_2248();
    public static final class_2248 field_10615 = new class_2248();
    public static final class_2248 field_16328 = new class_2248();
    public static final class_2248 field_16333 = new class_2248();
    public static final class_2248 field_16334 = new class_2248();
    public static final class_2248 field_22423 = new class_2248();
    public static final class_2248 field_23152 = new class_2248();
    public static final class_2248 field_9980 = new class_2248();
    public static final class_2248 field_9987 = new class_2248();
}
