package net.minecraft;

/** Stand-in for Minecraft 1.21's BlockState (class_2680): a block id and, for blocks that face a way, the facing. */
public record class_2680(class_2960 block, class_2350 facing) {
    /** rotate(BlockRotation) */
    public class_2680 method_26186(class_2470 rotation) {
        return facing == null ? this : new class_2680(block, rotation.method_10503(facing));
    }
}
