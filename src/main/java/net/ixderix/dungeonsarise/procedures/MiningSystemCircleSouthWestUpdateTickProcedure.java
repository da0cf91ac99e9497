/*
 * Places the dungeons_arise template miningsystemcirclesouthwest at the given block, marks five
 * heights above and below that block with the collider block, and may then seed one new piece in
 * the cell at x-31. executeProcedure reads x, y, z and world from the dependency map and returns
 * early if any of them is null. The template is placed only on the branch that casts the world to
 * ServerWorld. The collider writes come after the template, so the properties they copy are taken
 * from what the template left at each spot. The final neighbour check reads colliders that other
 * pieces wrote at the same three heights.
 */
package net.ixderix.dungeonsarise.procedures;

import com.google.common.collect.UnmodifiableIterator;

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
public class MiningSystemCircleSouthWestUpdateTickProcedure extends DungeonsAriseModElements.ModElement {
	public MiningSystemCircleSouthWestUpdateTickProcedure(DungeonsAriseModElements instance) {
		super(instance, 104);
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key mapped to null returns silently. Only a missing key prints the error. Either case
		// ends the run before any block is touched, and the same rule holds for y, z and world
		// below.
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure MiningSystemCircleSouthWestUpdateTick!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure MiningSystemCircleSouthWestUpdateTick!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure MiningSystemCircleSouthWestUpdateTick!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err
						.println("Failed to load dependency world for procedure MiningSystemCircleSouthWestUpdateTick!");
			return;
		}
		// A coordinate may arrive as an Integer, which is widened. Any other value is cast to
		// Double, so a Long or Float here would throw ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x")
				: (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y")
				: (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z")
				: (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// The template is placed only while field_72995_K is false, the branch where the world is
		// cast to ServerWorld. The colliders below are written either way.
		if (!world.func_201672_e().field_72995_K) {
			Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h().func_200220_a(
					new ResourceLocation("dungeons_arise", "miningsystemcirclesouthwest"));
			// If the lookup yields null, the template is skipped and only the colliders are
			// written. When found, it is placed at the truncated position with no rotation and no
			// mirror.
			if (template != null)
				template.func_186253_b(world, new BlockPos((int) x, (int) y, (int) z),
						new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
								.func_186218_a(null).func_186222_a(false));
		}
		// (int) truncates toward zero, so x = -3.7 becomes -3 and 3.7 becomes 3. Every position in
		// this method is built the same way.
		BlockPos _bp = new BlockPos((int) x, (int) y, (int) z);
		BlockState _bs = DungeonColliderBlockBlock.block.func_176223_P();
		// This read happens after the template placement, so the copied properties come from
		// whatever the template put at this block.
		BlockState _bso = world.func_180495_p(_bp);
		// carry over the properties of the replaced state that the collider block also has
		for (UnmodifiableIterator iterator = _bso.func_206871_b().entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			IProperty _property = _bs.func_177230_c().func_176194_O().func_185920_a(((IProperty) entry.getKey()).func_177701_a());
			if (_bs.func_196959_b(_property)) {
				_bs = (BlockState) _bs.func_206870_a(_property, (Comparable) entry.getValue());
			}
		}
		// This is the first of five collider marks, at y, y+7, y+14, y-7 and y-14. With y = 40
		// they land at 40, 47, 54, 33 and 26.
		world.func_180501_a(_bp, _bs, 3);
		{
			// Each of the following blocks repeats the same property copy and write at one further
			// height, keeping the 7-block spacing.
			BlockPos _bp1 = new BlockPos((int) x, (int) (y + 7.0), (int) z);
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
			BlockPos _bp1 = new BlockPos((int) x, (int) (y + 14.0), (int) z);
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
			BlockPos _bp1 = new BlockPos((int) x, (int) (y - 7.0), (int) z);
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
			BlockPos _bp1 = new BlockPos((int) x, (int) (y - 14.0), (int) z);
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
		// A collider at any of the three levels at x-31 counts as an occupied cell, and then no
		// new piece is set.
		if (!((world.func_180495_p(new BlockPos((int) (x - 31), (int) y, (int) z))
				.func_177230_c() == DungeonColliderBlockBlock.block.func_176223_P().func_177230_c())
				|| ((world.func_180495_p(new BlockPos((int) (x - 31), (int) (y + 7), (int) z))
						.func_177230_c() == DungeonColliderBlockBlock.block.func_176223_P().func_177230_c())
						|| (world.func_180495_p(new BlockPos((int) (x - 31), (int) (y - 7), (int) z))
								.func_177230_c() == DungeonColliderBlockBlock.block.func_176223_P().func_177230_c()))))
			if (Math.random() < 0.4) {
				// Each else-if draws a fresh Math.random(), so the chances compound. Normal
				// west-east at y has 0.4, ascent at y-7 has 0.6 × 0.6 = 0.36, circle north-east at
				// y has 0.6 × 0.4 × 0.5 = 0.12, and the remaining 0.12 places nothing.
				world.func_180501_a(new BlockPos((int) (x - 31), (int) y, (int) z),
						MiningSystemNormalWestEastBlock.block.func_176223_P(), 3);
			} else if (Math.random() < 0.6) {
				// The ascent piece goes one level lower, at y-7, which is one of the three heights
				// the occupancy check reads.
				world.func_180501_a(new BlockPos((int) (x - 31), (int) (y - 7), (int) z),
						MiningSystemAscentWestEastBlock.block.func_176223_P(), 3);
			} else if (Math.random() < 0.5) {
				// The circle piece is written at the same height y, in the same x-31 cell the
				// other branches use.
				world.func_180501_a(new BlockPos((int) (x - 31), (int) y, (int) z),
						MiningSystemCircleNorthEastBlock.block.func_176223_P(), 3);
			}
	}
}
