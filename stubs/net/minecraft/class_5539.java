package net.minecraft;

/** Stand-in for Minecraft 1.21's HeightLimitView (class_5539): the lowest block y and the y above the highest. */
public interface class_5539 {
    int method_31607();

    int method_31600();
}
