package net.minecraft;

/** Stand-in for Minecraft 1.21's LiquidSettings (class_9822); the generator only passes it on. */
public enum class_9822 {
    APPLY_WATERLOGGING,
    IGNORE_WATERLOGGING
}
