// Host stand-in (Meteor Client): the registered categories and modules.
package meteordevelopment.meteorclient.systems.modules;

import java.util.ArrayList;
import java.util.List;

/**
 * An unknown name makes get(String) throw, whereas Meteor Client returns null.
 */
public class Modules {
    private static Modules instance = new Modules();

    public final List<Category> categories = new ArrayList<>();
    public final List<Module> modules = new ArrayList<>();

    /** Forgets every category and module. */
    public static void start() {
        instance = new Modules();
    }

    public static Modules get() {
        return instance;
    }

    public static void registerCategory(Category category) {
        instance.categories.add(category);
    }

    public void add(Module module) {
        modules.add(module);
    }

    public Module get(String name) {
        return modules.stream().filter(m -> m.name.equals(name)).findFirst().orElseThrow();
    }
}
