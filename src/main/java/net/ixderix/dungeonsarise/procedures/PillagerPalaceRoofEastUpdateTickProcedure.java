/*
 * When run at a position, this stamps the pillagerhallroofeast structure template there and puts a
 * randomly chosen tower block 60 and 120 blocks below it. It then sets dungeon collider blocks at
 * the position itself and 95 blocks below. The template is loaded and placed only in the branch
 * where the world is cast to ServerWorld. The tower and collider steps run afterwards whether or
 * not a template was found. Its inputs come through the same x, y, z and world dependency map used
 * by the other procedures here.
 */
package net.ixderix.dungeonsarise.procedures;

import java.util.Map;

import net.ixderix.dungeonsarise.DungeonsAriseModElements;
import net.ixderix.dungeonsarise.block.DungeonColliderBlockBlock;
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
public class PillagerPalaceRoofEastUpdateTickProcedure extends DungeonsAriseModElements.ModElement {
	public PillagerPalaceRoofEastUpdateTickProcedure(DungeonsAriseModElements instance) {
		super(instance, 70);
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		// Absent keys log an error and null-valued keys return quietly; in either case nothing is
		// placed.
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure PillagerPalaceRoofEastUpdateTick!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure PillagerPalaceRoofEastUpdateTick!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure PillagerPalaceRoofEastUpdateTick!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure PillagerPalaceRoofEastUpdateTick!");
			return;
		}
		// Integer and Double are the only accepted coordinate types; any other type throws on the
		// cast.
		double x = (dependencies.get("x") instanceof Integer) ? (int) dependencies.get("x")
				: (double) dependencies.get("x");
		double y = (dependencies.get("y") instanceof Integer) ? (int) dependencies.get("y")
				: (double) dependencies.get("y");
		double z = (dependencies.get("z") instanceof Integer) ? (int) dependencies.get("z")
				: (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		if (!world.func_201672_e().field_72995_K) {
			// The template is looked up by the dungeons_arise namespace and name, and a null
			// result skips placement instead of failing.
			Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
					.func_200220_a(new ResourceLocation("dungeons_arise", "pillagerhallroofeast"));
			if (template != null) {
				// The template's origin goes at the truncated position, with no rotation and no
				// mirroring.
				template.func_186253_b(world, new BlockPos((int) x, (int) y, (int) z),
						new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null)
								.func_186222_a(false));
			}
		}
		// The second draw is independent of the first. So the odds are 0.33 for Tower1, 0.67 ×
		// 0.33 ≈ 0.22 for Tower2, and the remaining ≈ 0.45 for Tower3.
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
		// The lower tower level is drawn again on its own, so the two levels can end up with
		// different tower blocks.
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
			// This runs after the template, so the collider replaces whatever the template left at
			// the origin position.
			BlockPos _bp = new BlockPos((int) x, (int) y, (int) z);
			BlockState _bs = DungeonColliderBlockBlock.block.func_176223_P();
			BlockState _bso = world.func_180495_p(_bp);
			// carry over the properties the new block shares with the old state
			for (Map.Entry<IProperty<?>, Comparable<?>> entry : _bso.func_206871_b().entrySet()) {
				// Properties are matched by name on the collider block's state container. Only
				// those the collider state actually has are copied; any others from the old state
				// are dropped.
				IProperty _property = _bs.func_177230_c().func_176194_O().func_185920_a(entry.getKey().func_177701_a());
				if (_bs.func_196959_b(_property))
					_bs = _bs.func_206870_a(_property, (Comparable) entry.getValue());
			}
			world.func_180501_a(_bp, _bs, 3);
		}
		{
			// This is the same replacement 95 blocks down, which lies between the tower positions
			// at 60 and 120 below.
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
