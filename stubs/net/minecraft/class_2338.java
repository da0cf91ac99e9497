package net.minecraft;

/** Stand-in for Minecraft 1.21's BlockPos (class_2338): immutable integer maths on a block position. */
public class class_2338 extends class_2382 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    /** add(x, y, z) */
    public class_2338 method_10069(int x, int y, int z) {
        return new class_2338(method_10263() + x, method_10264() + y, method_10260() + z);
    }

    /** subtract(Vec3i) */
    public class_2338 method_10059(class_2382 other) {
        return method_10069(-other.method_10263(), -other.method_10264(), -other.method_10260());
    }

    /** offset(Direction) */
    public class_2338 method_10093(class_2350 direction) {
        return method_10069(direction.method_10148(), direction.method_10164(), direction.method_10165());
    }

    /** rotate(BlockRotation): turns the position about the origin, clockwise as seen from above. */
    public class_2338 method_10070(class_2470 rotation) {
        int x = method_10263();
        int y = method_10264();
        int z = method_10260();
        return switch (rotation) {
            case field_11467 -> this;
            case field_11463 -> new class_2338(-z, y, x);
            case field_11464 -> new class_2338(-x, y, -z);
            case field_11465 -> new class_2338(z, y, -x);
        };
    }
}
