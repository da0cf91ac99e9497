/*
 * Gates generation of a structure by biome and chance. It returns true when the biome at the given
 * position has one of four BiomeDictionary types or one of eight listed keys, and a random draw
 * falls under the per-world tallspruce_spawnrate divided by 60000. Inputs arrive in a dependency
 * map, and any missing one yields false.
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
public class TallSpruceFoundationStructureAdditionalGenerationConditionProcedure extends DungeonsAriseModElements.ModElement {
	public TallSpruceFoundationStructureAdditionalGenerationConditionProcedure(DungeonsAriseModElements instance) {
		super(instance, 193);
	}

	/**
	 * Coordinates must be Integer or Double; they are truncated toward zero, and a fresh BlockPos
	 * is built for each biome test.
	 */
	public static boolean executeProcedure(Map<String, Object> dependencies) {
		// A missing key logs an error before returning false; a key mapped to null returns false
		// with no message.
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure TallSpruceFoundationStructureAdditionalGenerationCondition!");
			return false;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure TallSpruceFoundationStructureAdditionalGenerationCondition!");
			return false;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure TallSpruceFoundationStructureAdditionalGenerationCondition!");
			return false;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure TallSpruceFoundationStructureAdditionalGenerationCondition!");
			return false;
		}
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// FOREST, LUSH, PLAINS and CONIFEROUS are tested first, and the registry keys are compared
		// only if none match. The eight bare names resolve in the minecraft namespace, so a biome
		// from another mod with the same path does not match. The draw runs only once the biome
		// test succeeds, so MapVariables is not read for other biomes; a rate of 300 gives 300 /
		// 60000.0 = 0.005.
		return (BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)), BiomeDictionary.Type.FOREST)
				|| BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)), BiomeDictionary.Type.LUSH)
				|| BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)), BiomeDictionary.Type.PLAINS)
				|| BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)), BiomeDictionary.Type.CONIFEROUS)
				|| (ForgeRegistries.BIOMES.getKey(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z))).equals((new ResourceLocation("plains")))
						|| ForgeRegistries.BIOMES.getKey(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)))
								.equals((new ResourceLocation("dark_forest")))
						|| ForgeRegistries.BIOMES.getKey(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z))).equals((new ResourceLocation("taiga")))
						|| ForgeRegistries.BIOMES.getKey(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)))
								.equals((new ResourceLocation("taiga_hills")))
						|| ForgeRegistries.BIOMES.getKey(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)))
								.equals((new ResourceLocation("birch_forest")))
						|| ForgeRegistries.BIOMES.getKey(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)))
								.equals((new ResourceLocation("birch_forest_hills")))
						|| ForgeRegistries.BIOMES.getKey(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z))).equals((new ResourceLocation("forest")))
						|| ForgeRegistries.BIOMES.getKey(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)))
								.equals((new ResourceLocation("wooded_hills")))))
				&& ((Math.random() < DungeonsAriseModVariables.MapVariables.get(world).tallspruce_spawnrate / 60000.0));
	}
}
