package net.minecraft;

/** Stand-in for Minecraft 1.21's NoiseConfig (class_7138): an empty holder that is only passed on. */
public class class_7138 {
}
