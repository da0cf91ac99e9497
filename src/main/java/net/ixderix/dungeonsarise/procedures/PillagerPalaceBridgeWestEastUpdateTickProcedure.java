/*
 * Extends a palace layout along the x axis. On the server it pastes the
 * "pillagerhallbridgewesteast" template at the given coordinates. At x-31 and x+31, where the spot
 * is air, it then places either another WestEast bridge marker or a roof marker, chosen at random.
 * Last, it turns the origin block and the block 95 below it into dungeon collider blocks, keeping
 * any block-state properties shared with the blocks they replace.
 */
package net.ixderix.dungeonsarise.procedures;

import net.ixderix.dungeonsarise.DungeonsAriseModElements;
import net.ixderix.dungeonsarise.block.DungeonColliderBlockBlock;
import net.ixderix.dungeonsarise.block.PillagerPalaceBridgeWestEastBlock;
import net.ixderix.dungeonsarise.block.PillagerPalaceRoofEastBlock;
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
public class PillagerPalaceBridgeWestEastUpdateTickProcedure extends DungeonsAriseModElements.ModElement {
	public PillagerPalaceBridgeWestEastUpdateTickProcedure(DungeonsAriseModElements instance) {
		super(instance, 67);
	}

	/**
	 * Stops before placing anything if x, y, z or world is null; the error line appears only when
	 * the key is missing from the map entirely.
	 */
	public static void executeProcedure(java.util.Map<String, Object> dependencies) {
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure PillagerPalaceBridgeWestEastUpdateTick!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure PillagerPalaceBridgeWestEastUpdateTick!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure PillagerPalaceBridgeWestEastUpdateTick!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure PillagerPalaceBridgeWestEastUpdateTick!");
			return;
		}
		// Accepts boxed Integer or Double coordinates and widens both to double; any other type
		// fails the cast.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// The template manager comes from the server world, so a client-side call skips only this
		// paste and still runs every later step.
		if (!world.func_201672_e().field_72995_K) {
			Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
					.func_200220_a(new ResourceLocation("dungeons_arise", "pillagerhallbridgewesteast"));
			// When the lookup returns null, the paste is skipped and the markers and colliders are
			// still placed.
			if (template != null)
				template.func_186253_b(world, new BlockPos((int) x, (int) y, (int) z),
						new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
		}
		// A draw above 0.65 places the WestEast bridge marker, about 35% of the time; otherwise
		// RoofEast is placed, about 65%. The draw precedes the air check, so an occupied x-31 spot
		// gets nothing.
		if (Math.random() > 0.65) {
			// The offset is applied before truncation: x = -4.2 gives (int)(-35.2) = -35, rounding
			// toward zero.
			if (world.func_175623_d(new BlockPos((int) (x - 31), (int) y, (int) z))) {
				world.func_180501_a(new BlockPos((int) (x - 31), (int) y, (int) z), PillagerPalaceBridgeWestEastBlock.block.func_176223_P(), 3);
			}
		} else {
			if (world.func_175623_d(new BlockPos((int) (x - 31), (int) y, (int) z))) {
				world.func_180501_a(new BlockPos((int) (x - 31), (int) y, (int) z), PillagerPalaceRoofEastBlock.block.func_176223_P(), 3);
			}
		}
		// The +x side makes its own independent draw and uses RoofWest when the roof wins; this
		// procedure places no markers along z.
		if (Math.random() > 0.65) {
			if (world.func_175623_d(new BlockPos((int) (x + 31), (int) y, (int) z))) {
				world.func_180501_a(new BlockPos((int) (x + 31), (int) y, (int) z), PillagerPalaceBridgeWestEastBlock.block.func_176223_P(), 3);
			}
		} else {
			if (world.func_175623_d(new BlockPos((int) (x + 31), (int) y, (int) z))) {
				world.func_180501_a(new BlockPos((int) (x + 31), (int) y, (int) z), PillagerPalaceRoofWestBlock.block.func_176223_P(), 3);
			}
		}
		{
			// This runs after the paste so the collider overwrites whatever the template put at
			// the origin.
			BlockPos _bp = new BlockPos((int) x, (int) y, (int) z);
			BlockState _bs = DungeonColliderBlockBlock.block.func_176223_P();
			BlockState _bso = world.func_180495_p(_bp);
			// Properties are matched by name, and only names the collider block also has are
			// copied onto its default state.
			for (java.util.Map.Entry<IProperty<?>, Comparable<?>> entry : _bso.func_206871_b().entrySet()) {
				IProperty _property = _bs.func_177230_c().func_176194_O().func_185920_a(entry.getKey().func_177701_a());
				if (_bs.func_196959_b(_property))
					_bs = _bs.func_206870_a(_property, (Comparable) entry.getValue());
			}
			world.func_180501_a(_bp, _bs, 3);
		}
		{
			// The same conversion is applied 95 blocks below the origin, for example at y = 5 when
			// y = 100.
			BlockPos _bp = new BlockPos((int) x, (int) (y - 95), (int) z);
			BlockState _bs = DungeonColliderBlockBlock.block.func_176223_P();
			BlockState _bso = world.func_180495_p(_bp);
			for (java.util.Map.Entry<IProperty<?>, Comparable<?>> entry : _bso.func_206871_b().entrySet()) {
				IProperty _property = _bs.func_177230_c().func_176194_O().func_185920_a(entry.getKey().func_177701_a());
				if (_bs.func_196959_b(_property))
					_bs = _bs.func_206870_a(_property, (Comparable) entry.getValue());
			}
			world.func_180501_a(_bp, _bs, 3);
		}
	}
}
