package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft 1.21's EmptyPoolElement (class_3777): the element that places nothing. */
public class class_3777 extends class_3784 {
    public static final class_3777 field_16663 = new class_3777();

    private class_3777() {
        super("empty", new class_3499(new class_2382(0, 0, 0), List.of()), class_3785.class_3786.field_16687);
    }
}
