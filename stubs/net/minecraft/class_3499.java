package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft 1.21's StructureTemplate (class_3499): a size and the blocks, jigsaws among them, at local positions. */
public class class_3499 {
    final class_2382 size;
    final List<class_3501> blocks;

    public class_3499(class_2382 size, List<class_3501> blocks) {
        this.size = size;
        this.blocks = blocks;
    }

    /** StructureBlockInfo: a block of a template; nbt may be null. */
    public record class_3501(class_2338 comp_1341, class_2680 comp_1342, class_2487 comp_1343) {
    }
}
