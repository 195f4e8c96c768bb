// Host stand-in (Meteor Client): a module category.
package meteordevelopment.meteorclient.systems.modules;

import net.minecraft.class_1799;

public record Category(String name, class_1799 icon) {
}
