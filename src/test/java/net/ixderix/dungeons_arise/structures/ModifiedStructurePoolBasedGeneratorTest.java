package net.ixderix.dungeons_arise.structures;

import static net.ixderix.dungeons_arise.example.ExampleStart.element;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.ixderix.dungeons_arise.example.ExampleStart;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3499;
import net.minecraft.class_3748;
import net.minecraft.class_3777;
import net.minecraft.class_3784;
import net.minecraft.class_3785;
import net.minecraft.class_3790;
import net.minecraft.class_5321;
import net.minecraft.class_5434;
import net.minecraft.class_5468;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8891;
import net.minecraft.class_9778;
import org.junit.jupiter.api.Test;

class ModifiedStructurePoolBasedGeneratorTest {
    private static final int GROUND = 70;
    private static final class_2960 OUT = class_2960.method_12829("t:out");
    private static final class_2338 POS = new class_2338(0, 64, 0);
    private static final class_2350 NORTH = class_2350.field_11043;
    private static final class_2350 SOUTH = class_2350.field_11035;
    private static final class_2350 WEST = class_2350.field_11039;
    private static final class_2350 EAST = class_2350.field_11034;
    private static final class_2350 UP = class_2350.field_11036;
    private static final class_2350 DOWN = class_2350.field_11033;

    /**
     * JUnit makes a fresh instance per test, so each test has its own world and pool registry.
     */
    private final class_3218 world = new class_3218(7L, -64, 320, GROUND);
    private final class_2378<class_3785> pools = world.method_30349().method_30530(class_7924.field_41249);

    ModifiedStructurePoolBasedGeneratorTest() {
        // Pools made by pool(id, elements) fall back here; an empty fallback under another key
        // stops a child (the t:lost case), but this one does not.
        pool("minecraft:empty");
    }

    @Test
    void worldGenerateWritesEveryPieceIntoTheWorld() {
        pool("t:hall", element("hall", 3, 2, 3, in(0, 0, 1, WEST)));
        class_6880<class_3785> start = pool("t:start", element("room", 5, 3, 5, out(4, 0, 2, EAST, "t:hall")));

        assertTrue(ModifiedStructurePoolBasedGenerator.generate(world, start, OUT, 1, POS, false));

        // element() walls only the x and z edges and y 0, so the room's 75 cells, less its empty
        // inside (x 1–3, y 1–2, z 1–3, which is 18 cells) and its jigsaw, give 56; the hall's 18
        // cells, less one inner cell and its jigsaw, give 16.
        assertEquals(List.of("room", "hall"), names(world.getPlacedPieces()));
        // The stone shells of both pieces, without their jigsaws.
        assertEquals(56 + 16, world.getBlocks().size());
    }

    @Test
    void worldGenerateFailsWithoutTheStartJigsawOrWithAnEmptyStart() {
        class_6880<class_3785> start = pool("t:start", element("room", 5, 3, 5, out(4, 0, 2, EAST, "t:hall")));

        // The room's only jigsaw is named t:out, so t:missing finds none.
        String log = logOf(() -> assertFalse(ModifiedStructurePoolBasedGenerator.generate(world, start, class_2960.method_12829("t:missing"), 1, POS, false)));
        assertTrue(log.contains("No starting jigsaw t:missing found in start pool t:start"), log);
        assertFalse(ModifiedStructurePoolBasedGenerator.generate(world, pool("t:nothing", class_3777.field_16663), OUT, 1, POS, false));

        assertTrue(world.getPlacedPieces().isEmpty());
        assertTrue(world.getBlocks().isEmpty());
    }

    @Test
    void contextGenerateReturnsTheStartAtOnceAndMakesChildrenOnlyWhenRun() {
        class_6880<class_3785> start = pool("t:start", element("room", 5, 3, 5, out(2, 0, 4, SOUTH, "t:hall")));

        // The assert holds with the room unrotated: it sits at 100 less the jigsaw's 2 and 4, so x
        // runs 98–102 and z 96–100, giving a centre of (100, 98); y is 64 plus the jigsaw's 0.
        class_3195.class_7150 position = start(start, 1, new class_2338(100, 64, 100), false, Optional.empty(), 128, class_8891.field_46826, class_5434.field_51911);
        // The box centre in x and z; the jigsaw's height.
        assertEquals(new class_2338(100, 64, 98), position.position());
        // This pool is registered after generate returned, yet the hall appears, so child pools
        // are read when pieces() runs the collector.
        pool("t:hall", element("hall", 3, 2, 3, in(1, 0, 0, NORTH)));
        List<class_3790> pieces = pieces(position);

        assertEquals(List.of("room", "hall"), names(pieces));
        // Moved back by half its size in x and z, and down onto its ground level.
        class_3341 startBox = pieces.get(0).method_14935();
        // 98 and 96, each less 5 / 2 = 2, give 96 and 94; 64 less the ground level delta of 1
        // gives 63.
        assertEquals(List.of(96, 63, 94), List.of(startBox.method_35415(), startBox.method_35416(), startBox.method_35417()));
        // At size 0 the start piece is built but not handed on.
        assertEquals(List.of(), names(grow(start, 0)));
    }

