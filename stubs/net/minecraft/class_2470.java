package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for Minecraft 1.21's BlockRotation (class_2470): none, clockwise 90, 180, counterclockwise 90. */
public enum class_2470 {
    field_11467,
    field_11463,
    field_11464,
    field_11465;

    /** randomRotationOrder: all four rotations, shuffled. */
    public static List<class_2470> method_16547(class_5819 random) {
        List<class_2470> rotations = new ArrayList<>(List.of(values()));
        Collections.shuffle(rotations, random);
        return rotations;
    }

    /** rotate(Direction): turns a facing the same way a position turns. */
    public class_2350 method_10503(class_2350 direction) {
        class_2338 turned = new class_2338(direction.method_10148(), direction.method_10164(), direction.method_10165()).method_10070(this);
        return class_2350.byOffset(turned.method_10263(), turned.method_10264(), turned.method_10260());
    }
}
