/*
 * Extends a palace layout in all four horizontal directions. On the server it pastes the
 * "pillagerhallbridgefour" structure template with its origin at the given coordinates. It then
 * looks 31 blocks away along -z, +z, -x and +x and, where that spot is air, places either a bridge
 * marker or a roof marker, chosen at random. Last, it replaces the block at the origin with the
 * dungeon collider block, keeping any block-state properties the two blocks share. The random
 * choices and marker placements sit outside the server-side check, so they run on whichever side
 * calls this.
 */
package net.ixderix.dungeonsarise.procedures;

import net.ixderix.dungeonsarise.DungeonsAriseModElements;
import net.ixderix.dungeonsarise.block.DungeonColliderBlockBlock;
import net.ixderix.dungeonsarise.block.PillagerPalaceBridgeNorthSouthBlock;
import net.ixderix.dungeonsarise.block.PillagerPalaceBridgeWestEastBlock;
import net.ixderix.dungeonsarise.block.PillagerPalaceRoofEastBlock;
import net.ixderix.dungeonsarise.block.PillagerPalaceRoofNorthBlock;
import net.ixderix.dungeonsarise.block.PillagerPalaceRoofSouthBlock;
import net.ixderix.dungeonsarise.block.PillagerPalaceRoofWestBlock;
import net.minecraft.block.BlockState;
import net.minecraft.state.IProperty;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.gen.feature.template.PlacementSettings;
import net.minecraft.world.gen.feature.template.Template;
import net.minecraft.world.server.ServerWorld;

@DungeonsAriseModElements.ModElement.Tag
public class PillagerPalaceBridgeFourUpdateTickProcedure extends DungeonsAriseModElements.ModElement {
	public PillagerPalaceBridgeFourUpdateTickProcedure(DungeonsAriseModElements instance) {
		super(instance, 68);
	}

	/**
	 * Needs the keys "x", "y", "z" and "world" in the map; a missing or null entry for any of them
	 * stops the procedure before anything is placed.
	 */
	public static void executeProcedure(java.util.Map<String, Object> dependencies) {
		// A key that is present but mapped to null returns silently; the error line is printed
		// only when the key is absent from the map.
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure PillagerPalaceBridgeFourUpdateTick!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure PillagerPalaceBridgeFourUpdateTick!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure PillagerPalaceBridgeFourUpdateTick!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure PillagerPalaceBridgeFourUpdateTick!");
			return;
		}
		// Coordinates may arrive boxed as Integer or Double, and both end up as a double; any
		// other boxed type fails the cast with an exception.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// Template loading goes through the server world, so the paste is skipped on a client
		// world, while the rest of the procedure still runs there.
		if (!world.func_201672_e().field_72995_K) {
			Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
					.func_200220_a(new ResourceLocation("dungeons_arise", "pillagerhallbridgefour"));
			// When the lookup returns null nothing is pasted, but the neighbour markers and the
			// collider swap still go ahead.
			if (template != null)
				template.func_186253_b(world, new BlockPos((int) x, (int) y, (int) z),
						new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
		}
		// Math.random() returns a value in [0,1), so the bridge marker wins about 40% of the time
		// and the RoofSouth marker about 60%. The draw comes before the air check, so an occupied
		// spot gets nothing either way.
		if (Math.random() > 0.6) {
			// The cast truncates after the offset is applied: z = 10.5 gives (int)(10.5 - 31) =
			// (int)(-20.5) = -20, which rounds toward zero rather than down.
			if (world.func_175623_d(new BlockPos((int) x, (int) y, (int) (z - 31)))) {
				world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z - 31)), PillagerPalaceBridgeNorthSouthBlock.block.func_176223_P(), 3);
			}
		} else {
			if (world.func_175623_d(new BlockPos((int) x, (int) y, (int) (z - 31)))) {
				world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z - 31)), PillagerPalaceRoofSouthBlock.block.func_176223_P(), 3);
			}
		}
		// The spot 31 blocks toward +z gets the same 40/60 split, with RoofNorth when the roof
		// wins; each of the four directions makes its own independent draw.
		if (Math.random() > 0.6) {
			if (world.func_175623_d(new BlockPos((int) x, (int) y, (int) (z + 31)))) {
				world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z + 31)), PillagerPalaceBridgeNorthSouthBlock.block.func_176223_P(), 3);
			}
		} else {
			if (world.func_175623_d(new BlockPos((int) x, (int) y, (int) (z + 31)))) {
				world.func_180501_a(new BlockPos((int) x, (int) y, (int) (z + 31)), PillagerPalaceRoofNorthBlock.block.func_176223_P(), 3);
			}
		}
		// Along the x axis the WestEast bridge marker replaces the NorthSouth one, with RoofEast
		// on the -x side and RoofWest on the +x side.
		if (Math.random() > 0.6) {
			if (world.func_175623_d(new BlockPos((int) (x - 31), (int) y, (int) z))) {
				world.func_180501_a(new BlockPos((int) (x - 31), (int) y, (int) z), PillagerPalaceBridgeWestEastBlock.block.func_176223_P(), 3);
			}
		} else {
			if (world.func_175623_d(new BlockPos((int) (x - 31), (int) y, (int) z))) {
				world.func_180501_a(new BlockPos((int) (x - 31), (int) y, (int) z), PillagerPalaceRoofEastBlock.block.func_176223_P(), 3);
			}
		}
		if (Math.random() > 0.6) {
			if (world.func_175623_d(new BlockPos((int) (x + 31), (int) y, (int) z))) {
				world.func_180501_a(new BlockPos((int) (x + 31), (int) y, (int) z), PillagerPalaceBridgeWestEastBlock.block.func_176223_P(), 3);
			}
		} else {
			if (world.func_175623_d(new BlockPos((int) (x + 31), (int) y, (int) z))) {
				world.func_180501_a(new BlockPos((int) (x + 31), (int) y, (int) z), PillagerPalaceRoofWestBlock.block.func_176223_P(), 3);
			}
		}
		{
			// This runs last so that the collider overwrites whatever the template paste left at
			// the origin.
			BlockPos _bp = new BlockPos((int) x, (int) y, (int) z);
			BlockState _bs = DungeonColliderBlockBlock.block.func_176223_P();
			BlockState _bso = world.func_180495_p(_bp);
			// Each property of the current block is matched by name against the collider block;
			// the value is copied only where the collider has a property of that name, so with no
			// shared names the plain default state is placed.
			for (java.util.Map.Entry<IProperty<?>, Comparable<?>> entry : _bso.func_206871_b().entrySet()) {
				IProperty _property = _bs.func_177230_c().func_176194_O().func_185920_a(entry.getKey().func_177701_a());
				if (_bs.func_196959_b(_property))
					_bs = _bs.func_206870_a(_property, (Comparable) entry.getValue());
			}
			world.func_180501_a(_bp, _bs, 3);
		}
	}
}
