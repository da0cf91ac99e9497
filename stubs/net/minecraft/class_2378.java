package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** Stand-in for Minecraft 1.21's Registry (class_2378): values keyed by RegistryKey. */
public class class_2378<T> {
    private final Map<class_5321<T>, T> entries = new HashMap<>();

    /** register(registry, key, value) */
    public static <T> T method_39197(class_2378<T> registry, class_5321<T> key, T value) {
        registry.entries.put(key, value);
        return value;
    }

    /** getOrEmpty(key) */
    public Optional<T> method_31189(class_5321<T> key) {
        return Optional.ofNullable(entries.get(key));
    }

    /** getEntry(key): the entry when the key is registered. */
    public Optional<class_6880<T>> method_40264(class_5321<T> key) {
        return entries.containsKey(key) ? Optional.of(method_40290(key)) : Optional.empty();
    }

    /** entryOf(key): an entry that reads its value when asked, so it may be made before the value is registered. */
    public class_6880<T> method_40290(class_5321<T> key) {
        return new class_6880<>(Optional.of(key), () -> method_31189(key).orElseThrow(() -> new IllegalStateException("Unbound registry entry " + key)));
    }
}