    @Test
    void heightmapLiftsTheStartToTheGroundPlusPosY() {
        class_6880<class_3785> start = pool("t:start", element("room", 5, 3, 5, out(2, 0, 4, SOUTH, "minecraft:empty")));

        // Ground 70, plus the given y of 2, plus the jigsaw's 0, makes 72.
        class_3195.class_7150 position = start(start, 1, new class_2338(100, 2, 100), false, Optional.of(class_2902.class_2903.field_13194), 128, class_8891.field_46826, class_5434.field_51911);

        assertEquals(GROUND + 2, position.position().method_10264());
        // The ground level delta of 1 sinks the box one block below the start height.
        assertEquals(GROUND + 2 - 1, pieces(position).get(0).method_14935().method_35416());
    }

    @Test
    void childrenNeverOverlapAndStayWithinTheDistanceAndThePaddedHeight() {
        pool("t:wide", element("wide", 3, 1, 3, in(0, 0, 1, WEST)));
        // Both exits seek a 3 by 3 piece whose west entry meets an east exit only when unturned,
        // which puts the pieces at z 0–2 and z 2–4; since they share z 2, only the first fits.
        List<class_3790> wide = grow(pool("t:start", element("room", 5, 1, 5, out(4, 0, 1, EAST, "t:wide"), out(4, 0, 3, EAST, "t:wide"))), 1);
        assertEquals(List.of("room", "wide"), names(wide));

        pool("t:link", element("link", 2, 1, 1, in(0, 0, 0, WEST), out(1, 0, 0, EAST, "t:link")));
        class_6880<class_3785> eastward = pool("t:east", element("post", 1, 1, 1, out(0, 0, 0, EAST, "t:link")));
        // The one-block post stays at x 0 (half of 1 is 0), so it is the centre, and with size 50
        // only the distance stops the chain: a sixth link at x 11–12 would pass 10.
        List<class_3790> chain = pieces(start(eastward, 50, POS, false, Optional.empty(), 10, class_8891.field_46826, class_5434.field_51911));
        // Links of two blocks from x 1 up to x 10, the last x within 10 of the centre.
        assertEquals(6, chain.size());
        assertEquals(10, chain.get(5).method_14935().method_35418());

        pool("t:rung", element("rung", 1, 2, 1, in(0, 0, 0, DOWN), out(0, 1, 0, UP, "t:rung")));
        class_6880<class_3785> upward = pool("t:up", element("post", 1, 1, 1, out(0, 0, 0, UP, "t:rung")));
        // Distance 128 leaves only height to stop the ladder: the post sinks to y 63 by its ground
        // level delta of 1, so three two-block rungs end at 69 and a fourth would reach 71.
        List<class_3790> ladder = pieces(start(upward, 50, POS, false, Optional.empty(), 128, class_8891.field_46826, new class_9778(0, 320 - 70)));
        // Rungs from y 64 up to y 69, below the padded top at 70.
        assertEquals(4, ladder.size());
        assertEquals(69, ladder.get(3).method_14935().method_35419());

        for (List<class_3790> pieces : List.of(wide, chain, ladder)) {
            for (int i = 0; i < pieces.size(); i++) {
                for (int j = i + 1; j < pieces.size(); j++) {
                    assertFalse(intersect(pieces.get(i).method_14935(), pieces.get(j).method_14935()), names(pieces) + " " + i + " " + j);
                }
            }
        }
    }

    @Test
    void atFullDepthOnlyTheFallbackPoolIsTried() {
        pool("t:cap", element("cap", 2, 1, 1, in(0, 0, 0, WEST)));
        pool("t:link", "t:cap", element("link", 2, 1, 1, in(0, 0, 0, WEST), out(1, 0, 0, EAST, "t:link")));

        List<class_3790> pieces = grow(pool("t:start", element("post", 1, 1, 1, out(0, 0, 0, EAST, "t:link"))), 2);

        // Expanding the post (depth 0) and the first link (depth 1) draws from t:link; expanding
        // the second link, at depth 2 = size, draws only from its fallback, t:cap.
        assertEquals(List.of("post", "link", "link", "cap"), names(pieces));
    }

