package net.minecraft;

/** Stand-in for Minecraft 1.21's ChunkRandom (class_2919): a seeded random. */
public class class_2919 extends class_5819 {
    public class_2919(long seed) {
        super(seed);
    }
}
