package net.minecraft;

/** Stand-in for Minecraft 1.21's ServerChunkManager (class_3215): hands out the chunk generator and noise config. */
public class class_3215 {
    private final class_2794 chunkGenerator;
    private final class_7138 noiseConfig;

    public class_3215(class_2794 chunkGenerator, class_7138 noiseConfig) {
        this.chunkGenerator = chunkGenerator;
        this.noiseConfig = noiseConfig;
    }

    public class_2794 method_12129() {
        return chunkGenerator;
    }

    public class_7138 method_41248() {
        return noiseConfig;
    }
}
