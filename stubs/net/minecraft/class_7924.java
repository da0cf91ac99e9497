package net.minecraft;

/** Stand-in for Minecraft 1.21's RegistryKeys (class_7924): the key of the template pool registry. */
public final class class_7924 {
    public static final class_5321<class_2378<class_3785>> field_41249 = class_5321.method_29180(class_2960.method_12829("worldgen/template_pool"));

    private class_7924() {
    }
}
