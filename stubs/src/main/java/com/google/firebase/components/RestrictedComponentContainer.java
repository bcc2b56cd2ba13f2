// Stand-in for the Firebase component container: holds components by class.
package com.google.firebase.components;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RestrictedComponentContainer implements ComponentContainer {
    public final Map<Class<?>, Set<Object>> a = new HashMap<>();

    public <T> void add(Class<T> type, T component) {
        Set<Object> components = a.get(type);
        if (components == null) {
            components = new HashSet<>();
            a.put(type, components);
        }
        components.add(component);
    }

    /**
     * Checks no declared dependencies, unlike Firebase, which throws for undeclared types.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> Set<T> setOf(Class<T> type) {
        Set<Object> components = a.get(type);
        return components == null ? new HashSet<T>() : new HashSet<>((Set<T>) (Set<?>) components);
    }
}
