package net.minecraft;

import java.util.Optional;
import java.util.function.Supplier;

/** Stand-in for Minecraft 1.21's RegistryEntry (class_6880): a value, with its key when it comes from a registry. */
public class class_6880<T> {
    private final Optional<class_5321<T>> key;
    private final Supplier<T> value;

    class_6880(Optional<class_5321<T>> key, Supplier<T> value) {
        this.key = key;
        this.value = value;
    }

    /** of(value): an entry that no registry holds. */
    public static <T> class_6880<T> method_40223(T value) {
        return new class_6880<>(Optional.empty(), () -> value);
    }

    public Optional<class_5321<T>> method_40230() {
        return key;
    }

    public T comp_349() {
        return value.get();
    }

    public boolean method_40225(class_5321<T> other) {
        return key.filter(other::equals).isPresent();
    }
}
