/*
 * A box of whole blocks with inclusive bounds, changed in place by move and encompass. The widths
 * are max minus min plus one. Unlike Minecraft, which logs inverted bounds and sorts them, this
 * stub keeps the bounds exactly as given.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.21's BlockBox (class_3341): a mutable box of whole blocks, bounds inclusive. */
public class class_3341 {
    private int minX;
    private int minY;
    private int minZ;
    private int maxX;
    private int maxY;
    private int maxZ;

    public class_3341(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /** create(Vec3i, Vec3i): the box spanning two corners in any order. */
    public static class_3341 method_34390(class_2382 first, class_2382 second) {
        return new class_3341(Math.min(first.method_10263(), second.method_10263()), Math.min(first.method_10264(), second.method_10264()), Math.min(first.method_10260(), second.method_10260()),
                Math.max(first.method_10263(), second.method_10263()), Math.max(first.method_10264(), second.method_10264()), Math.max(first.method_10260(), second.method_10260()));
    }

    public static class_3341 method_14665() {
        return new class_3341(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public int method_35415() {
        return minX;
    }

    public int method_35416() {
        return minY;
    }

    public int method_35417() {
        return minZ;
    }

    public int method_35418() {
        return maxX;
    }

    public int method_35419() {
        return maxY;
    }

    public int method_35420() {
        return maxZ;
    }

    public int method_35414() {
        return maxX - minX + 1;
    }

    public int method_14660() {
        return maxY - minY + 1;
    }

    public int method_14663() {
        return maxZ - minZ + 1;
    }

    public boolean method_14662(class_2382 v) {
        return v.method_10263() >= minX && v.method_10263() <= maxX && v.method_10264() >= minY && v.method_10264() <= maxY && v.method_10260() >= minZ && v.method_10260() <= maxZ;
    }

    /** offset: a moved copy. */
    public class_3341 method_19311(int x, int y, int z) {
        return new class_3341(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z);
    }

    /** move: moves this box in place. */
    public class_3341 method_14661(int x, int y, int z) {
        minX += x;
        minY += y;
        minZ += z;
        maxX += x;
        maxY += y;
        maxZ += z;
        return this;
    }

    /** encompass(BlockPos): grows this box in place to hold the position. */
    public class_3341 method_34389(class_2338 pos) {
        minX = Math.min(minX, pos.method_10263());
        minY = Math.min(minY, pos.method_10264());
        minZ = Math.min(minZ, pos.method_10260());
        maxX = Math.max(maxX, pos.method_10263());
        maxY = Math.max(maxY, pos.method_10264());
        maxZ = Math.max(maxZ, pos.method_10260());
        return this;
    }

    @Override
    public String toString() {
        return "[" + minX + ", " + minY + ", " + minZ + " -> " + maxX + ", " + maxY + ", " + maxZ + "]";
    }
}
