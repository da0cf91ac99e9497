/*
 * Clears the block at a trigger position, then uses chained random rolls to choose one of six
 * house structures and places it, with a base piece below, diagonally off that position. Inputs
 * arrive in a string-keyed map holding x, y, z and world, and the method returns early if any of
 * them is missing or null. In every outcome the house is placed four blocks below the trigger and
 * the base twenty blocks below it. Both pieces share one diagonal side and one rotation. Finally
 * the same world and coordinates are passed on to ItemDespawningProcedure.
 */
package net.ixderix.dungeonsarise.procedures;

import java.util.HashMap;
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

/**
 * The class holds no state; all of its work is in the static executeProcedure, and the annotation
 * lets the mod-elements system find it.
 */
@DungeonsAriseModElements.ModElement.Tag
public class RandomHouseFoundationUpdateTickProcedure extends DungeonsAriseModElements.ModElement {

	public RandomHouseFoundationUpdateTickProcedure(DungeonsAriseModElements instance) {

		// Passes the shared mod-elements instance and a fixed number up to the ModElement base;
		// nothing else is set up here.
		super(instance, 88);
	}

	/**
	 * Steps run in a fixed order: check all four dependencies, read coordinates, replace the
	 * trigger block, roll for a house and side, place house then base, and hand off to
	 * ItemDespawningProcedure.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {

		// A key that is present but mapped to null returns silently. An absent key also prints an
		// error to standard error. Either way nothing in the world is touched.
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure RandomHouseFoundationUpdateTick!");
			return;

		}

		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure RandomHouseFoundationUpdateTick!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure RandomHouseFoundationUpdateTick!");
			return;
		}
		// World is checked last, so no world call can happen until all four entries have passed.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure RandomHouseFoundationUpdateTick!");
			return;
		}

		// Only Integer or Double values are accepted. An Integer is widened, so 7 becomes 7.0, and
		// any other Number type such as Long or Float makes the Double cast throw
		// ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? ((Integer) dependencies.get("x")).intValue() : ((Double) dependencies.get("x")).doubleValue();
		double y = dependencies.get("y") instanceof Integer ? ((Integer) dependencies.get("y")).intValue() : ((Double) dependencies.get("y")).doubleValue();
		double z = dependencies.get("z") instanceof Integer ? ((Integer) dependencies.get("z")).intValue() : ((Double) dependencies.get("z")).doubleValue();
		IWorld world = (IWorld) dependencies.get("world");

		// The (int) cast truncates toward zero, so x = -3.7 gives block -3, not the -4 that
		// flooring would give, while 12.9 gives 12. This write happens before any roll and outside
		// the field_72995_K guard, so it runs on every call that passes the checks.
		world.func_180501_a(new BlockPos((int) x, (int) y, (int) z), Blocks.field_150350_a.func_176223_P(), 3);
		// Each else-if draws a fresh Math.random, so the chances compound. dungeonhouse1 gets 0.2,
		// dungeonhouse2 gets 0.8*0.2 = 0.16, dungeonhouse3 0.128, dungeonhouse4 0.1024 and
		// dungeonhouse5 0.08192. The final else, dungeonhouse6, takes the remaining 0.8^5 ≈ 0.328,
		// which makes it the most likely house.
		if ((Math.random() < 0.2)) {
			// A second, independent roll picks the side with even odds. Above 0.5 both pieces go
			// at x+15, z+15 with CLOCKWISE_180; otherwise they go at x-15, z-15 with
			// Rotation.NONE. A trigger at (100, 64, 100) on this side puts the house at (115, 60,
			// 115) and the base at (115, 44, 115).
			if ((Math.random() > 0.5)) {
				// The world is cast to ServerWorld only inside this field_72995_K guard. A world
				// of any other type here would make the cast throw.
				if (!world.func_201672_e().field_72995_K) {
					// The lookup is by namespace and path, and its result can be null.
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "dungeonhouse1"));
					// A null template skips just this piece. The base lookup below still runs, so
					// a base can appear without its house.
					if (template != null) {
						// The house origin sits four blocks below the trigger. Mirror.NONE leaves
						// the piece unflipped, so only the rotation differs between the two sides.
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (y - 4), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
				// The base is looked up and placed separately, after the house. It uses the same
				// rotation and horizontal offset, sixteen blocks below the house origin (y-20
				// versus y-4).
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "housebasesupport"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (y - 20), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
			} else {
				// On the opposite side the offsets flip sign and no rotation is applied. Each of
				// the twelve side branches repeats these literal offsets, so changing a house or
				// base offset means editing every one of them.
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "dungeonhouse1"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (y - 4), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "housebasesupport"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (y - 20), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
			}
		} else if ((Math.random() < 0.2)) {
			// This is reached only if the first draw failed and a fresh draw came in under 0.2,
			// selecting dungeonhouse2. Its side roll, rotations and offsets match the first house.
			if ((Math.random() > 0.5)) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "dungeonhouse2"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (y - 4), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "housebasesupport"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (y - 20), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
			} else {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "dungeonhouse2"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (y - 4), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "housebasesupport"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (y - 20), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
			}
		} else if ((Math.random() < 0.2)) {
			// dungeonhouse3 branch, with probability 0.8*0.8*0.2 = 0.128; the placement pattern is
			// identical.
			if ((Math.random() > 0.5)) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "dungeonhouse3"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (y - 4), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "housebasesupport"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (y - 20), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
			} else {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "dungeonhouse3"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (y - 4), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "housebasesupport"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (y - 20), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
			}
		} else if ((Math.random() < 0.2)) {
			// dungeonhouse4 branch, with probability 0.8^3*0.2 = 0.1024.
			if ((Math.random() > 0.5)) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "dungeonhouse4"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (y - 4), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "housebasesupport"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (y - 20), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
			} else {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "dungeonhouse4"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (y - 4), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "housebasesupport"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (y - 20), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
			}
		} else if ((Math.random() < 0.2)) {
			// dungeonhouse5 branch, with probability 0.8^4*0.2 = 0.08192, the least likely house.
			if ((Math.random() > 0.5)) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "dungeonhouse5"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (y - 4), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "housebasesupport"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (y - 20), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
			} else {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "dungeonhouse5"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (y - 4), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "housebasesupport"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (y - 20), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
			}
		} else {
			// This fallback runs only when all five earlier draws failed, with probability 0.8^5 ≈
			// 0.328. It places dungeonhouse6 with the same side roll and offsets.
			if ((Math.random() > 0.5)) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "dungeonhouse6"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (y - 4), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "housebasesupport"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (y - 20), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
			} else {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "dungeonhouse6"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (y - 4), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
				// As in every branch, the base is placed after the house.
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "housebasesupport"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (y - 20), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
					}
				}
			}
		}
		{
			// A new map is built instead of reusing dependencies, so only world and the three
			// coordinates reach ItemDespawningProcedure.
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("world", world);
			// x, y and z are boxed as Double here even when the caller passed Integer, because
			// they were widened to double above. The callee therefore receives 100.0 rather than
			// 100.
			$_dependencies.put("x", x);
			$_dependencies.put("y", y);
			$_dependencies.put("z", z);
			// This runs after all placement in this method has finished, whichever house was
			// chosen and whatever field_72995_K holds, on every path that got past the dependency
			// checks without an exception.
			ItemDespawningProcedure.executeProcedure($_dependencies);
		}
	}
}
