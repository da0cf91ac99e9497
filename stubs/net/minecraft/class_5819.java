package net.minecraft;

/** Stand-in for Minecraft 1.21's Random (class_5819): a seeded java.util.Random. */
public class class_5819 extends java.util.Random {
    public class_5819(long seed) {
        super(seed);
    }
}
