/*
 * Builds a stacked temple section around the given position. It first overwrites its own block and
 * places a base template with its corner at (x-31, y, z-31). It then adds four floor layers at y,
 * y+8, y+16 and y+24, each chosen at random from three variants, with left and right variant sets
 * taking turns. Above the top layer, at y+32, it places a roof template when y is at least 195.
 * Below that height it places either the roof or, with chance 0.6, an OrientalTempleTowerBlock.
 */
package net.ixderix.dungeonsarise.procedures;

import java.util.Map;

import net.ixderix.dungeonsarise.DungeonsAriseModElements;
import net.ixderix.dungeonsarise.block.OrientalTempleTowerBlock;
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
public class OrientalTempleTowerUpdateTickProcedure extends DungeonsAriseModElements.ModElement {
	/**
	 * Passes the shared instance and the fixed number 162 to the base element; all the work is in
	 * the static method.
	 */
	public OrientalTempleTowerUpdateTickProcedure(DungeonsAriseModElements instance) {
		super(instance, 162);
	}

	/**
	 * Has no return value; every effect is a block write or template placement in the given world,
	 * made in the fixed order base, four floors, then top.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A null value ends the call, and an error is printed only when the key is missing
		// entirely. All four keys must hold values before anything in the world changes.
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure OrientalTempleTowerUpdateTick!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure OrientalTempleTowerUpdateTick!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure OrientalTempleTowerUpdateTick!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure OrientalTempleTowerUpdateTick!");
			return;
		}
		// Coordinates must arrive as Integer or Double; any other boxed number fails the cast.
		// Later (int) casts truncate toward zero.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// The own block is replaced first, so it changes even if every template lookup below
		// returns null.
		world.func_180501_a(new BlockPos((int) (x), (int) (y), (int) (z)),

					Blocks.field_150350_a.func_176223_P(), 3);
		// The base part is placed before the floors, so any floor template sharing blocks with it
		// overwrites it where they overlap. Every placement uses the same x-31, z-31 corner, so
		// all layers line up horizontally.
		if (!world.func_201672_e().field_72995_K) {
			Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
					.func_186340_h()
					.func_200220_a(new ResourceLocation("dungeons_arise", "orientaltemplepart1"));
			if (template != null) {
				template.func_186253_b(world, new BlockPos((int) ((x - 31)), (int) (y), (int) ((z - 31))), new PlacementSettings()
						.func_186220_a(Rotation.NONE)
						.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
			}
		}
		// Each else-if makes a fresh draw, giving floor variant 1 a chance of 0.3, variant 2 a
		// chance of 0.7 * 0.3 = 0.21 and variant 3 a chance of 0.49. The same split applies to
		// every floor layer below.
		if ((Math.random()) < 0.3) {
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
						.func_186340_h().func_200220_a(
								new ResourceLocation("dungeons_arise", "orientaltemplefloor1left"));
				if (template != null) {
					template.func_186253_b(world, new BlockPos((int) ((x - 31)), (int) (y), (int) ((z - 31))), new PlacementSettings()
							.func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			}
		} else if ((Math.random()) < 0.3) {
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
						.func_186340_h().func_200220_a(
								new ResourceLocation("dungeons_arise", "orientaltemplefloor2left"));
				if (template != null) {
					template.func_186253_b(world, new BlockPos((int) ((x - 31)), (int) (y), (int) ((z - 31))), new PlacementSettings()
							.func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			}
		} else {
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
						.func_186340_h().func_200220_a(
								new ResourceLocation("dungeons_arise", "orientaltemplefloor3left"));
				if (template != null) {
					template.func_186253_b(world, new BlockPos((int) ((x - 31)), (int) (y), (int) ((z - 31))), new PlacementSettings()
							.func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			}
		}
		// The second layer sits 8 blocks above the first and draws from the right-hand variants,
		// with its own independent random choice.
		if ((Math.random()) < 0.3) {
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
						.func_186340_h().func_200220_a(
								new ResourceLocation("dungeons_arise", "orientaltemplefloor1right"));
				if (template != null) {
					template.func_186253_b(world, new BlockPos((int) ((x - 31)), (int) ((y + 8)), (int) ((z - 31))),
							new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
									.func_186218_a(null).func_186222_a(false));
				}
			}
		} else if ((Math.random()) < 0.3) {
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
						.func_186340_h().func_200220_a(
								new ResourceLocation("dungeons_arise", "orientaltemplefloor2right"));
				if (template != null) {
					template.func_186253_b(world, new BlockPos((int) ((x - 31)), (int) ((y + 8)), (int) ((z - 31))),
							new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
									.func_186218_a(null).func_186222_a(false));
				}
			}
		} else {
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
						.func_186340_h().func_200220_a(new ResourceLocation("dungeons_arise", "orientaltemplefloor3right"));
				if (template != null) {
					template.func_186253_b(world, new BlockPos((int) ((x - 31)), (int) ((y + 8)), (int) ((z - 31))),
							new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
									.func_186218_a(null).func_186222_a(false));
				}
			}
		}
		// The third layer, at y+16, reuses the left-hand variants. The draws are independent, so
		// it can repeat the first layer's variant.
		if ((Math.random()) < 0.3) {
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
						.func_186340_h().func_200220_a(
								new ResourceLocation("dungeons_arise", "orientaltemplefloor1left"));
				if (template != null) {
					template.func_186253_b(world, new BlockPos((int) ((x - 31)), (int) ((y + 16)), (int) ((z - 31))),
							new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
									.func_186218_a(null).func_186222_a(false));
				}
			}
		} else if ((Math.random()) < 0.3) {
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
						.func_186340_h().func_200220_a(
								new ResourceLocation("dungeons_arise", "orientaltemplefloor2left"));
				if (template != null) {
					template.func_186253_b(world, new BlockPos((int) ((x - 31)), (int) ((y + 16)), (int) ((z - 31))),
							new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
									.func_186218_a(null).func_186222_a(false));
				}
			}
		} else {
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
						.func_186340_h().func_200220_a(
								new ResourceLocation("dungeons_arise", "orientaltemplefloor3left"));
				if (template != null) {
					template.func_186253_b(world, new BlockPos((int) ((x - 31)), (int) ((y + 16)), (int) ((z - 31))),
							new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
									.func_186218_a(null).func_186222_a(false));
				}
			}
		}
		// The fourth layer, at y+24, reuses the right-hand variants, so the pattern reads left,
		// right, left, right from the bottom up.
		if ((Math.random()) < 0.3) {
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
						.func_186340_h().func_200220_a(
								new ResourceLocation("dungeons_arise", "orientaltemplefloor1right"));
				if (template != null) {
					template.func_186253_b(world, new BlockPos((int) ((x - 31)), (int) ((y + 24)), (int) ((z - 31))),
							new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
									.func_186218_a(null).func_186222_a(false));
				}
			}
		} else if ((Math.random()) < 0.3) {
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
						.func_186340_h().func_200220_a(
								new ResourceLocation("dungeons_arise", "orientaltemplefloor2right"));
				if (template != null) {
					template.func_186253_b(world, new BlockPos((int) ((x - 31)), (int) ((y + 24)), (int) ((z - 31))),
							new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
									.func_186218_a(null).func_186222_a(false));
				}
			}
		} else {
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
						.func_186340_h().func_200220_a(new ResourceLocation("dungeons_arise", "orientaltemplefloor3right"));
				if (template != null) {
					template.func_186253_b(world, new BlockPos((int) ((x - 31)), (int) ((y + 24)), (int) ((z - 31))),
							new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
									.func_186218_a(null).func_186222_a(false));
				}
			}
		}
		// For example, y = 195 puts the roof at 227 with no random draw, while y = 180 falls to
		// the random choice below, with its layers at 180, 188, 196 and 204.
		if ((y) >= 195) {
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
						.func_186340_h()
						.func_200220_a(new ResourceLocation("dungeons_arise", "orientaltempletoproof"));
				if (template != null) {
					template.func_186253_b(world, new BlockPos((int) ((x - 31)), (int) ((y + 32)), (int) ((z - 31))),
							new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
									.func_186218_a(null).func_186222_a(false));
				}
			}
		} else {
			// A single draw decides between the two outcomes: values below 0.6 place the block and
			// the remaining 0.4 place the roof.
			if ((Math.random()) < 0.6) {
				// Writes OrientalTempleTowerBlock's default state at (x, y+32, z), directly above
				// the four floor layers. No template is placed at this height in this case.
				world.func_180501_a(new BlockPos((int) (x), (int) ((y + 32)), (int) (z)),

						OrientalTempleTowerBlock.block.func_176223_P(), 3);
			} else {
				// The roof uses the same x-31, z-31 corner and y+32 height as the branch for y of
				// 195 or more, so both paths leave the same roof in the same place.
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
							.func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "orientaltempletoproof"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) ((x - 31)), (int) ((y + 32)), (int) ((z - 31))), new PlacementSettings()
								.func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
			}
		}
	}
}
