package net.minecraft;

/** Stand-in for Minecraft 1.21's DimensionPadding (class_9778): blocks kept free at the bottom and top of the world. */
public record class_9778(int comp_2818, int comp_2819) {
}
