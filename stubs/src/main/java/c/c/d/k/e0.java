// Stand-in for the Firebase component container: holds components by class.
package c.c.d.k;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class e0 implements o {
    public final Map<Class<?>, Set<Object>> a = new HashMap<>();

    public <T> void a(Class<T> type, T component) {
        Set<Object> components = a.get(type);
        if (components == null) {
            components = new HashSet<>();
            a.put(type, components);
        }
        components.add(component);
    }

    @SuppressWarnings("unchecked")
    public <T> Set<T> b(Class<T> type) {
        Set<Object> components = a.get(type);
        return components == null ? new HashSet<T>() : new HashSet<>((Set<T>) (Set<?>) components);
    }
}
