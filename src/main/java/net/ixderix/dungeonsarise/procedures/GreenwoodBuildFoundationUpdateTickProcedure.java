/*
 * Replaces the block at a given position and then randomly stamps one saved structure near it,
 * loaded by name from the "dungeons_arise" namespace. The static executeProcedure does all the
 * work from a dependency map that must hold x, y, z and world. A chain of independent
 * Math.random() draws picks a house, one of two bars or a tower. A further draw picks one of two
 * placements: offset by -15 on x and z with no rotation, or by +15 with a half turn. Nothing is
 * stored between calls, so each call rolls afresh.
 */
package net.ixderix.dungeonsarise.procedures;

import java.util.Map;

import net.ixderix.dungeonsarise.DungeonsAriseModElements;
import net.minecraft.block.Blocks;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.gen.feature.template.PlacementSettings;
import net.minecraft.world.gen.feature.template.Template;
import net.minecraft.world.server.ServerWorld;

@DungeonsAriseModElements.ModElement.Tag
public class GreenwoodBuildFoundationUpdateTickProcedure extends DungeonsAriseModElements.ModElement {
	/**
	 * Hands the shared mod-elements instance and this element's fixed number to the base class;
	 * executeProcedure is static and never uses the instance.
	 */
	public GreenwoodBuildFoundationUpdateTickProcedure(DungeonsAriseModElements instance) {
		super(instance, 263);
	}

	/**
	 * Returns early, doing nothing, unless all four dependencies are present and non-null.
	 * Otherwise it always writes one block, then places at most one structure.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A null value stops the procedure in both cases, but the error line is printed only when
		// the key is absent altogether; a key mapped to null returns silently.
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure GreenwoodBuildFoundationUpdateTick!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure GreenwoodBuildFoundationUpdateTick!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure GreenwoodBuildFoundationUpdateTick!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure GreenwoodBuildFoundationUpdateTick!");
			return;
		}
		// Coordinates may arrive as Integer or Double; any other value goes through the Double
		// cast, so a different boxed type would throw ClassCastException here.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		{
			// This write happens before any random choice, so it occurs on every call that gets
			// past the checks. The (int) casts truncate toward zero, so x = -3.7 writes at -3, not
			// -4.
			world.func_180501_a(new BlockPos((int) x, (int) y, (int) z), Blocks.field_150350_a.func_176223_P(), 3);
		}
		// Each test calls Math.random() again, so the branch odds multiply: 0.25 here for the
		// house, then 0.75 × 0.25 = 0.1875 for the first bar, 0.75 × 0.75 × 0.25 = 0.140625 for
		// the second bar and the remaining 0.421875 for the tower.
		if (Math.random() < 0.25) {
			// A separate draw picks the placement, each way with probability one half,
			// independently of which structure was chosen.
			if (Math.random() > 0.5) {
				// The cast to ServerWorld below is only reached when this flag on func_201672_e()
				// is false.
				if (!world.func_201672_e().field_72995_K) {
					// Looks up the template by namespaced name each time; nothing is cached
					// between calls.
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "greenwoodhouse1"));
					// A null lookup skips placement, leaving only the block written above. For x =
					// 100.7 and z = -20.3 the corner is (int)85.7 = 85 and (int)-35.3 = -35, since
					// the offset is applied before truncation.
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) y, (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null)
										.func_186222_a(false));
				}
			} else {
				// Mirrors the branch above with a +15 offset on x and z and Rotation.CLOCKWISE_180
				// in place of NONE.
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "greenwoodhouse1"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) y, (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE)
										.func_186218_a(null).func_186222_a(false));
				}
			}
		} else if (Math.random() < 0.25) {
			// Reached with probability 0.75 × 0.25 = 0.1875. It uses the same half-and-half split
			// between the -15 unrotated placement and the +15 half-turn placement.
			if (Math.random() > 0.5) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "greenwoodbar1"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) y, (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null)
										.func_186222_a(false));
				}
			} else {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "greenwoodbar1"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) y, (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE)
										.func_186218_a(null).func_186222_a(false));
				}
			}
		} else if (Math.random() < 0.25) {
			// Reached with probability 0.140625, after both earlier draws failed. The orientation
			// split and offsets match the other branches.
			if (Math.random() > 0.5) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "greenwoodbar2"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) y, (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null)
										.func_186222_a(false));
				}
			} else {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "greenwoodbar2"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) y, (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE)
										.func_186218_a(null).func_186222_a(false));
				}
			}
		} else if (Math.random() > 0.5) {
			// Here the orientation draw is folded into the else-if itself, so this unrotated tower
			// placement at -15 gets half of the remaining 0.421875, about 0.211.
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
						.func_200220_a(new ResourceLocation("dungeons_arise", "greenwoodtower1"));
				if (template != null)
					template.func_186253_b(world, new BlockPos((int) (x - 15), (int) y, (int) (z - 15)),
							new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null)
									.func_186222_a(false));
			}
		} else {
			// Final fallback: the half-turn tower at +15, also about 0.211, and reached whenever
			// every earlier draw failed.
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
						.func_200220_a(new ResourceLocation("dungeons_arise", "greenwoodtower1"));
				// As in the other branches, a missing template means no structure is placed, while
				// the earlier block write still stands.
				if (template != null)
					template.func_186253_b(world, new BlockPos((int) (x + 15), (int) y, (int) (z + 15)),
							new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null)
									.func_186222_a(false));
			}
		}
	}
}
