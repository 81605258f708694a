// Stand-in for Minecraft's registry (class_2378): values by identifier.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> values = new HashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        // A repeated id overwrites here; Minecraft's registry throws.
        registry.values.put(id, value);
        return value;
    }

    public T get(class_2960 id) { return values.get(id); }
}
