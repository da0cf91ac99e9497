package net.minecraft;

/** Stand-in for Minecraft 1.21's ChunkGenerator (class_2794): flat ground at one height. */
public class class_2794 {
    private final class_1966 biomeSource = new class_1966();
    private final int groundY;

    public class_2794(int groundY) {
        this.groundY = groundY;
    }

    /** getHeightOnGround: the same height at every column. */
    public int method_20402(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noiseConfig) {
        return groundY;
    }

    public class_1966 method_12098() {
        return biomeSource;
    }
}
