/*
 * Replaces the block at the given coordinates with the default state of Blocks.field_150350_a,
 * then, when the world passes the server check, places one of five ship templates from the
 * dungeons_arise namespace near that spot. The single static method reads x, y, z and world from a
 * dependency map and stops early if any is missing. It then walks a chain of independent random
 * draws to pick the template, and a second draw picks one of two opposite placements. The block
 * change happens before any draw and stands even when no template is placed.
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
public class RandomShipFoundationUpdateTickProcedure extends DungeonsAriseModElements.ModElement {
	public RandomShipFoundationUpdateTickProcedure(DungeonsAriseModElements instance) {
		super(instance, 87);
	}

	/**
	 * Expects the keys "x", "y", "z" and "world"; each coordinate must be an Integer or a Double,
	 * since any other boxed type fails the casts below, and world must be an IWorld.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key and a key mapped to null both stop the method, but only a missing key
		// prints an error, so a present-but-null entry returns silently; y, z and world follow the
		// same pattern.
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure RandomShipFoundationUpdateTick!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure RandomShipFoundationUpdateTick!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure RandomShipFoundationUpdateTick!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure RandomShipFoundationUpdateTick!");
			return;
		}
		// Integer values widen to double and anything else is cast to Double, so 5 and 5.0 give
		// the same x.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// The int casts truncate toward zero, so x = -3.7 targets column -3, not -4.
		world.func_180501_a(new BlockPos((int) x, (int) y, (int) z), Blocks.field_150350_a.func_176223_P(), 3);
		// Each else-if makes a fresh Math.random() draw, so the chances chain: dungeonship3 0.33,
		// dungeonship2 0.67 × 0.33 ≈ 0.221, dungeonship1 0.67 × 0.67 × 0.5 ≈ 0.224, and
		// dungeonship4safe and dungeonship5big split the remaining 0.224 at about 0.112 each.
		if ((double) (Math.random()) < 0.33) {
			// A draw above 0.5 turns the template 180 degrees and anchors it at (x+31, y-2, z+15);
			// otherwise it is unrotated at (x-31, y-2, z-15); a draw of exactly 0.5 takes the
			// unrotated branch.
			if ((double) (Math.random()) > 0.5) {
				// The ServerWorld cast below is reached only when this field is false; when it is
				// true nothing is placed, but the block change above still stands.
				if (!world.func_201672_e().field_72995_K) {
					// The template is looked up by ResourceLocation on every call rather than kept
					// between calls.
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "dungeonship3"));
					// A null lookup skips placement without any message, leaving only the block
					// change.
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x + 31), (int) (y - 2), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null)
										.func_186222_a(false));
				}
			} else {
				// Same lookup as the rotated branch; only the anchor and Rotation.NONE differ, and
				// this pairing repeats for every template below.
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "dungeonship3"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x - 31), (int) (y - 2), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null)
										.func_186222_a(false));
				}
			}
		} else if ((double) (Math.random()) < 0.33) {
			// Reached only when the first draw was at least 0.33 and this chain's draw was below
			// 0.33; orientation is chosen exactly as for dungeonship3.
			if ((double) (Math.random()) > 0.5) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "dungeonship2"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x + 31), (int) (y - 2), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null)
										.func_186222_a(false));
				}
			} else {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "dungeonship2"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x - 31), (int) (y - 2), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null)
										.func_186222_a(false));
				}
			}
		} else if ((double) (Math.random()) < 0.5) {
			if ((double) (Math.random()) > 0.5) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "dungeonship1"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x + 31), (int) (y - 2), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null)
										.func_186222_a(false));
				}
			} else {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "dungeonship1"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x - 31), (int) (y - 2), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null)
										.func_186222_a(false));
				}
			}
		} else if ((double) (Math.random()) < 0.5) {
			// Fourth link of the chain, dungeonship4safe, reached with about 0.112 chance.
			if ((double) (Math.random()) > 0.5) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "dungeonship4safe"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x + 31), (int) (y - 2), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null)
										.func_186222_a(false));
				}
			} else {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "dungeonship4safe"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x - 31), (int) (y - 2), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null)
										.func_186222_a(false));
				}
			}
		} else {
			// Fallback when every draw above failed, dungeonship5big at about 0.112; the chain
			// always names some template, so only a null lookup can leave the spot empty.
			if ((double) (Math.random()) > 0.5) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "dungeonship5big"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x + 31), (int) (y - 2), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null)
										.func_186222_a(false));
				}
			} else {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "dungeonship5big"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x - 31), (int) (y - 2), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null)
										.func_186222_a(false));
				}
			}
		}
	}
}
