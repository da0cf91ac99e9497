package net.minecraft;

import java.util.List;

/**
 * Stand-in for Minecraft 1.21's StructurePoolElement (class_3784), as a single element over a template:
 * its jigsaws and box, turned and placed, and its blocks written into a world.
 */
public class class_3784 {
    private final String name;
    private final class_3499 template;
    private final class_3785.class_3786 projection;

    public class_3784(String name, class_3499 template, class_3785.class_3786 projection) {
        this.name = name;
        this.template = template;
        this.projection = projection;
    }

    /** getStructureBlockInfos: the template's jigsaws, turned about the origin and moved to pos. */
    public List<class_3499.class_3501> method_16627(class_3485 manager, class_2338 pos, class_2470 rotation, class_5819 random) {
        return placedBlocks(pos, rotation).stream().filter(info -> info.comp_1342().block().equals(class_3748.JIGSAW)).toList();
    }

    /** getBoundingBox */
    public class_3341 method_16628(class_3485 manager, class_2338 pos, class_2470 rotation) {
        class_2338 far = new class_2338(template.size.method_10263() - 1, template.size.method_10264() - 1, template.size.method_10260() - 1);
        return class_3341.method_34390(pos, far.method_10070(rotation).method_10069(pos.method_10263(), pos.method_10264(), pos.method_10260()));
    }

    /** getGroundLevelDelta */
    public int method_19308() {
        return 1;
    }

    /** getProjection */
    public class_3785.class_3786 method_16624() {
        return projection;
    }

    /** generate: writes the turned blocks inside box into the world; jigsaws only when keepJigsaws. */
    public boolean method_16626(class_3485 manager, class_3218 world, class_2338 pos, class_2470 rotation, class_3341 box, boolean keepJigsaws) {
        for (class_3499.class_3501 info : placedBlocks(pos, rotation)) {
            if ((keepJigsaws || !info.comp_1342().block().equals(class_3748.JIGSAW)) && box.method_14662(info.comp_1341())) {
                world.method_8652(info.comp_1341(), info.comp_1342(), 3);
            }
        }
        return true;
    }

    private List<class_3499.class_3501> placedBlocks(class_2338 pos, class_2470 rotation) {
        return template.blocks.stream()
                .map(info -> new class_3499.class_3501(info.comp_1341().method_10070(rotation).method_10069(pos.method_10263(), pos.method_10264(), pos.method_10260()), info.comp_1342().method_26186(rotation), info.comp_1343()))
                .toList();
    }

    @Override
    public String toString() {
        return name;
    }
}
