/*
 * Builds a structure out of pieces drawn from registered pools, starting from one start element
 * and attaching further elements at matching connection points. The context-based generate picks
 * and positions the start piece, then returns a result whose deferred callback runs
 * StructurePoolGenerator: the start piece and every queued piece try, at each connection block, to
 * fit one candidate element into a shared free-space shape, and each accepted child is queued one
 * level deeper. The world-based generate builds that context from a server world, runs the
 * callback and places the collected pieces straight into the world.
 */
package net.ixderix.dungeons_arise.structures;

import com.google.common.collect.Lists;
import com.mojang.logging.LogUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2382;
import net.minecraft.class_247;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_2919;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_3485;
import net.minecraft.class_3499;
import net.minecraft.class_3748;
import net.minecraft.class_3777;
import net.minecraft.class_3780;
import net.minecraft.class_3784;
import net.minecraft.class_3785;
import net.minecraft.class_3790;
import net.minecraft.class_5138;
import net.minecraft.class_5321;
import net.minecraft.class_5434;
import net.minecraft.class_5455;
import net.minecraft.class_5468;
import net.minecraft.class_5539;
import net.minecraft.class_5819;
import net.minecraft.class_6626;
import net.minecraft.class_6880;
import net.minecraft.class_7138;
import net.minecraft.class_7924;
import net.minecraft.class_8891;
import net.minecraft.class_8917;
import net.minecraft.class_9778;
import net.minecraft.class_9822;

import org.apache.commons.lang3.mutable.MutableObject;
import org.slf4j.Logger;

@SuppressWarnings({"deprecation", "UnstableApiUsage"})
public class ModifiedStructurePoolBasedGenerator {
    // Package-visible so the nested StructurePoolGenerator can log missing or empty pools through
    // the same logger.
    static final Logger LOGGER = LogUtils.getLogger();

