package net.minecraft;

/** Stand-in for Minecraft 1.21's Box (class_238): an axis-aligned box in doubles. */
public class class_238 {
    public final double field_1323;
    public final double field_1322;
    public final double field_1321;
    public final double field_1320;
    public final double field_1325;
    public final double field_1324;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_1323 = Math.min(x1, x2);
        this.field_1322 = Math.min(y1, y2);
        this.field_1321 = Math.min(z1, z2);
        this.field_1320 = Math.max(x1, x2);
        this.field_1325 = Math.max(y1, y2);
        this.field_1324 = Math.max(z1, z2);
    }

    /** from(BlockBox): the box covering every block of the block box. */
    public static class_238 method_19316(class_3341 box) {
        return new class_238(box.method_35415(), box.method_35416(), box.method_35417(), box.method_35418() + 1, box.method_35419() + 1, box.method_35420() + 1);
    }

    /** contract: every face moved inward by the amount. */
    public class_238 method_1011(double amount) {
        return new class_238(field_1323 + amount, field_1322 + amount, field_1321 + amount, field_1320 - amount, field_1325 - amount, field_1324 - amount);
    }
}
