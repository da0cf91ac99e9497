package net.minecraft;

/** Stand-in for Minecraft 1.21's StructurePools (class_5468): pool keys from their ids. */
public final class class_5468 {
    public static final class_5321<class_3785> field_26254 = method_60923("empty");

    private class_5468() {
    }

    /** The pool key named by an id such as a jigsaw's "pool" string. */
    public static class_5321<class_3785> method_60923(String id) {
        class_2960 value = class_2960.method_12829(id);
        if (value == null) {
            throw new IllegalArgumentException("Invalid pool id: " + id);
        }
        return class_5321.method_29179(class_7924.field_41249, value);
    }
}
