/*
 * Decides whether a structure may generate at a position, returning true only when the biome there
 * passes a type-or-name test and a random draw falls under a per-world rate. The coordinates and
 * world come from a dependency map and are truncated into a block position. The biome at that
 * position is fetched again for each test inside one boolean expression. Any missing input makes
 * the method return false.
 */
package net.ixderix.dungeonsarise.procedures;

import java.util.Map;

import net.ixderix.dungeonsarise.DungeonsAriseModElements;
import net.ixderix.dungeonsarise.DungeonsAriseModVariables;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.registries.ForgeRegistries;

@DungeonsAriseModElements.ModElement.Tag
public class RandomTribalHouseFoundationStructureAdditionalGenerationConditionProcedure extends DungeonsAriseModElements.ModElement {
	public RandomTribalHouseFoundationStructureAdditionalGenerationConditionProcedure(DungeonsAriseModElements instance) {
		super(instance, 209);
	}

	/**
	 * Coordinates must be Integer or Double values; any other boxed type fails the casts below.
	 */
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		// Only a key absent from the map prints an error; a key present with a null value returns
		// false silently, as do y, z and world.
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure RandomTribalHouseFoundationStructureAdditionalGenerationCondition!");
			return false;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure RandomTribalHouseFoundationStructureAdditionalGenerationCondition!");
			return false;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure RandomTribalHouseFoundationStructureAdditionalGenerationCondition!");
			return false;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure RandomTribalHouseFoundationStructureAdditionalGenerationCondition!");
			return false;
		}
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// Because && binds tighter than ||, the savanna/dry/sparse/hot group joined with
		// plains/forest/magical/wasteland adds no case, since each of the first four types also
		// appears alone; the biome passes exactly when it has SAVANNA, DRY, SPARSE or HOT, or its
		// key is minecraft savanna or savanna_plateau. The draw runs only after the biome passes:
		// a rate of 600 gives 600 / 60000.0 = 0.01, a rate of 0 or less never passes, and 60000 or
		// more always does.
		return ((BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)), BiomeDictionary.Type.SAVANNA)
				|| BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)),
						BiomeDictionary.Type.DRY)
				|| BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)),
						BiomeDictionary.Type.SPARSE)
				|| BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)), BiomeDictionary.Type.HOT)) && (BiomeDictionary
						.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)), BiomeDictionary.Type.PLAINS)
						|| BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)), BiomeDictionary.Type.FOREST)
						|| BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)),
								BiomeDictionary.Type.MAGICAL)
						|| BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)),
								BiomeDictionary.Type.WASTELAND))
				|| BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)),
						BiomeDictionary.Type.SAVANNA)
				|| BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)),
						BiomeDictionary.Type.DRY)
				|| BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)),
						BiomeDictionary.Type.SPARSE)
				|| BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)),
						BiomeDictionary.Type.HOT)
				|| ForgeRegistries.BIOMES.getKey(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)))
						.equals((new ResourceLocation("savanna")))
				|| ForgeRegistries.BIOMES.getKey(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)))
						.equals((new ResourceLocation("savanna_plateau"))))
				&& ((Math.random() < DungeonsAriseModVariables.MapVariables.get(world).randomtribalhouse_spawnrate / 60000.0));
	}
}
