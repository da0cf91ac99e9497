/*
 * Decides whether a fortified building may generate at (x, y, z). It returns true when the biome
 * at that position is mountainous by tag or by registry name and a random roll against the
 * per-world fortifiedbuild_spawnrate succeeds. Any missing dependency makes it return false. The
 * biome is re-fetched for each individual check.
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
public class FortifiedBuildFoundationStructureAdditionalGenerationConditionProcedure extends DungeonsAriseModElements.ModElement {
	public FortifiedBuildFoundationStructureAdditionalGenerationConditionProcedure(DungeonsAriseModElements instance) {
		super(instance, 278);
	}

	public static boolean executeProcedure(Map<String, Object> dependencies) {
		// A missing key prints a message to standard error before returning false, while a key
		// present with a null value returns false without printing.
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure FortifiedBuildFoundationStructureAdditionalGenerationCondition!");

			return false;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure FortifiedBuildFoundationStructureAdditionalGenerationCondition!");

			return false;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure FortifiedBuildFoundationStructureAdditionalGenerationCondition!");

			return false;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure FortifiedBuildFoundationStructureAdditionalGenerationCondition!");

			return false;
		}

		// x, y and z are accepted only as Integer or Double, and other boxed types throw on the
		// cast. They are truncated to int for the position.
		double x = dependencies.get("x") instanceof Integer ? ((Integer) (dependencies.get("x"))).intValue()
				: ((Double) (dependencies.get("x"))).doubleValue();
		double y = dependencies.get("y") instanceof Integer ? ((Integer) (dependencies.get("y"))).intValue()
				: ((Double) (dependencies.get("y"))).doubleValue();
		double z = dependencies.get("z") instanceof Integer ? ((Integer) (dependencies.get("z"))).intValue()
				: ((Double) (dependencies.get("z"))).doubleValue();
		IWorld world = (IWorld) dependencies.get("world");
		// A biome passes if it is tagged MOUNTAIN or HILLS, either alone or together with COLD,
		// FOREST, SNOWY or MAGICAL in the first clause. It also passes if its registry key is
		// wooded_mountains, mountains, mountain_edge or snowy_mountains. All of these cases are
		// grouped before the final &&, so the roll applies to each of them and is evaluated only
		// once the biome passes. The chance is fortifiedbuild_spawnrate / 60000.0, so a rate of
		// 300 gives 0.005, half a percent.
		return (((((((((BiomeDictionary.hasType((world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z))), BiomeDictionary.Type.MOUNTAIN))
				|| BiomeDictionary.hasType((world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z))), BiomeDictionary.Type.HILLS))
				&& ((((BiomeDictionary.hasType((world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z))), BiomeDictionary.Type.COLD))
						|| BiomeDictionary.hasType((world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z))), BiomeDictionary.Type.FOREST))
						|| BiomeDictionary.hasType((world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z))), BiomeDictionary.Type.SNOWY))
						|| BiomeDictionary.hasType((world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z))), BiomeDictionary.Type.MAGICAL)))
						|| BiomeDictionary.hasType((world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z))), BiomeDictionary.Type.MOUNTAIN))
						|| BiomeDictionary.hasType((world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z))), BiomeDictionary.Type.HILLS))
						|| ForgeRegistries.BIOMES.getKey(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)))
								.equals(new ResourceLocation("wooded_mountains")))
						|| ForgeRegistries.BIOMES.getKey(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)))
								.equals(new ResourceLocation("mountains")))
						|| ForgeRegistries.BIOMES.getKey(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)))
								.equals(new ResourceLocation("mountain_edge")))
						|| ForgeRegistries.BIOMES.getKey(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)))
								.equals(new ResourceLocation("snowy_mountains")))
						&& Math.random() < DungeonsAriseModVariables.MapVariables.get(world).fortifiedbuild_spawnrate / 60000.0;
	}
}
