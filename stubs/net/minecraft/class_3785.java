package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for Minecraft 1.21's StructurePool (class_3785): elements, each listed once per weight, and a fallback pool. */
public class class_3785 {
    private final class_6880<class_3785> fallback;
    private final List<class_3784> elements;

    public class_3785(class_6880<class_3785> fallback, List<class_3784> elements) {
        this.fallback = fallback;
        this.elements = elements;
    }

    /** getRandomElement: the empty element when the pool has none. */
    public class_3784 method_16631(class_5819 random) {
        return elements.isEmpty() ? class_3777.field_16663 : elements.get(random.nextInt(elements.size()));
    }

    /** getElementIndicesInRandomOrder: the elements, shuffled. */
    public List<class_3784> method_16633(class_5819 random) {
        List<class_3784> shuffled = new ArrayList<>(elements);
        Collections.shuffle(shuffled, random);
        return shuffled;
    }

    public int method_16632() {
        return elements.size();
    }

    public class_6880<class_3785> method_46736() {
        return fallback;
    }

    /** getHighestY: the tallest element's height. */
    public int method_19309(class_3485 manager) {
        return elements.stream().filter(element -> element != class_3777.field_16663)
                .mapToInt(element -> element.method_16628(manager, class_2338.field_10980, class_2470.field_11467).method_14660()).max().orElse(0);
    }

    /** Projection: TERRAIN_MATCHING, RIGID */
    public enum class_3786 {
        field_16686,
        field_16687
    }
}
