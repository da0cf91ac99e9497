/*
 * Replaces the block at the given position with a copy of its neighbour at z-1, carrying over
 * properties of the replaced block that share a name with the neighbour's. When the waystones mod
 * is loaded and the world's waystones_compatibility flag is set, it also places the dungeons_arise
 * waystone template beside it on the server. The whole step is skipped while the per-world
 * wda_devmode flag is on. Both inner branches perform the same block copy and differ only in the
 * template step.
 */
package net.ixderix.dungeonsarise.procedures;

import java.util.Map;

import net.ixderix.dungeonsarise.DungeonsAriseModElements;
import net.ixderix.dungeonsarise.DungeonsAriseModVariables;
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
import net.minecraftforge.fml.ModList;

@DungeonsAriseModElements.ModElement.Tag
public class WaystonesCompatFoundationUpdateTickProcedure extends DungeonsAriseModElements.ModElement {
	public WaystonesCompatFoundationUpdateTickProcedure(DungeonsAriseModElements instance) {
		super(instance, 248);
	}

	/**
	 * Expects "x", "y", "z" as Integer or Double and "world" as an IWorld; a missing key logs an
	 * error and returns, and a null value returns silently.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure WaystonesCompatFoundationUpdateTick!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure WaystonesCompatFoundationUpdateTick!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure WaystonesCompatFoundationUpdateTick!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure WaystonesCompatFoundationUpdateTick!");
			return;
		}
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// With devmode on, the method returns without changing the world.
		if (!(DungeonsAriseModVariables.MapVariables.get(world).wda_devmode)) {
			if (ModList.get().isLoaded("waystones")) {
				BlockPos _bp = new BlockPos((int) x, (int) y, (int) z);
				// The source state is read one block toward negative z; if that neighbour is a
				// different block, only properties whose names it also defines take the replaced
				// block's values, and the rest keep the neighbour's values.
				BlockState _bs = world.func_180495_p(new BlockPos((int) x, (int) y, (int) (z - 1)));
				BlockState _bso = world.func_180495_p(_bp);
				// replace this block with the one behind it, keeping the current block's matching properties
				for (Map.Entry<IProperty<?>, Comparable<?>> entry : _bso.func_206871_b().entrySet()) {
					// The match is by property name, looked up in the neighbour block's own state
					// container, so the property object set below always belongs to the neighbour.
					IProperty _property = _bs.func_177230_c().func_176194_O().func_185920_a(entry.getKey().func_177701_a());
					if (_bs.func_196959_b(_property))
						_bs = (BlockState) _bs.func_206870_a(_property, entry.getValue());
				}
				// The copy is written in both branches before any template step.
				world.func_180501_a(_bp, _bs, 3);
				// The template is anchored at (x-1, y+1, z-1), one block up and one back toward
				// negative z, with no rotation; a null lookup places nothing.
				if ((DungeonsAriseModVariables.MapVariables.get(world).waystones_compatibility)) {
					if (!world.func_201672_e().field_72995_K) {
						Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
								.func_200220_a(new ResourceLocation("dungeons_arise", "waystone"));
						if (template != null)
							template.func_186253_b(world, new BlockPos((int) (x - 1), (int) (y + 1), (int) (z - 1)),
									new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
			} else {
				// Without the waystones mod the block copy still happens, but no template is
				// placed, whatever the compatibility flag says.
				BlockPos _bp = new BlockPos((int) x, (int) y, (int) z);
				BlockState _bs = world.func_180495_p(new BlockPos((int) x, (int) y, (int) (z - 1)));
				BlockState _bso = world.func_180495_p(_bp);
				// replace this block with the one behind it, keeping the current block's matching properties
				for (Map.Entry<IProperty<?>, Comparable<?>> entry : _bso.func_206871_b().entrySet()) {
					IProperty _property = _bs.func_177230_c().func_176194_O().func_185920_a(entry.getKey().func_177701_a());
					if (_bs.func_196959_b(_property))
						_bs = (BlockState) _bs.func_206870_a(_property, entry.getValue());
				}
				world.func_180501_a(_bp, _bs, 3);
			}
		}
	}
}
