/*
 * Turns a path marker into gravel on the ground beneath it. Unless the world's wda_devmode flag is
 * set, it removes the marker and walks down the column past blocks the loop treats as not ground.
 * If the first ground block is one of four listed blocks, it replaces that block with
 * Blocks.field_150351_n and clears a field_150433_aE block sitting directly on top. In dev mode
 * the marker is left untouched.
 */
package net.ixderix.dungeonsarise.procedures;

import java.util.Locale;
import java.util.Map;

import net.ixderix.dungeonsarise.DungeonsAriseModElements;
import net.ixderix.dungeonsarise.DungeonsAriseModVariables;
import net.minecraft.block.Blocks;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;

@DungeonsAriseModElements.ModElement.Tag
public class GravelPathUpdateTickProcedure extends DungeonsAriseModElements.ModElement {
	public GravelPathUpdateTickProcedure(DungeonsAriseModElements instance) {
		super(instance, 223);
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		// An absent key logs to standard error and returns, while a key present with a null value
		// returns silently.
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure GravelPathUpdateTick!");

			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure GravelPathUpdateTick!");

			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure GravelPathUpdateTick!");

			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure GravelPathUpdateTick!");

			return;
		}

		// Coordinates must be Integer or Double, and any other type fails the cast. They are cast
		// to int whenever a BlockPos is built.
		double x = dependencies.get("x") instanceof Integer ? ((Integer) (dependencies.get("x"))).intValue()
				: ((Double) (dependencies.get("x"))).doubleValue();
		double y = dependencies.get("y") instanceof Integer ? ((Integer) (dependencies.get("y"))).intValue()
				: ((Double) (dependencies.get("y"))).doubleValue();
		double z = dependencies.get("z") instanceof Integer ? ((Integer) (dependencies.get("z"))).intValue()
				: ((Double) (dependencies.get("z"))).doubleValue();
			IWorld world = (IWorld) dependencies.get("world");
			double yvar = 0;
			// With wda_devmode set, nothing in the world changes, so the marker block stays where
			// it was placed.
			if (!DungeonsAriseModVariables.MapVariables.get(world).wda_devmode) {
				// The marker is removed first. The descent begins testing at y - 1, so the cleared
				// position itself is never examined by the loop.
				world.func_180501_a(new BlockPos((int) x, (int) y, (int) z), Blocks.field_150350_a.func_176223_P(), 3);
				yvar = y;
				// descend past non-solid blocks, snow layers, logs and leaves to reach the ground
				while (((!(world.func_180495_p(new BlockPos((int) x, (int) (yvar - 1), (int) z)).func_200132_m()))
						|| ((world.func_180495_p(new BlockPos((int) x, (int) (yvar - 1), (int) z)).func_177230_c()) == Blocks.field_150433_aE
								.func_176223_P().func_177230_c())
						|| (BlockTags.func_199896_a()
								.func_199915_b(new ResourceLocation(("logs").toLowerCase(Locale.ENGLISH)))
								.func_199685_a_(
										(world.func_180495_p(new BlockPos((int) x, (int) (yvar - 1), (int) z)).func_177230_c())))
						|| (BlockTags.func_199896_a()
								.func_199915_b(new ResourceLocation(("leaves").toLowerCase(Locale.ENGLISH)))
								.func_199685_a_((world.func_180495_p(new BlockPos((int) x, (int) (yvar - 1), (int) z))
										.func_177230_c()))))) {
					yvar = yvar - 1;
				}
				// Only the four listed blocks are converted. Any other ground leaves the column
				// unchanged apart from the removed marker.
				if ((((world.func_180495_p(new BlockPos((int) x, (int) (yvar - 1), (int) z)).func_177230_c()) == Blocks.field_196658_i
						.func_176223_P().func_177230_c())
						|| ((world.func_180495_p(new BlockPos((int) x, (int) (yvar - 1), (int) z)).func_177230_c()) == Blocks.field_150354_m
								.func_176223_P().func_177230_c())
						|| ((world.func_180495_p(new BlockPos((int) x, (int) (yvar - 1), (int) z)).func_177230_c()) == Blocks.field_150348_b
								.func_176223_P().func_177230_c())
						|| ((world.func_180495_p(new BlockPos((int) x, (int) (yvar - 1), (int) z)).func_177230_c()) == Blocks.field_196604_cC
								.func_176223_P().func_177230_c()))) {
					// The replacement is written with flag 3, the same flag every block change in
					// these procedures uses.
					world.func_180501_a(new BlockPos((int) x, (int) (yvar - 1), (int) z),
							Blocks.field_150351_n.func_176223_P(), 3);
					// The block resting at yvar, directly above the converted one, is cleared only
					// if it is field_150433_aE. When yvar still equals y, that position was
					// already emptied at the start.
					if (((world.func_180495_p(new BlockPos((int) x, (int) yvar, (int) z)).func_177230_c()) == Blocks.field_150433_aE
							.func_176223_P().func_177230_c())) {
						world.func_180501_a(new BlockPos((int) x, (int) yvar, (int) z),
								Blocks.field_150350_a.func_176223_P(), 3);
					}
				}
			}
	}
}
