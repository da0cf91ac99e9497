package net.minecraft;

/** Stand-in for Minecraft 1.21's JigsawJunction (class_3780): where two pieces meet. */
public record class_3780(int sourceX, int sourceGroundY, int sourceZ, int deltaY, class_3785.class_3786 destProjection) {
}
