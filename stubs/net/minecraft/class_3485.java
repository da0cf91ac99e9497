package net.minecraft;

/** Stand-in for Minecraft 1.21's StructureTemplateManager (class_3485): an empty holder that is only passed on. */
public class class_3485 {
}
