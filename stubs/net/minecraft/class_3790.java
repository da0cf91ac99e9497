/*
 * A placed pool element whose position moves with its box. Unlike Minecraft, it ignores the liquid
 * settings, and when it generates it adds itself to the world's list of placed pieces.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.21's PoolStructurePiece (class_3790): a placed pool element and its junctions. */
public class class_3790 extends class_3443 {
    private final class_3485 manager;
    private final class_3784 element;
    private class_2338 pos;
    private final int groundLevelDelta;
    private final List<class_3780> junctions = new ArrayList<>();

    public class_3790(class_3485 manager, class_3784 element, class_2338 pos, int groundLevelDelta, class_2470 rotation, class_3341 boundingBox, class_9822 liquidSettings) {
        super(boundingBox, rotation);
        this.manager = manager;
        this.element = element;
        this.pos = pos;
        this.groundLevelDelta = groundLevelDelta;
    }

    /** generate: writes the element's blocks into the world, which records this piece as placed. */
    public void method_27236(class_3218 world, class_5138 structureAccessor, class_2794 chunkGenerator, class_5819 random, class_3341 box, class_2338 pivot, boolean keepJigsaws) {
        element.method_16626(manager, world, pos, rotation, box, keepJigsaws);
        world.getPlacedPieces().add(this);
    }

    @Override
    public void method_14922(int x, int y, int z) {
        super.method_14922(x, y, z);
        pos = pos.method_10069(x, y, z);
    }

    public class_3784 method_16644() {
        return element;
    }

    public class_2338 method_16648() {
        return pos;
    }

    public int method_16646() {
        return groundLevelDelta;
    }

    public void method_16647(class_3780 junction) {
        junctions.add(junction);
    }
}
