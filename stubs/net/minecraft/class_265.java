package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft 1.21's VoxelShape (class_265): a union of disjoint boxes. */
public class class_265 {
    final List<class_238> boxes;

    class_265(List<class_238> boxes) {
        this.boxes = boxes;
    }
}
