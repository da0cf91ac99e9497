/*
 * Stamps the pillagerhallrooffour template at the position and then fills each of the four
 * horizontal neighbours 31 blocks away with either a bridge block or a roof block. It also places
 * random tower blocks 60 and 120 blocks below and sets dungeon collider blocks at the position and
 * 95 blocks below. Each neighbour is written only when func_175623_d reports true for that spot,
 * and is left untouched otherwise. Every random choice is an independent Math.random() draw, so
 * the four sides and the two tower levels vary separately on each run.
 */
package net.ixderix.dungeonsarise.procedures;

import java.util.Map;

import net.ixderix.dungeonsarise.DungeonsAriseModElements;
import net.ixderix.dungeonsarise.block.DungeonColliderBlockBlock;
import net.ixderix.dungeonsarise.block.PillagerPalaceBridgeNorthSouthBlock;
import net.ixderix.dungeonsarise.block.PillagerPalaceBridgeWestEastBlock;
import net.ixderix.dungeonsarise.block.PillagerPalaceRoofEastBlock;
import net.ixderix.dungeonsarise.block.PillagerPalaceRoofNorthBlock;
import net.ixderix.dungeonsarise.block.PillagerPalaceRoofSouthBlock;
import net.ixderix.dungeonsarise.block.PillagerPalaceRoofWestBlock;
import net.ixderix.dungeonsarise.block.PillagerPalaceTower1Block;
import net.ixderix.dungeonsarise.block.PillagerPalaceTower2Block;
import net.ixderix.dungeonsarise.block.PillagerPalaceTower3Block;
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
public class PillagerPalaceRoofFourUpdateTickProcedure extends DungeonsAriseModElements.ModElement {
	public PillagerPalaceRoofFourUpdateTickProcedure(DungeonsAriseModElements instance) {
		super(instance, 95);
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key prints an error and a null value returns silently; either way no block is
		// placed.
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure PillagerPalaceRoofFourUpdateTick!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure PillagerPalaceRoofFourUpdateTick!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure PillagerPalaceRoofFourUpdateTick!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure PillagerPalaceRoofFourUpdateTick!");
			return;
		}
		// Coordinates must be boxed Integer or Double, and later block positions truncate them
		// toward zero.
		double x = (dependencies.get("x") instanceof Integer) ? (int) dependencies.get("x")
				: (double) dependencies.get("x");
		double y = (dependencies.get("y") instanceof Integer) ? (int) dependencies.get("y")
				: (double) dependencies.get("y");
		double z = (dependencies.get("z") instanceof Integer) ? (int) dependencies.get("z")
				: (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// The template is loaded and placed only in this branch, where the world is cast to
		// ServerWorld. Everything after this branch runs even if no template was found.
		if (!world.func_201672_e().field_72995_K) {
			Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
					.func_200220_a(new ResourceLocation("dungeons_arise", "pillagerhallrooffour"));
			if (template != null) {
				template.func_186253_b(world, new BlockPos((int) x, (int) y, (int) z),
						new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null)
								.func_186222_a(false));
			}
		}
		// Math.random() > 0.6 holds with probability 0.4, so each side gets a bridge about 40% of
		// the time and a roof block about 60%.
		if (Math.random() > 0.6) {
			// Both branches test the same target spot first, so a false result from func_175623_d
			// places nothing on that side.
			if (world.func_175623_d(new BlockPos((int) x, (int) y, (int) (z - 31)))) {
				world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z - 31)),
						PillagerPalaceBridgeNorthSouthBlock.block.func_176223_P(), 3);
			}
		} else {
			// The block names run opposite to the offsets: z - 31 gets the south roof, z + 31 the
			// north, x - 31 the east and x + 31 the west.
			if (world.func_175623_d(new BlockPos((int) x, (int) y, (int) (z - 31)))) {
				world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z - 31)),
						PillagerPalaceRoofSouthBlock.block.func_176223_P(), 3);
			}
		}
		if (Math.random() > 0.6) {
			if (world.func_175623_d(new BlockPos((int) x, (int) y, (int) (z + 31)))) {
				world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z + 31)),
						PillagerPalaceBridgeNorthSouthBlock.block.func_176223_P(), 3);
			}
		} else {
			if (world.func_175623_d(new BlockPos((int) x, (int) y, (int) (z + 31)))) {
				world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z + 31)),
						PillagerPalaceRoofNorthBlock.block.func_176223_P(), 3);
			}
		}
		if (Math.random() > 0.6) {
			// Sides offset along x use the west-east bridge block, and sides along z use the
			// north-south one.
			if (world.func_175623_d(new BlockPos((int) (x - 31), (int) y, (int) z))) {
				world.func_180501_a(new BlockPos((int) (x - 31), (int) y, (int) z),
						PillagerPalaceBridgeWestEastBlock.block.func_176223_P(), 3);
			}
		} else {
			if (world.func_175623_d(new BlockPos((int) (x - 31), (int) y, (int) z))) {
				world.func_180501_a(new BlockPos((int) (x - 31), (int) y, (int) z),
						PillagerPalaceRoofEastBlock.block.func_176223_P(), 3);
			}
		}
		if (Math.random() > 0.6) {
			if (world.func_175623_d(new BlockPos((int) (x + 31), (int) y, (int) z))) {
				world.func_180501_a(new BlockPos((int) (x + 31), (int) y, (int) z),
						PillagerPalaceBridgeWestEastBlock.block.func_176223_P(), 3);
			}
		} else {
			if (world.func_175623_d(new BlockPos((int) (x + 31), (int) y, (int) z))) {
				world.func_180501_a(new BlockPos((int) (x + 31), (int) y, (int) z),
						PillagerPalaceRoofWestBlock.block.func_176223_P(), 3);
			}
		}
		// The chained draws give Tower1 0.33, Tower2 0.67 × 0.33 ≈ 0.22, and Tower3 the remaining
		// ≈ 0.45.
		if (Math.random() < 0.33) {
			world.func_180501_a(new BlockPos((int) x, (int) (y - 60), (int) z),
					PillagerPalaceTower1Block.block.func_176223_P(), 3);
		} else if (Math.random() < 0.33) {
			world.func_180501_a(new BlockPos((int) x, (int) (y - 60), (int) z),
					PillagerPalaceTower2Block.block.func_176223_P(), 3);
		} else {
			world.func_180501_a(new BlockPos((int) x, (int) (y - 60), (int) z),
					PillagerPalaceTower3Block.block.func_176223_P(), 3);
		}
		// The level 120 below draws independently of the level 60 below.
		if (Math.random() < 0.33) {
			world.func_180501_a(new BlockPos((int) x, (int) (y - 120), (int) z),
					PillagerPalaceTower1Block.block.func_176223_P(), 3);
		} else if (Math.random() < 0.33) {
			world.func_180501_a(new BlockPos((int) x, (int) (y - 120), (int) z),
					PillagerPalaceTower2Block.block.func_176223_P(), 3);
		} else {
			world.func_180501_a(new BlockPos((int) x, (int) (y - 120), (int) z),
					PillagerPalaceTower3Block.block.func_176223_P(), 3);
		}
		{
			// This is set after the template and the neighbour blocks, so the collider replaces
			// whatever the template left at the origin.
			BlockPos _bp = new BlockPos((int) x, (int) y, (int) z);
			BlockState _bs = DungeonColliderBlockBlock.block.func_176223_P();
			BlockState _bso = world.func_180495_p(_bp);
			// carry over the properties the new block shares with the old state
			for (Map.Entry<IProperty<?>, Comparable<?>> entry : _bso.func_206871_b().entrySet()) {
				// Each old property is looked up by name on the collider block. Only those the
				// collider state has are copied over, and the rest are dropped.
				IProperty _property = _bs.func_177230_c().func_176194_O().func_185920_a(entry.getKey().func_177701_a());
				if (_bs.func_196959_b(_property))
					_bs = _bs.func_206870_a(_property, (Comparable) entry.getValue());
			}
			world.func_180501_a(_bp, _bs, 3);
		}
		{
			// The same collider replacement is made 95 blocks below, between the two tower
			// positions.
			BlockPos _bp = new BlockPos((int) x, (int) (y - 95), (int) z);
			BlockState _bs = DungeonColliderBlockBlock.block.func_176223_P();
			BlockState _bso = world.func_180495_p(_bp);
			for (Map.Entry<IProperty<?>, Comparable<?>> entry : _bso.func_206871_b().entrySet()) {
				IProperty _property = _bs.func_177230_c().func_176194_O().func_185920_a(entry.getKey().func_177701_a());
				if (_bs.func_196959_b(_property))
					_bs = _bs.func_206870_a(_property, (Comparable) entry.getValue());
			}
			world.func_180501_a(_bp, _bs, 3);
		}
	}
}
