/*
 * Builds, combines and tests shapes, each kept as a list of disjoint boxes; combining splits the
 * boxes exactly where they overlap. Unlike Minecraft, combineAndSimplify here skips simplifying
 * and returns the same as combine.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft 1.21's VoxelShapes (class_259): shapes kept as lists of disjoint boxes, combined
 * exactly by splitting boxes where they overlap.
 */
public final class class_259 {
    private class_259() {
    }

    /** cuboid(Box) */
    public static class_265 method_1078(class_238 box) {
        return new class_265(hasVolume(box) ? List.of(box) : List.of());
    }

    /** combineAndSimplify: the same as combine, the boxes need no simplifying. */
    public static class_265 method_1072(class_265 first, class_265 second, class_247 function) {
        return method_1082(first, second, function);
    }

    /** combine: the points where the function holds for membership in the first and second shape. */
    public static class_265 method_1082(class_265 first, class_265 second, class_247 function) {
        List<class_238> result = new ArrayList<>();
        // Minecraft throws IllegalArgumentException when the function holds for a point outside
        // both shapes. This stub never asks about that case and never throws, so such a function
        // acts as if it held only inside the shapes.
        if (function.apply(true, false)) {
            result.addAll(subtract(first.boxes, second.boxes));
        }
        if (function.apply(false, true)) {
            result.addAll(subtract(second.boxes, first.boxes));
        }
        if (function.apply(true, true)) {
            for (class_238 a : first.boxes) {
                for (class_238 b : second.boxes) {
                    class_238 overlap = new class_238(Math.max(a.field_1323, b.field_1323), Math.max(a.field_1322, b.field_1322), Math.max(a.field_1321, b.field_1321),
                            Math.min(a.field_1320, b.field_1320), Math.min(a.field_1325, b.field_1325), Math.min(a.field_1324, b.field_1324));
                    if (overlaps(a, b)) {
                        result.add(overlap);
                    }
                }
            }
        }
        return new class_265(result);
    }

    /** matchesAnywhere: whether the function holds at any point. */
    public static boolean method_1074(class_265 first, class_265 second, class_247 function) {
        return !method_1082(first, second, function).boxes.isEmpty();
    }

    private static List<class_238> subtract(List<class_238> from, List<class_238> cuts) {
        List<class_238> remaining = new ArrayList<>(from);
        for (class_238 cut : cuts) {
            List<class_238> next = new ArrayList<>();
            for (class_238 box : remaining) {
                if (!overlaps(box, cut)) {
                    next.add(box);
                    continue;
                }
                // Slabs of the box outside the cut: along x, then y within the cut's x, then z within both.
                double x1 = Math.max(box.field_1323, cut.field_1323);
                double x2 = Math.min(box.field_1320, cut.field_1320);
                double y1 = Math.max(box.field_1322, cut.field_1322);
                double y2 = Math.min(box.field_1325, cut.field_1325);
                addIfSolid(next, new class_238(box.field_1323, box.field_1322, box.field_1321, x1, box.field_1325, box.field_1324));
                addIfSolid(next, new class_238(x2, box.field_1322, box.field_1321, box.field_1320, box.field_1325, box.field_1324));
                addIfSolid(next, new class_238(x1, box.field_1322, box.field_1321, x2, y1, box.field_1324));
                addIfSolid(next, new class_238(x1, y2, box.field_1321, x2, box.field_1325, box.field_1324));
                addIfSolid(next, new class_238(x1, y1, box.field_1321, x2, y2, Math.max(box.field_1321, cut.field_1321)));
                addIfSolid(next, new class_238(x1, y1, Math.min(box.field_1324, cut.field_1324), x2, y2, box.field_1324));
            }
            remaining = next;
        }
        return remaining;
    }

    private static void addIfSolid(List<class_238> boxes, class_238 box) {
        if (hasVolume(box)) {
            boxes.add(box);
        }
    }

    private static boolean hasVolume(class_238 box) {
        return box.field_1320 > box.field_1323 && box.field_1325 > box.field_1322 && box.field_1324 > box.field_1321;
    }

    private static boolean overlaps(class_238 a, class_238 b) {
        return a.field_1323 < b.field_1320 && b.field_1323 < a.field_1320 && a.field_1322 < b.field_1325 && b.field_1322 < a.field_1325 && a.field_1321 < b.field_1324 && b.field_1321 < a.field_1324;
    }
}
