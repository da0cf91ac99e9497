package net.minecraft;

/** Stand-in for Minecraft 1.21's JigsawBlock (class_3748): a jigsaw's facing and whether two jigsaws join. */
public class class_3748 {
    /** The block id that marks a jigsaw in a template. */
    public static final class_2960 JIGSAW = class_2960.method_12829("jigsaw");

    /** getFacing */
    public static class_2350 method_26378(class_2680 state) {
        return state.facing();
    }

    /** attachmentMatches: the jigsaws face each other and the first one's target is the second one's name. */
    public static boolean method_16546(class_3499.class_3501 info, class_3499.class_3501 other) {
        return method_26378(info.comp_1342()) == method_26378(other.comp_1342()).method_10153()
                && info.comp_1343().method_10558("target").equals(other.comp_1343().method_10558("name"));
    }
}
