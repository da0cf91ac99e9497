/*
 * Stamps one tunnel segment into the world and may pick the next one. executeProcedure reads x, y,
 * z and the world from a dependency map. When not on the client side, it places the
 * "miningsystemascentwesteast" structure template at that point. It then writes collider blocks at
 * y, y+7, y+14, y-7 and y-14 in that same column. Next it looks 31 blocks along +x, and if none of
 * three heights there holds a collider, it randomly sets one of three segment blocks. Finally it
 * hands the same world and coordinates to ItemDespawningProcedure.
 */
package net.ixderix.dungeonsarise.procedures;

import java.util.HashMap;
import java.util.Map;

import net.ixderix.dungeonsarise.DungeonsAriseModElements;
import net.ixderix.dungeonsarise.block.DungeonColliderBlockBlock;
import net.ixderix.dungeonsarise.block.MiningSystemAscentWestEastBlock;
import net.ixderix.dungeonsarise.block.MiningSystemCircleNorthEastBlock;
import net.ixderix.dungeonsarise.block.MiningSystemNormalWestEastBlock;
import net.minecraft.block.BlockState;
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
public class MiningSystemAscentWestEastUpdateTickProcedure extends DungeonsAriseModElements.ModElement {
	public MiningSystemAscentWestEastUpdateTickProcedure(DungeonsAriseModElements instance) {
		super(instance, 100);
	}

