package net.minecraft;

/** Stand-in for Minecraft 1.21's Heightmap (class_2902): only its Type. */
public class class_2902 {
    /** Type: WORLD_SURFACE_WG */
    public enum class_2903 {
        field_13194
    }
}
