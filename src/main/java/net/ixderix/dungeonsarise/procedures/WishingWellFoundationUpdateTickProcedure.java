/*
 * Clears the block at a given position and then, on the branch where the world's field_72995_K
 * flag is false, stamps one of ten structure templates named wishingwell1 through wishingwell10
 * around that spot. It reads x, y, z and a world from a dependency map and chooses the variant
 * through a chain of independent random draws. A second, even draw picks between an unrotated
 * placement with its corner at minus 15 on x and z, and a 180-degree placement with its corner at
 * plus 15. The block change happens on every call that passes the dependency checks, whether or
 * not a template is then placed.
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
public class WishingWellFoundationUpdateTickProcedure extends DungeonsAriseModElements.ModElement {
	/**
	 * Passes the shared mod instance and the number 126 to the ModElement base. The class keeps no
	 * state of its own, and all of its work happens in the static executeProcedure.
	 */
	public WishingWellFoundationUpdateTickProcedure(DungeonsAriseModElements instance) {
		super(instance, 126);
	}

	/**
	 * Expects the keys x, y, z and world in dependencies and returns nothing; its only effects are
	 * the block change and any template placed. Each call draws fresh random numbers, so two calls
	 * at the same position can place different wells or orientations.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key prints to stderr and returns, while a key that is present with a null
		// value returns with no message. The checks run in the order x, y, z, world, so only the
		// first absent key is reported.
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure WishingWellFoundationUpdateTick!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure WishingWellFoundationUpdateTick!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure WishingWellFoundationUpdateTick!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure WishingWellFoundationUpdateTick!");
			return;
		}
		// Coordinates may arrive boxed as Integer or Double. Any other boxed type, such as Long or
		// Float, makes the (double) cast throw ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");

		// Replace the foundation block with air, then place one of the well variants, facing one of two ways
		world.func_180501_a(new BlockPos((int) x, (int) y, (int) z), Blocks.field_150350_a.func_176223_P(), 3);
		// Every else-if makes a new Math.random() draw, so the odds fall off geometrically.
		// wishingwell1 gets 0.1 and wishingwell2 gets 0.9 × 0.1 = 0.09, leaving the final else
		// about 0.387 (0.9 to the ninth power). Changing any 0.1 shifts the share of every later
		// variant.
		if (Math.random() < 0.1) {
			// This draw splits evenly between the two orientations; a value of exactly 0.5 goes to
			// the rotated branch.
			if (Math.random() > 0.5) {
				// The cast to ServerWorld happens only inside this guard. When field_72995_K is
				// true nothing is placed, yet the block at the position has already been
				// overwritten by the call above.
				if (!world.func_201672_e().field_72995_K) {
					// Looks the template up by its dungeons_arise resource location through the
					// func_217485_w().func_186340_h() chain. Nothing is cached here, so every
					// placement repeats the lookup.
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "wishingwell1"));
					// A null template skips placement without a message, leaving only the cleared
					// block. The unrotated corner is (x - 15, y - 8, z - 15); with x = 100, y =
					// 64, z = 200 that is (85, 56, 185). The (int) casts truncate toward zero, so
					// x = -3.7 gives -18.7 and places at -18, not -19.
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (y - 8), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			} else {
				// Same guard and lookup as the unrotated branch; only the corner and the rotation
				// passed below differ.
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "wishingwell1"));
					// The rotated corner is (x + 15, y - 8, z + 15), which is (115, 56, 215) for
					// the example above. Rotation.CLOCKWISE_180 about that corner turns the
					// template's x and z extent back toward smaller values, so both orientations
					// cover ground around the cleared block. The offset and the rotation must
					// change together.
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (y - 8), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			}
		} else if (Math.random() < 0.1) {
			// Reached only when the first draw was 0.1 or more. wishingwell2 uses the same pair of
			// corners and rotations as wishingwell1.
			if (Math.random() > 0.5) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "wishingwell2"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (y - 8), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			} else {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "wishingwell2"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (y - 8), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			}
		} else if (Math.random() < 0.1) {
			// wishingwell3 branch, reached with a chance of 0.9 × 0.9 × 0.1 = 0.081.
			if (Math.random() > 0.5) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "wishingwell3"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (y - 8), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			} else {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "wishingwell3"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (y - 8), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			}
		} else if (Math.random() < 0.1) {
			// wishingwell4 branch, with a chance of 0.9³ × 0.1 ≈ 0.073.
			if (Math.random() > 0.5) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "wishingwell4"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (y - 8), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			} else {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "wishingwell4"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (y - 8), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			}
		} else if (Math.random() < 0.1) {
			// wishingwell5 branch, with a chance of 0.9⁴ × 0.1 ≈ 0.066.
			if (Math.random() > 0.5) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "wishingwell5"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (y - 8), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			} else {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "wishingwell5"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (y - 8), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			}
		} else if (Math.random() < 0.1) {
			// wishingwell6 branch, with a chance of 0.9⁵ × 0.1 ≈ 0.059.
			if (Math.random() > 0.5) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "wishingwell6"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (y - 8), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			} else {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "wishingwell6"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (y - 8), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			}
		} else if (Math.random() < 0.1) {
			// wishingwell7 branch, with a chance of 0.9⁶ × 0.1 ≈ 0.053.
			if (Math.random() > 0.5) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "wishingwell7"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (y - 8), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			} else {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "wishingwell7"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (y - 8), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			}
		} else if (Math.random() < 0.1) {
			// wishingwell8 branch, with a chance of 0.9⁷ × 0.1 ≈ 0.048.
			if (Math.random() > 0.5) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "wishingwell8"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (y - 8), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			} else {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "wishingwell8"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (y - 8), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			}
		} else if (Math.random() < 0.1) {
			// wishingwell9 branch, with a chance of 0.9⁸ × 0.1 ≈ 0.043, the least likely variant.
			if (Math.random() > 0.5) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "wishingwell9"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (y - 8), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			} else {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "wishingwell9"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (y - 8), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			}
		} else {
			// The final else takes every call in which all nine draws reached 0.1, about 0.387 of
			// them. That makes wishingwell10 the most likely single variant, roughly 3.9 times as
			// common as wishingwell1.
			if (Math.random() > 0.5) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "wishingwell10"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (y - 8), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			} else {
				// The rotated branch of wishingwell10 follows the same rule as every other rotated
				// branch: the plus-15 corner pairs with CLOCKWISE_180. Any new variant added to
				// the chain needs both of its branches kept in that pairing.
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "wishingwell10"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (y - 8), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			}
		}
	}
}
