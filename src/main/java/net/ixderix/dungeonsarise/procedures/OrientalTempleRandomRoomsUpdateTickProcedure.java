/*
 * Reads x, y, z and world from the dependency map and returns early if any of them is null.
 * Otherwise it overwrites the block at that position with the default state of a block from
 * Blocks, then draws random numbers to choose one of nine room templates from the dungeons_arise
 * namespace. The chosen room is stamped with its corner at (x-6, y, z-6), with no rotation or
 * mirroring.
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
public class OrientalTempleRandomRoomsUpdateTickProcedure extends DungeonsAriseModElements.ModElement {
	/**
	 * Hands the shared mod elements instance and the fixed number 173 to the base element; the
	 * procedure itself is static and keeps no instance state.
	 */
	public OrientalTempleRandomRoomsUpdateTickProcedure(DungeonsAriseModElements instance) {
		super(instance, 173);
	}

	/**
	 * Returns nothing; its only effect is on the world passed in, and it does all of its work
	 * within a single call.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key mapped to null returns silently, and only a key missing from the map also prints
		// an error. The same test repeats for y, z and world, so nothing in the world changes
		// unless all four keys are present.
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure OrientalTempleRandomRoomsUpdateTick!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure OrientalTempleRandomRoomsUpdateTick!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure OrientalTempleRandomRoomsUpdateTick!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure OrientalTempleRandomRoomsUpdateTick!");
			return;
		}
		// Each coordinate must be boxed as Integer or Double: an Integer is widened to double, and
		// any other boxed type fails the cast with a ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// The int casts truncate toward zero, so x = -3.7 addresses block -3, not -4. This block
		// is written before any template is looked up, so it changes even when no room gets
		// placed.
		world.func_180501_a(new BlockPos((int) (x), (int) (y), (int) (z)),

					Blocks.field_150350_a.func_176223_P(), 3);
		// Each else-if draws a fresh random number, so room k is chosen with chance 0.89^(k-1) *
		// 0.11. That gives 0.11 for room 1 and 0.89 * 0.11 ≈ 0.098 for room 2.
		if ((Math.random()) < 0.11) {
			// Template loading and placement run only when this world flag is false, because the
			// branch then casts the world to ServerWorld.
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
						.func_186340_h().func_200220_a(new ResourceLocation("dungeons_arise", "templeroom1"));
				// A lookup that returns null places nothing; the block overwritten above stays as
				// it is.
				if (template != null) {
					// The corner is offset by 6 on x and z. For example, x = 100, z = -20 gives a
					// corner of (94, y, -26), and y stays unchanged.
					template.func_186253_b(world, new BlockPos((int) ((x - 6)), (int) (y), (int) ((z - 6))), new PlacementSettings()
							.func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			}
		} else if ((Math.random()) < 0.11) {
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
						.func_186340_h().func_200220_a(new ResourceLocation("dungeons_arise", "templeroom2"));
				if (template != null) {
					template.func_186253_b(world, new BlockPos((int) ((x - 6)), (int) (y), (int) ((z - 6))), new PlacementSettings()
							.func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			}
		} else if ((Math.random()) < 0.11) {
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
						.func_186340_h().func_200220_a(new ResourceLocation("dungeons_arise", "templeroom3"));
				if (template != null) {
					template.func_186253_b(world, new BlockPos((int) ((x - 6)), (int) (y), (int) ((z - 6))), new PlacementSettings()
							.func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			}
		} else if ((Math.random()) < 0.11) {
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
						.func_186340_h().func_200220_a(new ResourceLocation("dungeons_arise", "templeroom4"));
				if (template != null) {
					template.func_186253_b(world, new BlockPos((int) ((x - 6)), (int) (y), (int) ((z - 6))), new PlacementSettings()
							.func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			}
		} else if ((Math.random()) < 0.11) {
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
						.func_186340_h().func_200220_a(new ResourceLocation("dungeons_arise", "templeroom5"));
				if (template != null) {
					template.func_186253_b(world, new BlockPos((int) ((x - 6)), (int) (y), (int) ((z - 6))), new PlacementSettings()
							.func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			}
		} else if ((Math.random()) < 0.11) {
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
						.func_186340_h().func_200220_a(new ResourceLocation("dungeons_arise", "templeroom6"));
				if (template != null) {
					template.func_186253_b(world, new BlockPos((int) ((x - 6)), (int) (y), (int) ((z - 6))), new PlacementSettings()
							.func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			}
		} else if ((Math.random()) < 0.11) {
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
						.func_186340_h().func_200220_a(new ResourceLocation("dungeons_arise", "templeroom7"));
				if (template != null) {
					template.func_186253_b(world, new BlockPos((int) ((x - 6)), (int) (y), (int) ((z - 6))), new PlacementSettings()
							.func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			}
		} else if ((Math.random()) < 0.11) {
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
						.func_186340_h().func_200220_a(new ResourceLocation("dungeons_arise", "templeroom8treasure"));
				if (template != null) {
					template.func_186253_b(world, new BlockPos((int) ((x - 6)), (int) (y), (int) ((z - 6))), new PlacementSettings()
							.func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			}
		} else {
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w()
						.func_186340_h().func_200220_a(new ResourceLocation("dungeons_arise", "templeroom9"));
				if (template != null) {
					template.func_186253_b(world, new BlockPos((int) ((x - 6)), (int) (y), (int) ((z - 6))), new PlacementSettings()
							.func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
				}
			}
		}
	}
}
