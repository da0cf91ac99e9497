package net.minecraft;

/** Stand-in for Minecraft 1.21's BooleanBiFunction (class_247): how two shapes combine, point by point. */
@FunctionalInterface
public interface class_247 {
    /** ONLY_FIRST */
    class_247 field_16886 = (first, second) -> first && !second;
    /** ONLY_SECOND */
    class_247 field_16893 = (first, second) -> !first && second;

    boolean apply(boolean first, boolean second);
}
