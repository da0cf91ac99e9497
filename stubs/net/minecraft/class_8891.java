package net.minecraft;

/** Stand-in for Minecraft 1.21's StructurePoolAliasLookup (class_8891): redirects one pool key to another. */
@FunctionalInterface
public interface class_8891 {
    class_8891 field_46826 = key -> key;

    class_5321<class_3785> lookup(class_5321<class_3785> key);
}
