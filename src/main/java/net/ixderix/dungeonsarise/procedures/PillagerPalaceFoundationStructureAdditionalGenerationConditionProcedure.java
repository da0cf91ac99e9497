/*
 * Decides whether a pillager palace foundation may generate at the given coordinates. It returns
 * true only when all four dependencies are present, the biome at that position qualifies, and a
 * random draw passes. The biome is read from the world again for each test, always at the same
 * truncated block position. It is checked against Forge's BiomeDictionary types, or its registry
 * key is compared with the desert and desert_hills names. The random draw is scaled by
 * pillagerpalace_spawnrate from the world's map variables, so that shared value controls how often
 * the structure appears.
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
public class PillagerPalaceFoundationStructureAdditionalGenerationConditionProcedure
		extends DungeonsAriseModElements.ModElement {
	public PillagerPalaceFoundationStructureAdditionalGenerationConditionProcedure(DungeonsAriseModElements instance) {
		super(instance, 202);
	}

	public static boolean executeProcedure(Map<String, Object> dependencies) {
		// A key that is absent prints an error before returning false, while a key mapped to null
		// returns false without any message.
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println(
						"Failed to load dependency x for procedure PillagerPalaceFoundationStructureAdditionalGenerationCondition!");
			return false;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println(
						"Failed to load dependency y for procedure PillagerPalaceFoundationStructureAdditionalGenerationCondition!");
			return false;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println(
						"Failed to load dependency z for procedure PillagerPalaceFoundationStructureAdditionalGenerationCondition!");
			return false;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println(
						"Failed to load dependency world for procedure PillagerPalaceFoundationStructureAdditionalGenerationCondition!");
			return false;
		}
		// Coordinates may arrive as Integer or as Double; any other boxed type fails the cast and
		// throws.
		double x = (dependencies.get("x") instanceof Integer) ? (int) dependencies.get("x")
				: (double) dependencies.get("x");
		double y = (dependencies.get("y") instanceof Integer) ? (int) dependencies.get("y")
				: (double) dependencies.get("y");
		double z = (dependencies.get("z") instanceof Integer) ? (int) dependencies.get("z")
				: (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// Because && binds tighter than ||, the biome passes if it is sandy and dry, or dry and
		// hot, or its key is desert or desert_hills. The coordinates are truncated toward zero, so
		// x = -3.7 tests block -3, not -4. That biome result must then hold together with
		// Math.random(), which lies in [0, 1), being below the stored rate divided by 60000. A
		// larger rate therefore passes more often, and a rate of zero or below never lets the
		// structure generate.
		return (((BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)),
				BiomeDictionary.Type.SANDY))
				&& (BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)),
						BiomeDictionary.Type.DRY))
				&& ((BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)),
						BiomeDictionary.Type.MOUNTAIN))
						|| (BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)),
								BiomeDictionary.Type.FOREST))
						|| (BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)),
								BiomeDictionary.Type.HILLS))
						|| (BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)),
								BiomeDictionary.Type.PLAINS))
						|| (BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)),
								BiomeDictionary.Type.DEAD)))
				|| (BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)),
						BiomeDictionary.Type.SANDY))
						&& (BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)),
								BiomeDictionary.Type.DRY))
				|| (BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)),
						BiomeDictionary.Type.DRY))
						&& (BiomeDictionary.hasType(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)),
								BiomeDictionary.Type.HOT))
				|| (ForgeRegistries.BIOMES.getKey(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)))
						.equals(new ResourceLocation("desert")))
				|| (ForgeRegistries.BIOMES.getKey(world.func_226691_t_(new BlockPos((int) x, (int) y, (int) z)))
						.equals(new ResourceLocation("desert_hills"))))
				&& (Math.random() < (((DungeonsAriseModVariables.MapVariables.get(world)).pillagerpalace_spawnrate)
						/ 60000)));
	}
}
