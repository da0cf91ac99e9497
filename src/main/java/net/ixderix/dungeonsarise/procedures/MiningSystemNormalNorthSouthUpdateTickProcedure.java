/*
 * Places the dungeons_arise template miningsystemnormalnorthsouth at the given block, unless the
 * block at height 55 in the same column is a FlowingFluidBlock. It then marks five heights with
 * the collider block and may seed new pieces 31 blocks away along z on both sides.
 * executeProcedure reads x, y, z and world from the dependency map and returns early if any of
 * them is null. The z+31 and z-31 cells are checked independently, so one call can seed zero, one
 * or two neighbours. ItemDespawningProcedure is called last on every run that passes the
 * dependency checks.
 */
package net.ixderix.dungeonsarise.procedures;

import com.google.common.collect.UnmodifiableIterator;

import java.util.HashMap;
import java.util.Map;

import net.ixderix.dungeonsarise.DungeonsAriseModElements;
import net.ixderix.dungeonsarise.block.DungeonColliderBlockBlock;
import net.ixderix.dungeonsarise.block.MiningSystemAscentNorthSouthBlock;
import net.ixderix.dungeonsarise.block.MiningSystemNormalNorthSouthBlock;
import net.ixderix.dungeonsarise.block.MiningSystemTripleNorthSouthEastBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.state.IProperty;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.gen.feature.template.PlacementSettings;
import net.minecraft.world.gen.feature.template.Template;
import net.minecraft.world.server.ServerWorld;