    // Returns empty when the chosen start element is class_3777.field_16663 or when a requested
    // starting connection name is not found. Otherwise the position, heightmap projection and
    // centre are all computed now, but child expansion only runs when the returned callback is
    // invoked with a collector.
    public static Optional<class_3195.class_7150> generate(class_3195.class_7149 context, class_6880<class_3785> structurePool, Optional<class_2960> id, int size, class_2338 pos, boolean useExpansionHack, Optional<class_2902.class_2903> projectStartToHeightmap, int maxDistanceFromCenter, class_8891 aliasLookup, class_9778 dimensionPadding, class_9822 liquidSettings) {
        class_5455 dynamicRegistryManager = context.comp_561();
        class_2794 chunkGenerator = context.comp_562();
        class_3485 structureTemplateManager = context.comp_565();
        class_5539 heightLimitView = context.comp_569();
        class_2919 chunkRandom = context.comp_566();
        class_2378<class_3785> registry = dynamicRegistryManager.method_30530(class_7924.field_41249);
        // The start piece always uses this one fixed rotation; only child pieces get randomly
        // ordered rotations.
        class_2470 blockRotation = class_2470.field_11467;

        // Resolve the start pool through the alias lookup, falling back to the given pool
        class_3785 resolvedPool = structurePool.method_40230()
                .flatMap(key -> registry.method_31189(aliasLookup.lookup(key)))
                .orElse(structurePool.comp_349());
        // The start element is drawn with the context's chunkRandom, so the same context seed
        // gives the same start element.
        class_3784 poolElement = resolvedPool.method_16631(chunkRandom);
        // class_3777.field_16663 is the same element that stops the candidate loop in
        // generatePiece; as a start element it produces no structure.
        if (poolElement == class_3777.field_16663) {
            return Optional.empty();
        }

        class_2338 blockPos;
        if (id.isPresent()) {
            class_2960 identifier = id.get();
            Optional<class_2338> optional = findStartingJigsawPos(poolElement, identifier, pos, blockRotation, structureTemplateManager, chunkRandom);
            if (optional.isEmpty()) {
                LOGGER.error("No starting jigsaw {} found in start pool {}", identifier, structurePool.method_40230().map((key) -> key.method_29177().toString()).orElse("<unregistered>"));
                return Optional.empty();
            }

            blockPos = optional.get();
        } else{
            blockPos = pos;
        }

        // offset is the chosen connection block's position relative to pos. For example, if that
        // block sits at pos+(3,1,2), offset is (3,1,2) and adjustedPos is pos-(3,1,2), so placing
        // the element at adjustedPos puts the connection block exactly on pos. Without an id the
        // offset is zero.
        class_2382 offset = blockPos.method_10059(pos);
        class_2338 adjustedPos = pos.method_10059(offset);
        class_3790 poolStructurePiece = new class_3790(structureTemplateManager, poolElement, adjustedPos, poolElement.method_19308(), blockRotation, poolElement.method_16628(structureTemplateManager, adjustedPos, blockRotation), liquidSettings);
        class_3341 blockBox = poolStructurePiece.method_14935();
        // Horizontal centre is the integer midpoint of the piece box's two bounds on each axis,
        // e.g. 10 and 21 give 15; these x/z values are used both for heightmap sampling and as the
        // reported structure position.
        int centerX = (blockBox.method_35418() + blockBox.method_35415()) / 2;
        int centerZ = (blockBox.method_35420() + blockBox.method_35417()) / 2;
        int startY;
        // With a heightmap type, startY is pos's y plus the sampled height at the centre column,
        // so pos.y acts as an offset above the surface; without one, the unprojected adjustedPos
        // height is kept.
        if (projectStartToHeightmap.isPresent()) {
            startY = pos.method_10264() + chunkGenerator.method_20402(centerX, centerZ, projectStartToHeightmap.get(), heightLimitView, context.comp_564());
        } else {
            startY = adjustedPos.method_10264();
        }

        // The piece is moved back by half its box extent on x and z, and vertically so that its
        // box bottom plus its ground offset lands on startY. For example, a box bottom of 60, a
        // ground offset of 1 and startY 70 move the piece up by 9.
        int halfSizeX = Math.abs(blockBox.method_35414()/2);
        int halfSizeZ = Math.abs(blockBox.method_14663()/2);
        int groundOffset = blockBox.method_35416() + poolStructurePiece.method_16646();
        poolStructurePiece.method_14922(-halfSizeX, startY - groundOffset, -halfSizeZ);
        // The reported centre y adds back the vertical part of the connection offset, so it refers
        // to the connection block rather than the piece's base.
        int centerY = startY + offset.method_10264();

        // The callback captures centerX/Y/Z, blockBox and the already-moved start piece; each
        // invocation creates a fresh list, re-runs the expansion with chunkRandom, and forwards
        // the pieces to the collector.
        return Optional.of(new class_3195.class_7150(new class_2338(centerX, centerY, centerZ), (collector) -> {
            List<class_3790> list = Lists.newArrayList();
            list.add(poolStructurePiece);
            if (size > 0) {
                // Free space is a cube reaching maxDistanceFromCenter around the centre, clipped
                // vertically to the height limits shrunk by the dimension padding at bottom and
                // top. The +1 on the upper bounds makes the range inclusive of the last block.
                class_238 box = new class_238(centerX - maxDistanceFromCenter, Math.max(centerY - maxDistanceFromCenter, heightLimitView.method_31607() + dimensionPadding.comp_2818()), centerZ - maxDistanceFromCenter, centerX + maxDistanceFromCenter + 1, Math.min(centerY + maxDistanceFromCenter + 1, heightLimitView.method_31600() - dimensionPadding.comp_2819()), centerZ + maxDistanceFromCenter + 1);
                // The start piece's own box is combined into the bounding shape with
                // class_247.field_16886, producing the shape that children placed outside the
                // start piece are tested against.
                class_265 voxelShape = class_259.method_1072(class_259.method_1078(box), class_259.method_1078(class_238.method_19316(blockBox)), class_247.field_16886);
                generate(context.comp_564(), size, useExpansionHack, chunkGenerator, structureTemplateManager, heightLimitView, chunkRandom, registry, poolStructurePiece, list, voxelShape, aliasLookup, liquidSettings);
                list.forEach(collector::method_35462);
            }
        }));
    }

