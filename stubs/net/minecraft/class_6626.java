package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.21's StructurePiecesCollector (class_6626): pieces in the order added. */
public class class_6626 {
    private final List<class_3443> pieces = new ArrayList<>();

    public void method_35462(class_3443 piece) {
        pieces.add(piece);
    }

    /** toList */
    public class_6624 method_38714() {
        return new class_6624(List.copyOf(pieces));
    }
}