@DungeonsAriseModElements.ModElement.Tag
public class MiningSystemNormalNorthSouthUpdateTickProcedure extends DungeonsAriseModElements.ModElement {
	public MiningSystemNormalNorthSouthUpdateTickProcedure(DungeonsAriseModElements instance) {
		super(instance, 97);
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key mapped to null returns silently, and only a missing key prints the error. The same
		// holds for y, z and world.
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure MiningSystemNormalNorthSouthUpdateTick!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure MiningSystemNormalNorthSouthUpdateTick!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure MiningSystemNormalNorthSouthUpdateTick!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println(
						"Failed to load dependency world for procedure MiningSystemNormalNorthSouthUpdateTick!");
			return;
		}
		// Integers are widened and any other value is cast to Double, so a Long here would throw
		// ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x")
				: (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y")
				: (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z")
				: (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// The test always reads height 55, not y. A piece at any y is therefore skipped when that
		// column holds a FlowingFluidBlock at 55, and only the item procedure at the end still
		// runs.
		if (!(world.func_180495_p(new BlockPos((int) x, (int) 55, (int) z))
				.func_177230_c() instanceof FlowingFluidBlock)) {
			// The template is placed only while field_72995_K is false, the branch that casts to
			// ServerWorld. A null lookup skips placement, but the colliders are still written.
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h().func_200220_a(
						new ResourceLocation("dungeons_arise", "miningsystemnormalnorthsouth"));
				if (template != null)
					template.func_186253_b(world, new BlockPos((int) x, (int) y, (int) z),
							new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
									.func_186218_a(null).func_186222_a(false));
			}
			BlockPos _bp = new BlockPos((int) x, (int) y, (int) z);
			BlockState _bs = DungeonColliderBlockBlock.block.func_176223_P();
			// This read follows the template placement, so the properties copied onto the collider
			// come from the template's block at this spot.
			BlockState _bso = world.func_180495_p(_bp);
			// carry over the properties of the replaced state that the collider block also has
			for (UnmodifiableIterator iterator = _bso.func_206871_b().entrySet().iterator(); iterator.hasNext();) {
				Map.Entry entry = (Map.Entry) iterator.next();
				IProperty _property = _bs.func_177230_c().func_176194_O()
						.func_185920_a(((IProperty) entry.getKey()).func_177701_a());
				if (_bs.func_196959_b(_property)) {
					_bs = (BlockState) _bs.func_206870_a(_property, (Comparable) entry.getValue());
				}
			}
			// This is the first of five collider marks, 7 apart. With y = 40 they are written at
			// 40, 47, 54, 33 and 26; the blocks below handle the other four.
			world.func_180501_a(_bp, _bs, 3);
			{
				// Same property copy as above, one level up. The z+31 and z-31 checks later read
				// this height, y-7 and y on other pieces' cells.
				BlockPos _bp1 = new BlockPos((int) x, (int) (y + 7), (int) z);
				BlockState _bs1 = DungeonColliderBlockBlock.block.func_176223_P();
				BlockState _bso1 = world.func_180495_p(_bp1);
				for (UnmodifiableIterator iterator = _bso1.func_206871_b().entrySet().iterator(); iterator.hasNext();) {
					Map.Entry entry = (Map.Entry) iterator.next();
					IProperty _property = _bs1.func_177230_c().func_176194_O()
							.func_185920_a(((IProperty) entry.getKey()).func_177701_a());
					if (_bs1.func_196959_b(_property)) {
						_bs1 = (BlockState) _bs1.func_206870_a(_property, (Comparable) entry.getValue());
					}
				}
				world.func_180501_a(_bp1, _bs1, 3);
			}
			{
				BlockPos _bp1 = new BlockPos((int) x, (int) (y + 14), (int) z);
				BlockState _bs1 = DungeonColliderBlockBlock.block.func_176223_P();
				BlockState _bso1 = world.func_180495_p(_bp1);
				for (UnmodifiableIterator iterator = _bso1.func_206871_b().entrySet().iterator(); iterator.hasNext();) {
					Map.Entry entry = (Map.Entry) iterator.next();
					IProperty _property = _bs1.func_177230_c().func_176194_O()
							.func_185920_a(((IProperty) entry.getKey()).func_177701_a());
					if (_bs1.func_196959_b(_property)) {
						_bs1 = (BlockState) _bs1.func_206870_a(_property, (Comparable) entry.getValue());
					}
				}
				world.func_180501_a(_bp1, _bs1, 3);
			}
			{
				BlockPos _bp1 = new BlockPos((int) x, (int) (y - 7), (int) z);
				BlockState _bs1 = DungeonColliderBlockBlock.block.func_176223_P();
				BlockState _bso1 = world.func_180495_p(_bp1);
				for (UnmodifiableIterator iterator = _bso1.func_206871_b().entrySet().iterator(); iterator.hasNext();) {
					Map.Entry entry = (Map.Entry) iterator.next();
					IProperty _property = _bs1.func_177230_c().func_176194_O()
							.func_185920_a(((IProperty) entry.getKey()).func_177701_a());
					if (_bs1.func_196959_b(_property)) {
						_bs1 = (BlockState) _bs1.func_206870_a(_property, (Comparable) entry.getValue());
					}
				}
				world.func_180501_a(_bp1, _bs1, 3);
			}
			{
				// The lowest mark, y-14, is not read by any occupancy check in this method.
				BlockPos _bp1 = new BlockPos((int) x, (int) (y - 14), (int) z);
				BlockState _bs1 = DungeonColliderBlockBlock.block.func_176223_P();
				BlockState _bso1 = world.func_180495_p(_bp1);
				for (UnmodifiableIterator iterator = _bso1.func_206871_b().entrySet().iterator(); iterator.hasNext();) {
					Map.Entry entry = (Map.Entry) iterator.next();
					IProperty _property = _bs1.func_177230_c().func_176194_O()
							.func_185920_a(((IProperty) entry.getKey()).func_177701_a());
					if (_bs1.func_196959_b(_property)) {
						_bs1 = (BlockState) _bs1.func_206870_a(_property, (Comparable) entry.getValue());
					}
				}
				world.func_180501_a(_bp1, _bs1, 3);
			}
			// Cell at z+31 counts as occupied if a collider sits at y, y+7 or y-7 there; in that
			// case nothing is seeded on this side.
			if (!((world.func_180495_p(new BlockPos((int) x, (int) y, (int) (z + 31)))
					.func_177230_c() == DungeonColliderBlockBlock.block.func_176223_P().func_177230_c())
					|| ((world.func_180495_p(new BlockPos((int) x, (int) (y + 7), (int) (z + 31)))
							.func_177230_c() == DungeonColliderBlockBlock.block.func_176223_P().func_177230_c())
							|| (world.func_180495_p(new BlockPos((int) x, (int) (y - 7), (int) (z + 31)))
									.func_177230_c() == DungeonColliderBlockBlock.block.func_176223_P()
											.func_177230_c()))))
				if (Math.random() < 0.33) {
					// An outer 0.33 followed by an inner 0.5 gives about 0.165 each for a normal
					// piece and a triple piece at y.
					if (Math.random() < 0.5) {
						world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z + 31)),
								MiningSystemNormalNorthSouthBlock.block.func_176223_P(), 3);
					} else {
						world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z + 31)),
								MiningSystemTripleNorthSouthEastBlock.block.func_176223_P(), 3);
					}
				} else if (Math.random() < 0.5 && !(world.func_180495_p(new BlockPos((int) x, (int) (y - 7), (int) z))
						.func_177230_c() == Blocks.field_201940_ji.func_176223_P().func_177230_c())) {
					// This is reached with about 0.67 × 0.5 ≈ 0.335 when the block at y-7 in this
					// piece's own column is not field_201940_ji. Because && short-circuits, that
					// block is read only after the random draw passes. The ascent is written at
					// y-7 of the z+31 cell.
					world.func_180501_a(new BlockPos((int) x, (int) (y - 7), (int) (z + 31)),
							MiningSystemAscentNorthSouthBlock.block.func_176223_P(), 3);
				} else if (Math.random() < 0.33) {
					// The fallback triple draws a fresh 0.33, giving about 0.11 overall. When the
					// block tested above is field_201940_ji, the ascent branch is never taken and
					// this rises to 0.67 × 0.33 ≈ 0.22.
					world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z + 31)),
							MiningSystemTripleNorthSouthEastBlock.block.func_176223_P(), 3);
				}
			// The same occupancy check is mirrored to z-31. It runs whether or not the z+31 side
			// seeded a piece, and that piece lies outside the cells read here.
			if (!((world.func_180495_p(new BlockPos((int) x, (int) y, (int) (z - 31)))
					.func_177230_c() == DungeonColliderBlockBlock.block.func_176223_P().func_177230_c())
					|| ((world.func_180495_p(new BlockPos((int) x, (int) (y + 7), (int) (z - 31)))
							.func_177230_c() == DungeonColliderBlockBlock.block.func_176223_P().func_177230_c())
							|| (world.func_180495_p(new BlockPos((int) x, (int) (y - 7), (int) (z - 31)))
									.func_177230_c() == DungeonColliderBlockBlock.block.func_176223_P()
											.func_177230_c()))))
				if (Math.random() < 0.33) {
					// The same split applies: about 0.165 each for normal and triple at y.
					if (Math.random() < 0.5) {
						world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z - 31)),
								MiningSystemNormalNorthSouthBlock.block.func_176223_P(), 3);
					} else {
						world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z - 31)),
								MiningSystemTripleNorthSouthEastBlock.block.func_176223_P(), 3);
					}
				} else if (Math.random() < 0.5 && !(world.func_180495_p(new BlockPos((int) x, (int) y, (int) z))
						.func_177230_c() == Blocks.field_201940_ji.func_176223_P().func_177230_c())) {
					// On this side the block test reads (x, y, z) rather than y-7, and the ascent
					// is written at height y, not y-7, in the z-31 cell.
					world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z - 31)),
							MiningSystemAscentNorthSouthBlock.block.func_176223_P(), 3);
				} else if (Math.random() < 0.33) {
					// This fallback triple has the same chance as on the z+31 side: about 0.11, or
					// 0.22 when the tested block is field_201940_ji.
					world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z - 31)),
							MiningSystemTripleNorthSouthEastBlock.block.func_176223_P(), 3);
				}
		}
		{
			// A fresh map is built on each call. x, y and z go in boxed as Double, because they
			// were widened to double above.
			HashMap<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("world", world);
			$_dependencies.put("x", x);
			$_dependencies.put("y", y);
			$_dependencies.put("z", z);
			// This runs on every call that passed the dependency checks, including when the fluid
			// test skipped the piece and its colliders.
			ItemDespawningProcedure.executeProcedure($_dependencies);
		}
	}
}
