/*
 * Extends a palace layout along the z axis. On the server it pastes the
 * "pillagerhallbridgenorthsouth" template at the given coordinates. For the two spots 31 blocks
 * away at z-31 and z+31, it then places one of four markers at random, and only where the spot is
 * air: a straight bridge, a four-way bridge, a four-way roof or an end roof. Finally it turns the
 * origin block, and the block 95 below it, into dungeon collider blocks, keeping any block-state
 * properties they share with the blocks already there. Only the template paste is limited to the
 * server side.
 */
package net.ixderix.dungeonsarise.procedures;

import net.ixderix.dungeonsarise.DungeonsAriseModElements;
import net.ixderix.dungeonsarise.block.DungeonColliderBlockBlock;
import net.ixderix.dungeonsarise.block.PillagerPalaceBridgeFourBlock;
import net.ixderix.dungeonsarise.block.PillagerPalaceBridgeNorthSouthBlock;
import net.ixderix.dungeonsarise.block.PillagerPalaceRoofFourBlock;
import net.ixderix.dungeonsarise.block.PillagerPalaceRoofNorthBlock;
import net.ixderix.dungeonsarise.block.PillagerPalaceRoofSouthBlock;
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
public class PillagerPalaceBridgeNorthSouthUpdateTickProcedure extends DungeonsAriseModElements.ModElement {
	public PillagerPalaceBridgeNorthSouthUpdateTickProcedure(DungeonsAriseModElements instance) {
		super(instance, 65);
	}

	/**
	 * Returns before placing anything if x, y, z or world is null; the error line is printed only
	 * when the key is absent, not when it is present but maps to null.
	 */
	public static void executeProcedure(java.util.Map<String, Object> dependencies) {
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure PillagerPalaceBridgeNorthSouthUpdateTick!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure PillagerPalaceBridgeNorthSouthUpdateTick!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure PillagerPalaceBridgeNorthSouthUpdateTick!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure PillagerPalaceBridgeNorthSouthUpdateTick!");
			return;
		}
		// Integer and Double inputs both become a double here; any other boxed type would throw a
		// ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// The template manager is reached through the server world, so a client-side call skips
		// the paste but still runs the marker and collider steps.
		if (!world.func_201672_e().field_72995_K) {
			Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
					.func_200220_a(new ResourceLocation("dungeons_arise", "pillagerhallbridgenorthsouth"));
			// When the template lookup returns null, nothing is pasted and the procedure carries
			// on.
			if (template != null)
				template.func_186253_b(world, new BlockPos((int) x, (int) y, (int) z),
						new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
		}
		// Odds for each side: the outer draw passes 35% of the time, and the inner draw above 0.30
		// passes 70% of that, so the straight bridge comes up 0.35 × 0.70 = 24.5% of the time. The
		// remaining 10.5% splits evenly, 5.25% each, between BridgeFour and RoofFour, and the else
		// branch places RoofSouth 65% of the time.
		if (Math.random() > 0.65) {
			if (world.func_175623_d(new BlockPos((int) x, (int) y, (int) (z - 31)))) {
				// This inner draw happens only after the target is known to be air, whereas the
				// outer draw is made first.
				if (Math.random() > 0.30) {
					world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z - 31)),
							PillagerPalaceBridgeNorthSouthBlock.block.func_176223_P(), 3);
				} else {
					if (Math.random() > 0.50) {
						world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z - 31)),
								PillagerPalaceBridgeFourBlock.block.func_176223_P(), 3);
					} else {
						world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z - 31)), PillagerPalaceRoofFourBlock.block.func_176223_P(), 3);
					}
				}
			}
		} else {
			// If the spot at z-31 is not air, this side gets nothing, whichever branch was drawn.
			if (world.func_175623_d(new BlockPos((int) x, (int) y, (int) (z - 31)))) {
				world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z - 31)), PillagerPalaceRoofSouthBlock.block.func_176223_P(), 3);
			}
		}
		// The +z side repeats the same odds with its own draws, using RoofNorth where the -z side
		// uses RoofSouth.
		if (Math.random() > 0.65) {
			if (world.func_175623_d(new BlockPos((int) x, (int) y, (int) (z + 31)))) {
				if (Math.random() > 0.30) {
					world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z + 31)),
							PillagerPalaceBridgeNorthSouthBlock.block.func_176223_P(), 3);
				} else {
					if (Math.random() > 0.50) {
						world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z + 31)),
								PillagerPalaceBridgeFourBlock.block.func_176223_P(), 3);
					} else {
						world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z + 31)), PillagerPalaceRoofFourBlock.block.func_176223_P(), 3);
					}
				}
			}
		} else {
			if (world.func_175623_d(new BlockPos((int) x, (int) y, (int) (z + 31)))) {
				world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z + 31)), PillagerPalaceRoofNorthBlock.block.func_176223_P(), 3);
			}
		}
		{
			// This comes after the paste so that the collider replaces whatever the template set
			// at the origin.
			BlockPos _bp = new BlockPos((int) x, (int) y, (int) z);
			BlockState _bs = DungeonColliderBlockBlock.block.func_176223_P();
			BlockState _bso = world.func_180495_p(_bp);
			// Copies each property of the existing block whose name also exists on the collider
			// block; properties with other names are dropped.
			for (java.util.Map.Entry<IProperty<?>, Comparable<?>> entry : _bso.func_206871_b().entrySet()) {
				IProperty _property = _bs.func_177230_c().func_176194_O().func_185920_a(entry.getKey().func_177701_a());
				if (_bs.func_196959_b(_property))
					_bs = _bs.func_206870_a(_property, (Comparable) entry.getValue());
			}
			world.func_180501_a(_bp, _bs, 3);
		}
		{
			// A second collider is placed 95 blocks below the origin, built the same way from the
			// block already there; with y = 100 it lands at y = 5.
			BlockPos _bp = new BlockPos((int) x, (int) (y - 95), (int) z);
			BlockState _bs = DungeonColliderBlockBlock.block.func_176223_P();
			BlockState _bso = world.func_180495_p(_bp);
			for (java.util.Map.Entry<IProperty<?>, Comparable<?>> entry : _bso.func_206871_b().entrySet()) {
				IProperty _property = _bs.func_177230_c().func_176194_O().func_185920_a(entry.getKey().func_177701_a());
				if (_bs.func_196959_b(_property))
					_bs = _bs.func_206870_a(_property, (Comparable) entry.getValue());
			}
			world.func_180501_a(_bp, _bs, 3);
		}
	}
}
