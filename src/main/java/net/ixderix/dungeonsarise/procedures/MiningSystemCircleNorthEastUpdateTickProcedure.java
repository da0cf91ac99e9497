/*
 * Stamps one curved tunnel piece and may pick the piece that follows it. executeProcedure reads x,
 * y, z and the world from a dependency map. When not on the client side, it places the
 * "miningsystemcircleeastnorth" structure template at that point. It then writes collider blocks
 * at y, y+7, y+14, y-7 and y-14 in that column. Next it looks 31 blocks along -z, and if none of
 * three heights there holds a collider, it randomly sets one of three north–south or turning
 * segment blocks. Nothing else is called afterwards.
 */
package net.ixderix.dungeonsarise.procedures;

import java.util.Map;

import net.ixderix.dungeonsarise.DungeonsAriseModElements;
import net.ixderix.dungeonsarise.block.DungeonColliderBlockBlock;
import net.ixderix.dungeonsarise.block.MiningSystemAscentNorthSouthBlock;
import net.ixderix.dungeonsarise.block.MiningSystemCircleSouthWestBlock;
import net.ixderix.dungeonsarise.block.MiningSystemNormalNorthSouthBlock;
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
public class MiningSystemCircleNorthEastUpdateTickProcedure extends DungeonsAriseModElements.ModElement {
	public MiningSystemCircleNorthEastUpdateTickProcedure(DungeonsAriseModElements instance) {
		super(instance, 105);
	}

