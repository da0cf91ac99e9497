package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft 1.21's StructurePiecesList (class_6624). */
public record class_6624(List<class_3443> comp_132) {
}
