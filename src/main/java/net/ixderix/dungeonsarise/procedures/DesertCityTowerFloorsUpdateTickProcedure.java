/*
 * Grows a desert-city tower one storey per call from a marker block at (x, y, z). It reads a
 * spawningDecrease value from the marker's tile data and clears the marker. It then either stamps
 * a randomly chosen floor template and places a new marker 18 blocks higher carrying
 * spawningDecrease + 0.1, or stamps the roof template and stops. Each new marker raises the
 * decrease, so the chance of another floor drops with height, and the climb also ends once y
 * reaches 200. Position and world arrive through the dependencies map.
 */
package net.ixderix.dungeonsarise.procedures;

import java.util.Map;

import net.ixderix.dungeonsarise.DungeonsAriseModElements;
import net.ixderix.dungeonsarise.block.DesertCityTowerFloorsBlock;
import net.ixderix.dungeonsarise.block.DungeonColliderBlockBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.gen.feature.template.PlacementSettings;
import net.minecraft.world.gen.feature.template.Template;
import net.minecraft.world.server.ServerWorld;

@DungeonsAriseModElements.ModElement.Tag
public class DesertCityTowerFloorsUpdateTickProcedure extends DungeonsAriseModElements.ModElement {
	public DesertCityTowerFloorsUpdateTickProcedure(DungeonsAriseModElements instance) {
		super(instance, 260);
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		// Each required key is checked in turn. An absent key logs to standard error and returns,
		// while a key that is present but mapped to null returns without logging.
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure DesertCityTowerFloorsUpdateTick!");

			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure DesertCityTowerFloorsUpdateTick!");

			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure DesertCityTowerFloorsUpdateTick!");

			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure DesertCityTowerFloorsUpdateTick!");

			return;
		}

		// Coordinates may arrive as Integer or Double, and any other type fails the cast. They are
		// truncated to int whenever a BlockPos is built.
		double x = dependencies.get("x") instanceof Integer ? ((Integer) (dependencies.get("x"))).intValue()
				: ((Double) (dependencies.get("x"))).doubleValue();
		double y = dependencies.get("y") instanceof Integer ? ((Integer) (dependencies.get("y"))).intValue()
				: ((Double) (dependencies.get("y"))).doubleValue();
		double z = dependencies.get("z") instanceof Integer ? ((Integer) (dependencies.get("z"))).intValue()
				: ((Double) (dependencies.get("z"))).doubleValue();
		IWorld world = (IWorld) dependencies.get("world");
		double spwdecrease = 0;
		// The anonymous helper reads the tag as a double from the tile data at pos, returning -1
		// when that position has no tile entity.
		spwdecrease = (new Object() {
			public double getValue(BlockPos pos, String tag) {
				TileEntity tileEntity = world.func_175625_s(pos);
				if (tileEntity != null)
					return tileEntity.getTileData().func_74769_h(tag);
				return -1;
			}
		}.getValue(new BlockPos((int) x, (int) y, (int) z), "spawningDecrease"));
		// The marker is replaced before any template is placed, so the structure is stamped over
		// an already-cleared position.
		world.func_180501_a(new BlockPos((int) x, (int) y, (int) z), Blocks.field_150350_a.func_176223_P(), 3);
		// The continue chance is 1 - spwdecrease. With 0 it is always taken, since Math.random()
		// is below 1, and with 0.3 it is 70%. Once the carried value reaches about 1.0 after ten
		// steps it is effectively never taken. The -1 fallback gives a chance of 2, so it always
		// continues.
		if (((Math.random() < (1 - (spwdecrease))) && (y < 200))) {
			// Each else-if draws a fresh random number, so the floors are not equally likely:
			// floor1 is 25%, floor2 0.75*0.25 = 18.75%, floor3 0.75*0.75*0.25 ≈ 14.06%, and floor4
			// takes the remaining ≈ 42.19%.
			if ((Math.random() < 0.25)) {
				// Placement runs only when field_72995_K is false, the case in which the world is
				// cast to ServerWorld. A template that is not found comes back null and nothing is
				// placed.
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitytowerfloor1"));
					if (template != null) {
						// Templates are anchored at (x - 15, y, z - 15) with no rotation or
						// mirror, so the marker column sits 15 blocks in from the template origin
						// on both horizontal axes.
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) y, (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
										.func_186218_a(null).func_186222_a(false));
					}
				}
			} else if ((Math.random() < 0.25)) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitytowerfloor2"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) y, (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
										.func_186218_a(null).func_186222_a(false));
					}
				}
			} else if ((Math.random() < 0.25)) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitytowerfloor3"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) y, (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
										.func_186218_a(null).func_186222_a(false));
					}
				}
			} else {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitytowerfloor4"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) y, (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
										.func_186218_a(null).func_186222_a(false));
					}
				}
			}
			// The collider block goes at a fixed height of 125, not relative to y, so every floor
			// step sets it again in the same column.
			world.func_180501_a(new BlockPos((int) x, 125, (int) z),
					DungeonColliderBlockBlock.block.func_176223_P(), 3);
			// place the next floor marker 18 blocks up, carrying over an increased spawning decrease
			world.func_180501_a(new BlockPos((int) x, (int) (y + 18), (int) z),
					DesertCityTowerFloorsBlock.block.func_176223_P(), 3);
			// The tile entity is looked up after the new marker block is set, because the value
			// must land on that block's data. With the -1 fallback the next marker receives -0.9.
			if (!world.func_201672_e().field_72995_K) {
				BlockPos _bp = new BlockPos((int) x, (int) (y + 18), (int) z);
				TileEntity _tileEntity = world.func_175625_s(_bp);
				BlockState _bs = world.func_180495_p(_bp);
				if (_tileEntity != null)
					_tileEntity.getTileData().func_74780_a("spawningDecrease", (spwdecrease + 0.1));
				// The same state is passed as both old and new with flag 3, so the new marker
				// position is announced after its data was written.
				world.func_201672_e().func_184138_a(_bp, _bs, _bs, 3);
			}
		} else {
			// The roof branch is reached when the roll fails or y is 200 or more. No new marker is
			// placed, so growth stops here.
			if (!world.func_201672_e().field_72995_K) {
				Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
						.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitytowerroof1"));
				if (template != null) {
					template.func_186253_b(world, new BlockPos((int) (x - 15), (int) y, (int) (z - 15)),
							new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
									.func_186218_a(null).func_186222_a(false));
				}
			}
		}
	}
}
