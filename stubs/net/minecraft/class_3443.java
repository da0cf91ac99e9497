package net.minecraft;

/** Stand-in for Minecraft 1.21's StructurePiece (class_3443): a box and a rotation. */
public abstract class class_3443 {
    protected final class_3341 boundingBox;
    protected final class_2470 rotation;

    protected class_3443(class_3341 boundingBox, class_2470 rotation) {
        this.boundingBox = boundingBox;
        this.rotation = rotation;
    }

    public class_3341 method_14935() {
        return boundingBox;
    }

    /** getRotation */
    public class_2470 method_16888() {
        return rotation;
    }

    /** translate: moves the piece's own box. */
    public void method_14922(int x, int y, int z) {
        boundingBox.method_14661(x, y, z);
    }
}