    @Test
    void placementPriorityOrdersTheExpansion() {
        pool("t:a", element("a", 2, 1, 1, in(0, 0, 0, WEST), out(1, 0, 0, EAST, "t:ga")));
        pool("t:b", element("b", 2, 1, 1, in(0, 0, 0, WEST), out(1, 0, 0, EAST, "t:gb")));
        pool("t:ga", element("ga", 1, 1, 1, in(0, 0, 0, WEST)));
        pool("t:gb", element("gb", 1, 1, 1, in(0, 0, 0, WEST)));

        class_3499.class_3501 toB = out(4, 0, 4, EAST, "t:b");
        toB.comp_1343().method_10569("placement_priority", 5);
        List<class_3790> pieces = grow(pool("t:start", element("room", 5, 1, 5, out(4, 0, 0, EAST, "t:a"), toB)), 3);

        // b was joined after a, but its priority 5 expands it first.
        assertEquals(List.of("room", "a", "b", "gb", "ga"), names(pieces));
    }

    @Test
    void jigsawsWithAnUnusablePoolOrAnEmptyFirstCandidateGetNoChild() {
        class_3784 hall = element("hall", 3, 2, 3, in(0, 0, 1, WEST));
        pool("t:hall", hall);
        pool("t:none");
        pool("t:lost", "t:none", hall);
        pool("t:blocked", "t:hall", class_3777.field_16663);
        // The exits in order: an unregistered pool, an empty pool, a pool whose fallback is empty,
        // a pool holding only class_3777.field_16663 over a usable fallback, and a working t:hall.
        class_6880<class_3785> start = pool("t:start", element("room", 5, 1, 5,
                out(4, 0, 0, EAST, "t:missing"), out(4, 0, 2, EAST, "t:none"), out(4, 0, 4, EAST, "t:lost"), out(0, 0, 2, WEST, "t:blocked"), out(2, 0, 0, NORTH, "t:hall")));

        List<class_3790> pieces = new ArrayList<>();
        String log = logOf(() -> pieces.addAll(grow(start, 1)));

        // t:lost holds a hall yet gets none because its fallback is empty, and t:blocked reaches
        // no hall from its fallback.
        assertEquals(List.of("room", "hall"), names(pieces));
        assertTrue(log.contains("Empty or non-existent pool: t:missing"), log);
        assertTrue(log.contains("Empty or non-existent pool: t:none"), log);
        assertTrue(log.contains("Empty or non-existent fallback pool: t:none"), log);
    }

    @Test
    void aliasLookupRedirectsTheStartAndChildPools() {
        pool("t:hall", element("hall", 3, 2, 3, in(0, 0, 1, WEST)));
        pool("t:start", element("room", 1, 1, 1, out(0, 0, 0, EAST, "t:old_hall")));
        class_6880<class_3785> oldStart = pool("t:old_start", element("old", 1, 1, 1, out(0, 0, 0, EAST, "t:old_hall")));
        // Both the start pool's key and the pool named in the room's exit go through the lookup,
        // so the "old" element is never used.
        Map<class_5321<class_3785>, class_5321<class_3785>> aliases = Map.of(
                class_5468.method_60923("t:old_start"), class_5468.method_60923("t:start"),
                class_5468.method_60923("t:old_hall"), class_5468.method_60923("t:hall"));

        // Known old keys map to new ones; any other key passes through unchanged.
        List<class_3790> pieces = pieces(start(oldStart, 1, POS, false, Optional.empty(), 128, key -> aliases.getOrDefault(key, key), class_5434.field_51911));

        assertEquals(List.of("room", "hall"), names(pieces));
    }

    @Test
    void expansionOptionRaisesAShortCandidatesBoxToHoldItsInnerPool() {
        pool("t:tall", element("tall", 1, 10, 1, in(0, 0, 0, DOWN)));
        // Its up exit at y 0 faces y 1 inside its own two-high box, with pool t:tall 10 high; at
        // size 1 no tall piece is placed.
        pool("t:short", element("short", 3, 2, 3, in(0, 0, 1, WEST), out(1, 0, 1, UP, "t:tall")));
        class_6880<class_3785> start = pool("t:start", element("room", 5, 1, 5, out(4, 0, 2, EAST, "t:short")));

        class_3790 raised = pieces(start(start, 1, POS, true, Optional.empty(), 128, class_8891.field_46826, class_5434.field_51911)).get(1);
        class_3790 plain = grow(start, 1).get(1);

        // The tall pool's height 10, plus one.
        assertEquals(11, raised.method_14935().method_35419() - raised.method_14935().method_35416());
        // method_14660 counts blocks in y, so the plain short box of y 0–1 gives 2, against the
        // raised span of 11.
        assertEquals(2, plain.method_14935().method_14660());
    }

