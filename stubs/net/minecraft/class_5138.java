package net.minecraft;

/** Stand-in for Minecraft 1.21's StructureAccessor (class_5138): an empty holder that is only passed on. */
public class class_5138 {
}