	/**
	 * Returns early unless x, y, z and world all map to non-null values. The error line is printed
	 * only when a key is absent, not when it is present with null.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure MiningSystemCircleNorthEastUpdateTick!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure MiningSystemCircleNorthEastUpdateTick!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure MiningSystemCircleNorthEastUpdateTick!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure MiningSystemCircleNorthEastUpdateTick!");
			return;
		}
		// Only Integer and Double are accepted; any other boxed number fails the Double cast. The
		// values are truncated toward zero when positions are built, so 7.8 becomes 7 and -0.5
		// becomes 0.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// The cast to ServerWorld is reached only when this flag is false, so on the other side
		// only the collider and follow-up writes below run.
		if (!world.func_201672_e().field_72995_K) {
			Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
					.func_200220_a(new ResourceLocation("dungeons_arise", "miningsystemcircleeastnorth"));
			// A missing template is skipped silently, and the colliders are still placed. A found
			// template is placed unrotated and unmirrored with its origin at (x, y, z).
			if (template != null)
				template.func_186253_b(world, new BlockPos((int) x, (int) y, (int) z), new PlacementSettings().func_186220_a(Rotation.NONE)
						.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
		}
		{
			// Collider blocks go at y and at offsets of ±7 and ±14 in this column, the block type
			// the look-ahead at z-31 checks for.
			BlockPos _bp = new BlockPos((int) (x + 0), (int) (y + 0), (int) z);
			BlockState _bs = DungeonColliderBlockBlock.block.func_176223_P();
			BlockState _bso = world.func_180495_p(_bp);
			// The old block's properties are matched to the collider by name. A value is copied
			// only when the collider declares that property, so a property the collider lacks is
			// lost.
			for (Map.Entry<IProperty<?>, Comparable<?>> entry : _bso.func_206871_b().entrySet()) {
				IProperty _property = _bs.func_177230_c().func_176194_O().func_185920_a(entry.getKey().func_177701_a());
				if (_bs.func_196959_b(_property))
					_bs = _bs.func_206870_a(_property, entry.getValue());
			}
			world.func_180501_a(_bp, _bs, 3);
		}
		{
			BlockPos _bp = new BlockPos((int) (x + 0), (int) (y + 7), (int) z);
			BlockState _bs = DungeonColliderBlockBlock.block.func_176223_P();
			BlockState _bso = world.func_180495_p(_bp);
			for (Map.Entry<IProperty<?>, Comparable<?>> entry : _bso.func_206871_b().entrySet()) {
				IProperty _property = _bs.func_177230_c().func_176194_O().func_185920_a(entry.getKey().func_177701_a());
				if (_bs.func_196959_b(_property))
					_bs = _bs.func_206870_a(_property, entry.getValue());
			}
			world.func_180501_a(_bp, _bs, 3);
		}
		{
			BlockPos _bp = new BlockPos((int) (x + 0), (int) (y + 14), (int) z);
			BlockState _bs = DungeonColliderBlockBlock.block.func_176223_P();
			BlockState _bso = world.func_180495_p(_bp);
			for (Map.Entry<IProperty<?>, Comparable<?>> entry : _bso.func_206871_b().entrySet()) {
				IProperty _property = _bs.func_177230_c().func_176194_O().func_185920_a(entry.getKey().func_177701_a());
				if (_bs.func_196959_b(_property))
					_bs = _bs.func_206870_a(_property, entry.getValue());
			}
			world.func_180501_a(_bp, _bs, 3);
		}
		{
			BlockPos _bp = new BlockPos((int) (x + 0), (int) (y - 7), (int) z);
			BlockState _bs = DungeonColliderBlockBlock.block.func_176223_P();
			BlockState _bso = world.func_180495_p(_bp);
			for (Map.Entry<IProperty<?>, Comparable<?>> entry : _bso.func_206871_b().entrySet()) {
				IProperty _property = _bs.func_177230_c().func_176194_O().func_185920_a(entry.getKey().func_177701_a());
				if (_bs.func_196959_b(_property))
					_bs = _bs.func_206870_a(_property, entry.getValue());
			}
			world.func_180501_a(_bp, _bs, 3);
		}
		{
			BlockPos _bp = new BlockPos((int) (x + 0), (int) (y - 14), (int) z);
			BlockState _bs = DungeonColliderBlockBlock.block.func_176223_P();
			BlockState _bso = world.func_180495_p(_bp);
			for (Map.Entry<IProperty<?>, Comparable<?>> entry : _bso.func_206871_b().entrySet()) {
				IProperty _property = _bs.func_177230_c().func_176194_O().func_185920_a(entry.getKey().func_177701_a());
				if (_bs.func_196959_b(_property))
					_bs = _bs.func_206870_a(_property, entry.getValue());
			}
			world.func_180501_a(_bp, _bs, 3);
		}
		// A follow-up piece is placed only when none of y, y+7 or y-7 at z-31 holds a collider.
		if ((world.func_180495_p(new BlockPos((int) (x + 0), (int) (y + 0), (int) (z - 31))).func_177230_c() != DungeonColliderBlockBlock.block
				.func_176223_P().func_177230_c())
				&& (world.func_180495_p(new BlockPos((int) (x + 0), (int) (y + 7), (int) (z - 31))).func_177230_c() != DungeonColliderBlockBlock.block.func_176223_P()
						.func_177230_c())
				&& (world.func_180495_p(new BlockPos((int) (x + 0), (int) (y - 7), (int) (z - 31))).func_177230_c() != DungeonColliderBlockBlock.block.func_176223_P()
						.func_177230_c())) {
			// Each branch draws a fresh random number. The normal north–south piece at y has
			// probability 0.4, and the ascent piece at y-7 has 0.6×0.6 = 0.36. The circle piece at
			// y has 0.24×0.5 = 0.12, and the last 0.12 places nothing. Every chosen block is set
			// in its default state.
			if (Math.random() < 0.4) {
				world.func_180501_a(new BlockPos((int) (x + 0), (int) (y + 0), (int) (z - 31)), MiningSystemNormalNorthSouthBlock.block.func_176223_P(), 3);
			} else if (Math.random() < 0.6) {
				// The ascent piece is anchored 7 below y, matching the collider spacing, while the
				// other two sit at y.
				world.func_180501_a(new BlockPos((int) (x + 0), (int) (y - 7), (int) (z - 31)), MiningSystemAscentNorthSouthBlock.block.func_176223_P(), 3);
			} else if (Math.random() < 0.5) {
				world.func_180501_a(new BlockPos((int) (x + 0), (int) (y + 0), (int) (z - 31)), MiningSystemCircleSouthWestBlock.block.func_176223_P(), 3);
			}
		}
	}
}