    // Lists the element's connection blocks as placed at pos with the given rotation and returns
    // the world position of the first one whose nbt "name" equals id. A block with no nbt throws
    // NullPointerException with the block in the message; no match gives empty.
    private static Optional<class_2338> findStartingJigsawPos(class_3784 element, class_2960 id, class_2338 pos, class_2470 rotation, class_3485 structureManager, class_2919 random) {
        List<class_3499.class_3501> list = element.method_16627(structureManager, pos, rotation, random);
        Optional<class_2338> optional = Optional.empty();

        for (class_3499.class_3501 structureBlockInfo : list) {
            class_2960 identifier = class_2960.method_12829((Objects.requireNonNull(structureBlockInfo.comp_1343(), () -> structureBlockInfo + " nbt was null")).method_10558("name"));
            if (id.equals(identifier)) {
                optional = Optional.of(structureBlockInfo.comp_1341());
                break;
            }
        }

        return optional;
    }

    // Drives expansion: the first piece is processed at depth 0 with a mutable holder of the
    // bounding shape, then queued entries are processed until the queue is empty. Accepted
    // children are appended to pieces as they are made, so pieces ends holding the first piece
    // followed by all children in acceptance order.
    private static void generate(class_7138 noiseConfig, int maxSize, boolean modifyBoundingBox, class_2794 chunkGenerator, class_3485 structureTemplateManager, class_5539 heightLimitView, class_5819 random, class_2378<class_3785> structurePoolRegistry, class_3790 firstPiece, List<class_3790> pieces, class_265 pieceShape, class_8891 aliasLookup, class_9822 liquidSettings) {
        StructurePoolGenerator structurePoolGenerator = new StructurePoolGenerator(structurePoolRegistry, maxSize, chunkGenerator, structureTemplateManager, pieces, random);
        structurePoolGenerator.generatePiece(firstPiece, new MutableObject<>(pieceShape), 0, modifyBoundingBox, heightLimitView, noiseConfig, aliasLookup, liquidSettings);

        // generatePiece adds entries to structurePieces while this loop drains it, so the loop
        // ends only when no accepted child was queued; the queue's class_8917 order, fed with each
        // connection's placement priority, decides processing order.
        while(structurePoolGenerator.structurePieces.hasNext()) {
            ShapedPoolStructurePiece shapedPoolStructurePiece = structurePoolGenerator.structurePieces.next();
            structurePoolGenerator.generatePiece(shapedPoolStructurePiece.piece, shapedPoolStructurePiece.pieceShape, shapedPoolStructurePiece.currentSize, modifyBoundingBox, heightLimitView, noiseConfig, aliasLookup, liquidSettings);
        }

    }

    // Generates the structure from the pool at pos and places its pieces directly into the world
    public static boolean generate(class_3218 world,
                                   class_6880<class_3785> structurePool,
                                   class_2960 id, int size,
                                   class_2338 pos, boolean keepJigsaws) {
        // The context gets the world's registries, generator, biome source, noise settings,
        // template manager and seed, a chunk position derived from pos, and a biome predicate that
        // accepts every biome.
        class_2794 chunkGenerator = world.method_14178().method_12129();

        class_3485 structureTemplateManager = world.method_14183();
        class_5138 structureAccessor = world.method_27056();

        class_5819 random = world.method_8409();
        class_3195.class_7149 context = new class_3195.class_7149(
            world.method_30349(),
                chunkGenerator,
            chunkGenerator.method_12098(),
            world.method_14178().method_41248(),
            structureTemplateManager,
            world.method_8412(),
            new class_1923(pos),
            world,
            biome -> true);

        // Calls the context-based generate with pos as start, the given connection id, no
        // expansion of small boxes, no heightmap projection, a maxDistanceFromCenter of 128, and
        // the fixed alias, padding and liquid constants shown.
        Optional<class_3195.class_7150> optional = ModifiedStructurePoolBasedGenerator.generate(
            context,
            structurePool,
            Optional.of(id),
            size,
            pos,
            false,
            Optional.empty(),
            128,
            class_8891.field_46826,
            class_5434.field_51911,
            class_5434.field_52235
        );

        // Returning true only means a start element was found and positioned; pieces that are not
        // class_3790 are skipped, and each placement call's result is not checked.
        if (optional.isPresent()) {
            class_6626 structurePiecesCollector = optional.get().method_44019();

            for(class_3443 structurePiece : structurePiecesCollector.method_38714().comp_132()) {
                if (structurePiece instanceof class_3790 poolStructurePiece) {
                    // Each piece is placed with the box from class_3341.method_14665() and pos as
                    // the reference position; keepJigsaws is passed through unchanged to every
                    // piece.
                    poolStructurePiece.method_27236(world, structureAccessor, chunkGenerator, random, class_3341.method_14665(), pos, keepJigsaws);
                }
            }

            return true;
        }

        return false;
    }

