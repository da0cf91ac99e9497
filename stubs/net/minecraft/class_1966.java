package net.minecraft;

/** Stand-in for Minecraft 1.21's BiomeSource (class_1966): an empty holder that is only passed on. */
public class class_1966 {
}