	/**
	 * Needs the keys x, y, z and world. A missing or null value ends the run before anything is
	 * placed, but only a missing key prints an error, so a key mapped to null returns silently.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure MiningSystemAscentWestEastUpdateTick!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure MiningSystemAscentWestEastUpdateTick!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure MiningSystemAscentWestEastUpdateTick!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure MiningSystemAscentWestEastUpdateTick!");
			return;
		}
		// An Integer coordinate is widened and anything else is cast to Double, so a Long or Float
		// here throws ClassCastException. Each value is truncated to int when a BlockPos is built,
		// so 12.9 becomes 12 and -3.5 becomes -3.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// Template loading goes through ServerWorld, so it happens only when this flag is false;
		// the colliders and follow-up below are written either way.
		if (!world.func_201672_e().field_72995_K) {
			Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
					.func_200220_a(new ResourceLocation("dungeons_arise", "miningsystemascentwesteast"));
			// A template that is not found is skipped without a message. Otherwise it is placed
			// with its origin at (x, y, z), with no rotation or mirroring.
			if (template != null)
				template.func_186253_b(world, new BlockPos((int) x, (int) y, (int) z), new PlacementSettings().func_186220_a(Rotation.NONE)
						.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
		}
		{
			// The collider block written here and at the four offsets below is the same block the
			// look-ahead at x+31 tests for.
			BlockPos _bp = new BlockPos((int) (x + 0), (int) (y + 0), (int) z);
			BlockState _bs = DungeonColliderBlockBlock.block.func_176223_P();
			BlockState _bso = world.func_180495_p(_bp);
			// Each property of the block already at this spot is looked up by name on the
			// collider. When the collider declares a property with that name, the old value is
			// copied, so a shared property such as a facing would carry over. Properties the
			// collider lacks are dropped.
			for (Map.Entry<IProperty<?>, Comparable<?>> entry : _bso.func_206871_b().entrySet()) {
				IProperty _property = _bs.func_177230_c().func_176194_O().func_185920_a(entry.getKey().func_177701_a());
				if (_bs.func_196959_b(_property))
					_bs = _bs.func_206870_a(_property, entry.getValue());
			}
			world.func_180501_a(_bp, _bs, 3);
		}
		{
			BlockPos _bp = new BlockPos((int) (x + 0), (int) (y + 7), (int) z);
			BlockState _bs = DungeonColliderBlockBlock.block.func_176223_P();
			BlockState _bso = world.func_180495_p(_bp);
			for (Map.Entry<IProperty<?>, Comparable<?>> entry : _bso.func_206871_b().entrySet()) {
				IProperty _property = _bs.func_177230_c().func_176194_O().func_185920_a(entry.getKey().func_177701_a());
				if (_bs.func_196959_b(_property))
					_bs = _bs.func_206870_a(_property, entry.getValue());
			}
			world.func_180501_a(_bp, _bs, 3);
		}
		{
			BlockPos _bp = new BlockPos((int) (x + 0), (int) (y + 14), (int) z);
			BlockState _bs = DungeonColliderBlockBlock.block.func_176223_P();
			BlockState _bso = world.func_180495_p(_bp);
			for (Map.Entry<IProperty<?>, Comparable<?>> entry : _bso.func_206871_b().entrySet()) {
				IProperty _property = _bs.func_177230_c().func_176194_O().func_185920_a(entry.getKey().func_177701_a());
				if (_bs.func_196959_b(_property))
					_bs = _bs.func_206870_a(_property, entry.getValue());
			}
			world.func_180501_a(_bp, _bs, 3);
		}
		{
			BlockPos _bp = new BlockPos((int) (x + 0), (int) (y - 7), (int) z);
			BlockState _bs = DungeonColliderBlockBlock.block.func_176223_P();
			BlockState _bso = world.func_180495_p(_bp);
			for (Map.Entry<IProperty<?>, Comparable<?>> entry : _bso.func_206871_b().entrySet()) {
				IProperty _property = _bs.func_177230_c().func_176194_O().func_185920_a(entry.getKey().func_177701_a());
				if (_bs.func_196959_b(_property))
					_bs = _bs.func_206870_a(_property, entry.getValue());
			}
			world.func_180501_a(_bp, _bs, 3);
		}
		{
			BlockPos _bp = new BlockPos((int) (x + 0), (int) (y - 14), (int) z);
			BlockState _bs = DungeonColliderBlockBlock.block.func_176223_P();
			BlockState _bso = world.func_180495_p(_bp);
			for (Map.Entry<IProperty<?>, Comparable<?>> entry : _bso.func_206871_b().entrySet()) {
				IProperty _property = _bs.func_177230_c().func_176194_O().func_185920_a(entry.getKey().func_177701_a());
				if (_bs.func_196959_b(_property))
					_bs = _bs.func_206870_a(_property, entry.getValue());
			}
			world.func_180501_a(_bp, _bs, 3);
		}
		// The next segment is chosen only if none of y, y+7 or y-7 at x+31 already holds a
		// collider, so this branch does not overwrite a marked spot.
		if ((world.func_180495_p(new BlockPos((int) (x + 31), (int) (y + 0), (int) z)).func_177230_c() != DungeonColliderBlockBlock.block
				.func_176223_P().func_177230_c())
				&& (world.func_180495_p(new BlockPos((int) (x + 31), (int) (y + 7), (int) z)).func_177230_c() != DungeonColliderBlockBlock.block.func_176223_P()
						.func_177230_c())
				&& (world.func_180495_p(new BlockPos((int) (x + 31), (int) (y - 7), (int) z)).func_177230_c() != DungeonColliderBlockBlock.block.func_176223_P()
						.func_177230_c())) {
			// Each else-if draws a fresh random number. The normal piece at y has probability 0.5,
			// the ascent piece at y-7 has 0.5×0.5 = 0.25, and the circle piece at y has 0.125.
			// With the remaining 0.125 nothing is placed. The chosen block is set in its default
			// state, with no properties copied.
			if (Math.random() < 0.5) {
				world.func_180501_a(new BlockPos((int) (x + 31), (int) (y - 0), (int) z), MiningSystemNormalWestEastBlock.block.func_176223_P(), 3);
			} else if (Math.random() < 0.5) {
				// The ascent piece is set 7 below y, the same step as the collider spacing.
				world.func_180501_a(new BlockPos((int) (x + 31), (int) (y - 7), (int) z), MiningSystemAscentWestEastBlock.block.func_176223_P(), 3);
			} else if (Math.random() < 0.5) {
				world.func_180501_a(new BlockPos((int) (x + 31), (int) (y - 0), (int) z), MiningSystemCircleNorthEastBlock.block.func_176223_P(), 3);
			}
		}
		// A new map is built, so x, y and z go on as Double even when they arrived as Integer.
		Map<String, Object> $_dependencies = new HashMap<>();
		$_dependencies.put("world", world);
		$_dependencies.put("x", x);
		$_dependencies.put("y", y);
		$_dependencies.put("z", z);
		ItemDespawningProcedure.executeProcedure($_dependencies);
	}
}
