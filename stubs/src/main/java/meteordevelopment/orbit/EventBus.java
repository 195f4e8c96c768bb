// Host stand-in (Orbit): the event bus. It subscribes only objects whose class lies in a registered package.
package meteordevelopment.orbit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handlers run in map order with no priority, and their exceptions come wrapped in
 * IllegalStateException, unlike Orbit, which sorts by priority and lets them propagate.
 */
public class EventBus {
    private final List<String> packages = new ArrayList<>();
    private final Map<Object, List<Method>> subscribers = new ConcurrentHashMap<>();

    public void registerPackage(String name) {
        packages.add(name);
    }

    public void subscribe(Object listener) {
        String name = listener.getClass().getName();
        if (packages.stream().noneMatch(p -> name.startsWith(p + "."))) {
            throw new IllegalStateException("No registered package holds " + name);
        }
        List<Method> handlers = new ArrayList<>();
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
                    m.setAccessible(true);
                    handlers.add(m);
                }
            }
        }
        subscribers.put(listener, handlers);
    }

    public void unsubscribe(Object listener) {
        subscribers.remove(listener);
    }

    public <T> T post(T event) {
        subscribers.forEach((listener, handlers) -> {
            for (Method m : handlers) {
                if (m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e.getCause());
                    }
                }
            }
        });
        return event;
    }
}
