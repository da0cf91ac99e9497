/*
 * Places one of nine saved room structures from the "dungeons_arise" namespace at the given
 * position, each turned a quarter turn clockwise. The static executeProcedure takes x, y, z and
 * world from a dependency map. It does nothing while the world-level wda_devmode flag from
 * DungeonsAriseModVariables.MapVariables is set. Otherwise eight independent 13% draws in sequence
 * select a room, and the ninth catches the rest. This is the same selection as
 * IllagerFortressRoomsUpdateTickProcedure except that every placement uses Rotation.CLOCKWISE_90
 * instead of NONE.
 */
package net.ixderix.dungeonsarise.procedures;

import java.util.Map;

import net.ixderix.dungeonsarise.DungeonsAriseModElements;
import net.ixderix.dungeonsarise.DungeonsAriseModVariables;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.gen.feature.template.PlacementSettings;
import net.minecraft.world.gen.feature.template.Template;
import net.minecraft.world.server.ServerWorld;

@DungeonsAriseModElements.ModElement.Tag
public class IllagerFortressRoomsWestEastUpdateTickProcedure extends DungeonsAriseModElements.ModElement {
	/**
	 * Forwards the shared mod-elements instance and this element's fixed number to the base class;
	 * executeProcedure, being static, never touches the instance.
	 */
	public IllagerFortressRoomsWestEastUpdateTickProcedure(DungeonsAriseModElements instance) {
		super(instance, 220);
	}

	/**
	 * Exits early unless x, y, z and world are all present and non-null. When the development flag
	 * is on, it does nothing.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A null value always ends the call, but the message is printed only when the key is
		// absent; an explicit null mapping returns with no output.
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure IllagerFortressRoomsWestEastUpdateTick!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure IllagerFortressRoomsWestEastUpdateTick!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure IllagerFortressRoomsWestEastUpdateTick!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure IllagerFortressRoomsWestEastUpdateTick!");
			return;
		}
		// Integers are widened to double; any non-Integer goes through the Double cast, so another
		// boxed numeric type throws ClassCastException.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// The flag is looked up from the world's variables object each call. When it is true, no
		// room is placed and the call ends.
		if (!(DungeonsAriseModVariables.MapVariables.get(world).wda_devmode)) {
			// Each else-if rolls Math.random() again, so room k among the first eight has
			// probability 0.87^(k-1) × 0.13. For example, room one gets 0.13 and room two 0.87 ×
			// 0.13 ≈ 0.113.
			if (Math.random() < 0.13) {
				// The cast to ServerWorld below is only reached when this flag on func_201672_e()
				// is false.
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "fortressroom1"));
					// A quarter turn clockwise with no mirroring, anchored at the truncated
					// position with no offset. A null template lookup means nothing is placed.
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) x, (int) y, (int) z),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_90).func_186214_a(Mirror.NONE)
										.func_186218_a(null).func_186222_a(false));
				}
			} else if (Math.random() < 0.13) {
				// Second room, about 0.113, with the same quarter-turn placement.
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "fortressroom2"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) x, (int) y, (int) z),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_90).func_186214_a(Mirror.NONE)
										.func_186218_a(null).func_186222_a(false));
				}
			} else if (Math.random() < 0.13) {
				// Third room: 0.87² × 0.13 ≈ 0.098.
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "fortressroom3"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) x, (int) y, (int) z),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_90).func_186214_a(Mirror.NONE)
										.func_186218_a(null).func_186222_a(false));
				}
			} else if (Math.random() < 0.13) {
				// Fourth room: 0.87³ × 0.13 ≈ 0.086.
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "fortressroom4"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) x, (int) y, (int) z),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_90).func_186214_a(Mirror.NONE)
										.func_186218_a(null).func_186222_a(false));
				}
			} else if (Math.random() < 0.13) {
				// Fifth room: 0.87⁴ × 0.13 ≈ 0.074.
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "fortressroom5"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) x, (int) y, (int) z),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_90).func_186214_a(Mirror.NONE)
										.func_186218_a(null).func_186222_a(false));
				}
			} else if (Math.random() < 0.13) {
				// Sixth room: 0.87⁵ × 0.13 ≈ 0.065.
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "fortressroom6"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) x, (int) y, (int) z),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_90).func_186214_a(Mirror.NONE)
										.func_186218_a(null).func_186222_a(false));
				}
			} else if (Math.random() < 0.13) {
				// Seventh room: 0.87⁶ × 0.13 ≈ 0.056.
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "fortressroom7"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) x, (int) y, (int) z),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_90).func_186214_a(Mirror.NONE)
										.func_186218_a(null).func_186222_a(false));
				}
			} else if (Math.random() < 0.13) {
				// Eighth room: 0.87⁷ × 0.13 ≈ 0.049.
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "fortressroom8"));
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) x, (int) y, (int) z),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_90).func_186214_a(Mirror.NONE)
										.func_186218_a(null).func_186222_a(false));
				}
			} else {
				// Reached when all eight draws fail, with probability 0.87⁸ ≈ 0.328, so the ninth
				// room is the most frequent result.
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "fortressroom9"));
					// Uses the same quarter-turn settings as every other branch. If the lookup
					// returns null, the world is left unchanged.
					if (template != null)
						template.func_186253_b(world, new BlockPos((int) x, (int) y, (int) z),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_90).func_186214_a(Mirror.NONE)
										.func_186218_a(null).func_186222_a(false));
				}
			}
		}
	}
}