    @Test
    void aRotatedChildIsExpandedWithItsOwnRotation() {
        pool("t:end", element("end", 1, 1, 1, in(0, 0, 0, NORTH)));
        // Not square, and its entry faces north: only a quarter turn counterclockwise meets an east-facing jigsaw.
        pool("t:mid", element("mid", 3, 1, 5, in(1, 0, 0, NORTH), out(1, 0, 4, SOUTH, "t:end")));
        class_6880<class_3785> start = pool("t:start", element("room", 5, 1, 5, out(4, 0, 2, EAST, "t:mid")));

        assertTrue(ModifiedStructurePoolBasedGenerator.generate(world, start, OUT, 2, POS, true));

        assertEquals(List.of("room", "mid", "end"), names(world.getPlacedPieces()));
        // Under field_11465 the mid's north entry faces west to meet the east exit, and its south
        // exit faces east, so the end joins east of the mid.
        assertEquals(class_2470.field_11465, ((class_3790) world.getPlacedPieces().get(1)).method_16888());
        // Each jigsaw written into the world faces a jigsaw that faces back.
        world.getBlocks().forEach((pos, state) -> {
            // The block is checked first because stone states carry a null facing.
            if (state.block().equals(class_3748.JIGSAW)) {
                class_2680 facing = world.getBlocks().get(pos.method_10093(state.facing()));
                assertEquals(new class_2680(class_3748.JIGSAW, state.facing().method_10153()), facing, "jigsaw at " + pos);
            }
        });
    }

    /**
     * Builds a context with its chunk at pos and a biome test that always passes, always asks for
     * a start jigsaw named t:out, and fails the test through orElseThrow when no position comes
     * back.
     */
    private class_3195.class_7150 start(class_6880<class_3785> pool, int size, class_2338 pos, boolean useExpansionHack, Optional<class_2902.class_2903> heightmap, int maxDistanceFromCenter, class_8891 aliasLookup, class_9778 padding) {
        class_3195.class_7149 context = new class_3195.class_7149(world.method_30349(), world.method_14178().method_12129(), world.method_14178().method_12129().method_12098(),
                world.method_14178().method_41248(), world.method_14183(), world.method_8412(), new class_1923(pos), world, biome -> true);
        return ModifiedStructurePoolBasedGenerator.generate(context, pool, Optional.of(OUT), size, pos, useExpansionHack, heightmap, maxDistanceFromCenter, aliasLookup, padding, class_5434.field_52235).orElseThrow();
    }

    private List<class_3790> grow(class_6880<class_3785> pool, int size) {
        return pieces(start(pool, size, POS, false, Optional.empty(), 128, class_8891.field_46826, class_5434.field_51911));
    }

    /**
     * Runs the position's collector and reads its pieces; children are made here, not in start().
     */
    private static List<class_3790> pieces(class_3195.class_7150 position) {
        return position.method_44019().method_38714().comp_132().stream().map(class_3790.class::cast).toList();
    }

    /**
     * Names come from the element's toString, which these asserts take to be the name given to
     * element().
     */
    private static List<String> names(List<? extends class_3443> pieces) {
        return pieces.stream().map(piece -> ((class_3790) piece).method_16644().toString()).toList();
    }

    /**
     * Block boxes include their max corner, so boxes sharing a block intersect and neighbours do
     * not: x 0–4 against x 5–7 gives 5 <= 4, which is false.
     */
    private static boolean intersect(class_3341 a, class_3341 b) {
        return a.method_35415() <= b.method_35418() && b.method_35415() <= a.method_35418() && a.method_35416() <= b.method_35419() && b.method_35416() <= a.method_35419()
                && a.method_35417() <= b.method_35420() && b.method_35417() <= a.method_35420();
    }

    /**
     * Stderr is swapped only while the action runs; finally restores it even when an assertion
     * inside throws.
     */
    private static String logOf(Runnable action) {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(log, true));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return log.toString();
    }

    /** Registers a pool whose fallback is the empty pool. */
    private class_6880<class_3785> pool(String id, class_3784... elements) {
        return pool(id, "minecraft:empty", elements);
    }

    /**
     * The fallback is handed over as a lazy entry, so it may be registered later.
     */
    private class_6880<class_3785> pool(String id, String fallback, class_3784... elements) {
        class_5321<class_3785> key = class_5468.method_60923(id);
        class_2378.method_39197(pools, key, new class_3785(pools.method_40290(class_5468.method_60923(fallback)), List.of(elements)));
        return pools.method_40290(key);
    }

    /** A jigsaw that a child joins: named t:in, leading nowhere. */
    private static class_3499.class_3501 in(int x, int y, int z, class_2350 facing) {
        return ExampleStart.jigsaw(x, y, z, facing, "t:in", "", "minecraft:empty");
    }

    /** A jigsaw named t:out that joins a t:in jigsaw of an element from the pool. */
    private static class_3499.class_3501 out(int x, int y, int z, class_2350 facing, String pool) {
        return ExampleStart.jigsaw(x, y, z, facing, "t:out", "t:in", pool);
    }
}