    // Holds the state shared by one expansion run: the pool registry, the depth limit, the output
    // list supplied by the caller, the random source and the priority queue of pieces still to
    // process.
    static final class StructurePoolGenerator {
        private final class_2378<class_3785> registry;
        private final int maxSize;
        private final class_2794 chunkGenerator;
        private final class_3485 structureTemplateManager;
        /**
         * The caller's own list; children are appended directly, so the caller sees them without
         * any copy step.
         */
        private final List<? super class_3790> children;
        private final class_5819 random;
        /**
         * Work queue of pieces whose connection blocks still need children; filled by
         * generatePiece and drained by the outer generate loop.
         */
        final class_8917<ShapedPoolStructurePiece> structurePieces = new class_8917<>();

        StructurePoolGenerator(class_2378<class_3785> registry, int maxSize, class_2794 chunkGenerator, class_3485 structureTemplateManager, List<? super class_3790> children, class_5819 random) {
            this.registry = registry;
            this.maxSize = maxSize;
            this.chunkGenerator = chunkGenerator;
            this.structureTemplateManager = structureTemplateManager;
            this.children = children;
            this.random = random;
        }

        /**
         * currentSize is the piece's depth. Each jigsaw of the piece gets at most one
         * attached child.
         */
        void generatePiece(class_3790 piece, MutableObject<class_265> pieceShape, int currentSize, boolean modifyBoundingBox, class_5539 heightLimitView, class_7138 noiseConfig, class_8891 aliasLookup, class_9822 liquidSettings) {
            // Everything below is computed from the piece as already placed: its element,
            // position, rotation and box bottom, with isRigid set when the element's projection is
            // class_3785.class_3786.field_16687.
            class_3784 poolElement = piece.method_16644();
            class_2338 blockPos = piece.method_16648();
            class_2470 blockRotation = piece.method_16888();
            class_3785.class_3786 projection = poolElement.method_16624();
            boolean isRigid = projection == class_3785.class_3786.field_16687;
            // Shape used for children whose target lies inside this piece's own box; it is created
            // lazily from the box and shared by all such connections of this piece, while outward
            // targets use the inherited pieceShape.
            MutableObject<class_265> newShape = new MutableObject<>();
            class_3341 blockBox = piece.method_14935();
            int boxMinY = blockBox.method_35416();


            jigsaws:
            for(class_3499.class_3501 structureBlockInfo : poolElement.method_16627(this.structureTemplateManager, blockPos, blockRotation, this.random)) {
                // targetPos is the block one step from the connection block in its facing
                // direction, where the child's connection block must land; relativeY is the
                // connection's height above this piece's box bottom.
                class_2350 direction = class_3748.method_26378(structureBlockInfo.comp_1342());
                class_2338 jigsawPos = structureBlockInfo.comp_1341();
                class_2338 targetPos = jigsawPos.method_10093(direction);
                int relativeY = jigsawPos.method_10264() - boxMinY;
                // -1 marks the terrain height at this connection's column as not yet sampled; it
                // is sampled at most once per connection and reused by the base-height and
                // junction-height steps.
                int cachedGroundY = -1;
                class_5321<class_3785> registryKey = lookupPool(structureBlockInfo, aliasLookup);
                Optional<? extends class_6880<class_3785>> optional = this.registry.method_40264(registryKey);
                if (optional.isEmpty()) {
                    ModifiedStructurePoolBasedGenerator.LOGGER.warn("Empty or non-existent pool: {}", registryKey.method_29177());
                } else {
                    class_6880<class_3785> registryEntry = optional.get();
                    // A pool with zero elements is skipped with a warning, except when the entry
                    // matches class_5468.field_26254; the fallback pool gets the same check, and
                    // either failure leaves this connection without a child.
                    if (registryEntry.comp_349().method_16632() == 0 && !registryEntry.method_40225(class_5468.field_26254)) {
                        ModifiedStructurePoolBasedGenerator.LOGGER.warn("Empty or non-existent pool: {}", registryKey.method_29177());
                    } else {
                        class_6880<class_3785> fallbackEntry = registryEntry.comp_349().method_46736();
                        if(fallbackEntry.comp_349().method_16632() == 0 && !fallbackEntry.method_40225(class_5468.field_26254)) {
                            ModifiedStructurePoolBasedGenerator.LOGGER.warn("Empty or non-existent fallback pool: {}", fallbackEntry.method_40230().map((key) -> key.method_29177().toString()).orElse("<unregistered>"));
                        } else {
                            boolean isInside = blockBox.method_14662(targetPos);
                            MutableObject<class_265> shapeToUpdate;
                            if (isInside) {
                                shapeToUpdate = newShape;
                                if (newShape.getValue() == null) {
                                    newShape.setValue(class_259.method_1078(class_238.method_19316(blockBox)));
                                }
                            } else {
                                shapeToUpdate = pieceShape;
                            }

                            List<class_3784> candidates = Lists.newArrayList();
                            // At the depth limit only fallback-pool candidates are tried; below
                            // it, shuffled target-pool candidates come first, followed by fallback
                            // candidates.
                            if (currentSize != this.maxSize) {
                                candidates.addAll(registryEntry.comp_349().method_16633(this.random));
                            }

                            candidates.addAll(fallbackEntry.comp_349().method_16633(this.random));

                            // Priority passed to the queue for any child attached at this
                            // connection; it defaults to 0 when the block has no nbt.
                            int placementPriority = structureBlockInfo.comp_1343() != null ? structureBlockInfo.comp_1343().method_10550("placement_priority") : 0;


                            for(class_3784 candidate : candidates) {
                                // Reaching this element ends the search for this connection, so
                                // candidates listed after it are never tried.
                                if (candidate == class_3777.field_16663) {
                                    break;
                                }

                                // Rotations come in random order; the first rotation and
                                // connection block whose placement fits wins, and continue jigsaws
                                // then moves on to this piece's next connection.
                                for(class_2470 candidateRotation : class_2470.method_16547(this.random)) {
                                    List<class_3499.class_3501> candidateBlocks = candidate.method_16627(this.structureTemplateManager, class_2338.field_10980, candidateRotation, this.random);
                                    class_3341 candidateBox = candidate.method_16628(this.structureTemplateManager, class_2338.field_10980, candidateRotation);
                                    int expansion;
                                    // Only when modifyBoundingBox is set and the candidate box's
                                    // method_14660 value is at most 16, expansion becomes the
                                    // largest method_19309 value over the pools (target and
                                    // fallback) named by the candidate's inward-facing connection
                                    // blocks. Outward-facing blocks and missing pools count as 0.
                                    if (modifyBoundingBox && candidateBox.method_14660() <= 16) {
                                        expansion = candidateBlocks.stream().mapToInt((info) -> {
                                            if (!candidateBox.method_14662(info.comp_1341().method_10093(class_3748.method_26378(info.comp_1342())))) {
                                                return 0;
                                            } else {
                                                class_5321<class_3785> candidatePoolKey = lookupPool(info, aliasLookup);
                                                Optional<? extends class_6880<class_3785>> candidatePool = this.registry.method_40264(candidatePoolKey);
                                                Optional<class_6880<class_3785>> candidateFallback = candidatePool.map((entry) -> entry.comp_349().method_46736());
                                                int entryHighestY = candidatePool.map((entry) -> entry.comp_349().method_19309(this.structureTemplateManager)).orElse(0);
                                                int fallbackHighestY = candidateFallback.map((entry) -> entry.comp_349().method_19309(this.structureTemplateManager)).orElse(0);
                                                return Math.max(entryHighestY, fallbackHighestY);
                                            }
                                        }).max().orElse(0);
                                    } else {
                                        expansion = 0;
                                    }

                                    for(class_3499.class_3501 candidateInfo : candidateBlocks) {
                                        // method_16546 decides whether the candidate's connection
                                        // block can join this piece's connection block; only pairs
                                        // that pass are positioned and tested.
                                        if (class_3748.method_16546(structureBlockInfo, candidateInfo)) {
                                            class_2338 candidateJigsawPos = candidateInfo.comp_1341();
                                            // The candidate is first placed so that its connection
                                            // block lands exactly on targetPos, then shifted
                                            // vertically by deltaY.
                                            class_2338 candidateTargetPos = targetPos.method_10059(candidateJigsawPos);
                                            class_3341 candidateElementBox = candidate.method_16628(this.structureTemplateManager, candidateTargetPos, candidateRotation);
                                            int candidateBoxMinY = candidateElementBox.method_35416();
                                            class_3785.class_3786 candidateProjection = candidate.method_16624();
                                            boolean candidateRigid = candidateProjection == class_3785.class_3786.field_16687;
                                            int candidateJigsawY = candidateJigsawPos.method_10264();
                                            // yOffset is the child's base height relative to this
                                            // piece's box bottom. Example: a connection 3 above
                                            // the box bottom facing up (step +1) joining a
                                            // candidate connection at local y 0 gives 3 - 0 + 1 =
                                            // 4.
                                            int yOffset = relativeY - candidateJigsawY + class_3748.method_26378(structureBlockInfo.comp_1342()).method_10164();
                                            int targetBaseY;
                                            // When both elements have the field_16687 projection
                                            // the child sits at boxMinY + yOffset; otherwise its
                                            // connection block is put at the sampled terrain
                                            // height at this connection's column, using
                                            // class_2902.class_2903.field_13194.
                                            if (isRigid && candidateRigid) {
                                                targetBaseY = boxMinY + yOffset;
                                            } else {
                                                if (cachedGroundY == -1) {
                                                    cachedGroundY = this.chunkGenerator.method_20402(jigsawPos.method_10263(), jigsawPos.method_10260(), class_2902.class_2903.field_13194, heightLimitView, noiseConfig);
                                                }
                                                targetBaseY = cachedGroundY - candidateJigsawY;
                                            }
                                            int deltaY = targetBaseY - candidateBoxMinY;
                                            class_3341 placedBox = candidateElementBox.method_19311(0, deltaY, 0);
                                            class_2338 placedPos = candidateTargetPos.method_10069(0, deltaY, 0);
                                            // With a positive expansion, the box top is raised so
                                            // its height is at least expansion + 1 above the
                                            // bottom, reserving room in the shape for the
                                            // candidate's own future children.
                                            if (expansion > 0) {
                                                int extra = Math.max(expansion + 1, placedBox.method_35419() - placedBox.method_35416());
                                                placedBox.method_34389(new class_2338(placedBox.method_35415(), placedBox.method_35416() + extra, placedBox.method_35417()));
                                            }

                                            // The fit test uses the placed box adjusted by
                                            // method_1011(0.25) against the current shape; when
                                            // method_1074 returns false the candidate is accepted
                                            // and the full placed box is combined into the shape,
                                            // so later candidates on the same shape see it as
                                            // taken.
                                            if (!class_259.method_1074(shapeToUpdate.getValue(), class_259.method_1078(class_238.method_19316(placedBox).method_1011(0.25)), class_247.field_16893)) {
                                                shapeToUpdate.setValue(class_259.method_1082(shapeToUpdate.getValue(), class_259.method_1078(class_238.method_19316(placedBox)), class_247.field_16886));
                                                int pieceGroundOffset = piece.method_16646();
                                                int candidateGroundOffset;
                                                // A candidate with the field_16687 projection
                                                // inherits this piece's ground offset less yOffset;
                                                // any other uses its element's own method_19308
                                                // value.
                                                if (candidateRigid) {
                                                    candidateGroundOffset = pieceGroundOffset - yOffset;
                                                } else {
                                                    candidateGroundOffset = candidate.method_19308();
                                                }

                                                class_3790 poolStructurePiece = new class_3790(this.structureTemplateManager, candidate, placedPos, candidateGroundOffset, candidateRotation, placedBox, liquidSettings);
                                                int junctionY;
                                                // junctionY is the shared connection height recorded
                                                // on both sides: this piece's connection height when
                                                // this piece is rigid, the child's connection height
                                                // when only the child is rigid, else terrain height
                                                // plus half of yOffset.
                                                if (isRigid) {
                                                    junctionY = boxMinY + relativeY;
                                                } else if (candidateRigid) {
                                                    junctionY = targetBaseY + candidateJigsawY;
                                                } else {
                                                    if (cachedGroundY == -1) {
                                                        cachedGroundY = this.chunkGenerator.method_20402(jigsawPos.method_10263(), jigsawPos.method_10260(), class_2902.class_2903.field_13194, heightLimitView, noiseConfig);
                                                    }
                                                    junctionY = cachedGroundY + yOffset / 2;
                                                }

                                                // Each piece records its partner's position
                                                // (targetPos for this piece, jigsawPos for the
                                                // child), a height adjusted by its own connection
                                                // height and ground offset, opposite signs of
                                                // yOffset, and the other piece's projection.
                                                piece.method_16647(new class_3780(targetPos.method_10263(), junctionY - relativeY + pieceGroundOffset, targetPos.method_10260(), yOffset, candidateProjection));
                                                poolStructurePiece.method_16647(new class_3780(jigsawPos.method_10263(), junctionY - candidateJigsawY + candidateGroundOffset, jigsawPos.method_10260(), -yOffset, projection));
                                                this.children.add(poolStructurePiece);
                                                // The child is always added to the output, but
                                                // queued for its own children only while its depth
                                                // is at most maxSize, together with the shape it was
                                                // fitted into.
                                                if (currentSize + 1 <= this.maxSize) {
                                                    ShapedPoolStructurePiece shapedPoolStructurePiece = new ShapedPoolStructurePiece(poolStructurePiece, shapeToUpdate, currentSize + 1);
                                                    this.structurePieces.method_54726(shapedPoolStructurePiece, placementPriority);
                                                }
                                                continue jigsaws;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        /**
         * Reads the "pool" string from the connection block's nbt, turns it into a pool registry
         * key and maps it through the alias lookup. Missing nbt throws NullPointerException naming
         * the block.
         */
        private static class_5321<class_3785> lookupPool(class_3499.class_3501 structureBlockInfo, class_8891 aliasLookup) {
            class_2487 nbtCompound = Objects.requireNonNull(structureBlockInfo.comp_1343(), () -> structureBlockInfo + " nbt was null");
            class_5321<class_3785> registryKey = class_5468.method_60923(nbtCompound.method_10558("pool"));
            return aliasLookup.lookup(registryKey);
        }
    }

    // Queue entry for a piece still to be expanded: the shape its children are tested against
    // (possibly shared with siblings and its parent) and its depth, compared against maxSize.
    private static final class ShapedPoolStructurePiece {
        final class_3790 piece;
        final MutableObject<class_265> pieceShape;
        final int currentSize;

        ShapedPoolStructurePiece(class_3790 piece, MutableObject<class_265> pieceShape, int currentSize) {
            this.piece = piece;
            this.pieceShape = pieceShape;
            this.currentSize = currentSize;
        }
    }
}
