/*
 * Keys compared by registry id and entry id. Unlike Minecraft, which interns keys, each call here
 * builds a new instance, so compare keys with equals rather than ==.
 */
package net.minecraft;

import java.util.Objects;

/** Stand-in for Minecraft 1.21's RegistryKey (class_5321): a registry's id and an entry's id. */
public final class class_5321<T> {
    private static final class_2960 ROOT = class_2960.method_12829("root");

    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    /** of(registry, id) */
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return new class_5321<>(registry.value, value);
    }

    /** ofRegistry(id) */
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registry) {
        return new class_5321<>(ROOT, registry);
    }

    public class_2960 method_29177() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5321<?> other && other.registry.equals(registry) && other.value.equals(value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(registry, value);
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + value + "]";
    }
}
