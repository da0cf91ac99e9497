/*
 * Six facings with unit offsets; getOpposite searches for the negated offset, and byOffset throws
 * when no facing has it.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.21's Direction (class_2350): the six facings with their offsets. */
public enum class_2350 {
    field_11033(0, -1, 0),
    field_11036(0, 1, 0),
    field_11043(0, 0, -1),
    field_11035(0, 0, 1),
    field_11039(-1, 0, 0),
    field_11034(1, 0, 0);

    private final int offsetX;
    private final int offsetY;
    private final int offsetZ;

    class_2350(int offsetX, int offsetY, int offsetZ) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    public int method_10148() {
        return offsetX;
    }

    public int method_10164() {
        return offsetY;
    }

    public int method_10165() {
        return offsetZ;
    }

    /** getOpposite */
    public class_2350 method_10153() {
        return byOffset(-offsetX, -offsetY, -offsetZ);
    }

    static class_2350 byOffset(int x, int y, int z) {
        for (class_2350 direction : values()) {
            if (direction.offsetX == x && direction.offsetY == y && direction.offsetZ == z) {
                return direction;
            }
        }
        throw new IllegalArgumentException("No direction for offset " + x + ", " + y + ", " + z);
    }
}
