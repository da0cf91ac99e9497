/*
 * Holds a seed, height limits and flat ground, and records every block written and every piece
 * that generated into it. Unlike Minecraft, setBlockState here ignores the flags and stores
 * positions outside the height limits too, always returning true where Minecraft returns false.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Minecraft 1.21's ServerWorld (class_3218): flat ground, empty registries and a map of the
 * blocks written into it, with the pieces that wrote them; both can be read back.
 */
public class class_3218 implements class_5539 {
    private final long seed;
    private final int bottomY;
    private final int topY;
    private final class_3215 chunkManager;
    private final class_3485 templateManager = new class_3485();
    private final class_5138 structureAccessor = new class_5138();
    private final class_5455 registries = new class_5455();
    private final class_5819 random;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final List<class_3443> placedPieces = new ArrayList<>();

    public class_3218(long seed, int bottomY, int topY, int groundY) {
        this.seed = seed;
        this.bottomY = bottomY;
        this.topY = topY;
        this.chunkManager = new class_3215(new class_2794(groundY), new class_7138());
        this.random = new class_5819(seed);
    }

    public class_3215 method_14178() {
        return chunkManager;
    }

    public class_3485 method_14183() {
        return templateManager;
    }

    public class_5138 method_27056() {
        return structureAccessor;
    }

    public class_5819 method_8409() {
        return random;
    }

    public class_5455 method_30349() {
        return registries;
    }

    public long method_8412() {
        return seed;
    }

    @Override
    public int method_31607() {
        return bottomY;
    }

    @Override
    public int method_31600() {
        return topY;
    }

    /** setBlockState */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    public Map<class_2338, class_2680> getBlocks() {
        return blocks;
    }

    public List<class_3443> getPlacedPieces() {
        return placedPieces;
    }
}
