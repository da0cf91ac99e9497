/*
 * Grows a desert city outward from a foundation block, one grid cell at a time. executeProcedure
 * reads the cell's coordinates and world from a dependency map, marks the column with a collider
 * block at y=125, scans down for ground and places one randomly chosen city-section template
 * there. It then overwrites the foundation position and may place new foundation blocks 31 blocks
 * away in each of the four directions. Each new block is given a "spawningDecrease" value 0.1
 * higher than its own, so the chance of spreading drops with every generation. The y=125 markers
 * are the state shared between runs: they stop a new foundation from being placed in a column that
 * has already been built.
 */
package net.ixderix.dungeonsarise.procedures;

import java.util.Locale;
import java.util.Map;

import net.ixderix.dungeonsarise.DungeonsAriseModElements;
import net.ixderix.dungeonsarise.block.DesertCitySectionFoundationBlock;
import net.ixderix.dungeonsarise.block.DungeonColliderBlockBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.tags.BlockTags;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.gen.feature.template.PlacementSettings;
import net.minecraft.world.gen.feature.template.Template;
import net.minecraft.world.server.ServerWorld;

/**
 * The class has no fields, and all work happens in the static executeProcedure, so separate calls
 * share state only through the world.
 */
@DungeonsAriseModElements.ModElement.Tag
public class DesertCitySectionFoundationUpdateTickProcedure extends DungeonsAriseModElements.ModElement {
	public DesertCitySectionFoundationUpdateTickProcedure(DungeonsAriseModElements instance) {
		super(instance, 243);
	}

	/**
	 * Needs keys x, y and z, each an Integer or Double, and world, an IWorld. All randomness comes
	 * from Math.random(), so results do not depend on the world seed.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key logs an error before returning, while a key that is present but null
		// returns silently; the same pattern repeats for y, z and world.
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure DesertCitySectionFoundationUpdateTick!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure DesertCitySectionFoundationUpdateTick!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure DesertCitySectionFoundationUpdateTick!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure DesertCitySectionFoundationUpdateTick!");
			return;
		}
		// An Integer is widened to double, and later (int) casts truncate any fraction, so an x of
		// 12.7 addresses block column 12.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		double variabley = 0;
		double spdecrease = 0;
		// Mark this column at y=125 so neighbouring sections don't spawn here again
		{
			BlockPos _pos = new BlockPos((int) x, (int) 125, (int) z);
			BlockState _bs = DungeonColliderBlockBlock.block.func_176223_P();
			world.func_180501_a(_pos, _bs, 3);
		}
		// Reads the double stored under "spawningDecrease" in the tile entity at the foundation's
		// position, or -1 when no tile entity is there. With -1 the later chance becomes 0.8 -
		// (-1) = 1.8, which beats every Math.random() value, so every free neighbour gets a
		// foundation.
		spdecrease = (double) new Object() {
			public double getValue(BlockPos pos, String tag) {
				TileEntity tileEntity = world.func_175625_s(pos);
				if (tileEntity != null)
					return tileEntity.getTileData().func_74769_h(tag);
				return -1;
			}
		}.getValue(new BlockPos((int) x, (int) y, (int) z), "spawningDecrease");
		// Descend until the block below is solid ground that is neither log nor leaves
		variabley = y + 20;
		// Starting at y + 20 lets the scan find ground up to 20 blocks above the foundation. Each
		// step tests the block at variabley - 1 and stops once it passes the state test and is
		// tagged neither logs nor leaves, which leaves variabley one above that block. Both tags
		// are plain names, so they resolve in the minecraft namespace.
		while (!world.func_180495_p(new BlockPos((int) x, (int) (variabley - 1), (int) z)).func_200132_m()
				|| BlockTags.func_199896_a().func_199915_b(new ResourceLocation(("logs").toLowerCase(Locale.ENGLISH))).func_199685_a_(
						world.func_180495_p(new BlockPos((int) x, (int) (variabley - 1), (int) z)).func_177230_c())
				|| BlockTags.func_199896_a().func_199915_b(new ResourceLocation(("leaves").toLowerCase(Locale.ENGLISH))).func_199685_a_(
						world.func_180495_p(new BlockPos((int) x, (int) (variabley - 1), (int) z)).func_177230_c())) {
			variabley = variabley - 1;
		}
		// When the block two above the found ground is a FlowingFluidBlock, nothing below runs: no
		// template is placed, the foundation stays, and no neighbours are spawned.
		if (!(world.func_180495_p(new BlockPos((int) x, (int) (variabley + 2), (int) z)).func_177230_c() instanceof FlowingFluidBlock)) {
			// The first roll that succeeds picks the variant, so the chances multiply down the
			// chain: section1 0.2, section2 0.8 × 0.2 = 0.16, section3 0.128, section4 0.1024,
			// section5 0.4096 × 0.33 ≈ 0.135, section5cyan ≈ 0.091, and section5magenta the
			// remaining ≈ 0.184.
			if (0.2 > Math.random()) {
				// Each variant is placed one of two ways with equal chance. It is either unrotated
				// with its origin at (x - 15, z - 15), or turned 180 degrees with its origin at (x
				// + 15, z + 15), so the two forms reach toward the column from opposite corners.
				if (0.5 > Math.random()) {
					// Templates are loaded and placed only while this flag is false, and the world
					// is cast to ServerWorld only inside this guard. A template name that is not
					// found yields null, and the placement is then skipped without any message.
					if (!world.func_201672_e().field_72995_K) {
						Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
								.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysection1"));
						if (template != null) {
							// The origin sits 7 below the found ground, so the template's lowest 7
							// layers end up below that level.
							template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (variabley - 7), (int) (z - 15)),
									new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null)
											.func_186222_a(false));
						}
					}
				} else {
					if (!world.func_201672_e().field_72995_K) {
						Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
								.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysection1"));
						if (template != null) {
							template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (variabley - 7), (int) (z + 15)),
									new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null)
											.func_186222_a(false));
						}
					}
				}
			} else if (0.2 > Math.random()) {
				if (0.5 > Math.random()) {
					if (!world.func_201672_e().field_72995_K) {
						Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
								.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysection2"));
						if (template != null) {
							template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (variabley - 7), (int) (z - 15)),
									new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null)
											.func_186222_a(false));
						}
					}
				} else {
					if (!world.func_201672_e().field_72995_K) {
						Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
								.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysection2"));
						if (template != null) {
							template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (variabley - 7), (int) (z + 15)),
									new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null)
											.func_186222_a(false));
						}
					}
				}
			} else if (0.2 > Math.random()) {
				if (0.5 > Math.random()) {
					if (!world.func_201672_e().field_72995_K) {
						Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
								.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysection3"));
						if (template != null) {
							template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (variabley - 7), (int) (z - 15)),
									new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null)
											.func_186222_a(false));
						}
					}
				} else {
					if (!world.func_201672_e().field_72995_K) {
						Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
								.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysection3"));
						if (template != null) {
							template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (variabley - 7), (int) (z + 15)),
									new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null)
											.func_186222_a(false));
						}
					}
				}
			} else if (0.2 > Math.random()) {
				if (0.5 > Math.random()) {
					if (!world.func_201672_e().field_72995_K) {
						Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
								.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysection4"));
						if (template != null) {
							template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (variabley - 7), (int) (z - 15)),
									new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null)
											.func_186222_a(false));
						}
					}
				} else {
					if (!world.func_201672_e().field_72995_K) {
						Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
								.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysection4"));
						if (template != null) {
							template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (variabley - 7), (int) (z + 15)),
									new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null)
											.func_186222_a(false));
						}
					}
				}
			} else if (0.33 > Math.random()) {
				if (0.5 > Math.random()) {
					if (!world.func_201672_e().field_72995_K) {
						Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
								.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysection5"));
						if (template != null) {
							template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (variabley - 7), (int) (z - 15)),
									new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null)
											.func_186222_a(false));
						}
					}
				} else {
					if (!world.func_201672_e().field_72995_K) {
						Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
								.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysection5"));
						if (template != null) {
							template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (variabley - 7), (int) (z + 15)),
									new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null)
											.func_186222_a(false));
						}
					}
				}
			} else if (0.33 > Math.random()) {
				if (0.5 > Math.random()) {
					if (!world.func_201672_e().field_72995_K) {
						Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
								.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysection5cyan"));
						if (template != null) {
							template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (variabley - 7), (int) (z - 15)),
									new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null)
											.func_186222_a(false));
						}
					}
				} else {
					if (!world.func_201672_e().field_72995_K) {
						Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
								.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysection5cyan"));
						if (template != null) {
							template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (variabley - 7), (int) (z + 15)),
									new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null)
											.func_186222_a(false));
						}
					}
				}
			} else if (0.5 > Math.random()) {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysection5magenta"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x - 15), (int) (variabley - 7), (int) (z - 15)),
								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE).func_186218_a(null)
										.func_186222_a(false));
					}
				}
			} else {
				if (!world.func_201672_e().field_72995_K) {
					Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
							.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysection5magenta"));
					if (template != null) {
						template.func_186253_b(world, new BlockPos((int) (x + 15), (int) (variabley - 7), (int) (z + 15)),
								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE).func_186218_a(null)
										.func_186222_a(false));
					}
				}
			}
			{
				// This runs after the template has been placed, so whatever the template put at
				// (x, y, z) is overwritten as well.
				BlockPos _pos = new BlockPos((int) x, (int) y, (int) z);
				BlockState _bs = Blocks.field_150350_a.func_176223_P();
				world.func_180501_a(_pos, _bs, 3);
			}
			// A neighbour cell is skipped when its column already carries the y=125 collider
			// marker; each run sets that marker for its own column before reaching this point. The
			// spread chance is 0.8 - spdecrease, for example 0.5 for an inherited 0.3, and it
			// becomes effectively zero once eight steps of 0.1 have piled up.
			if (!(world.func_180495_p(new BlockPos((int) x, (int) 125, (int) (z + 31))).func_177230_c() == DungeonColliderBlockBlock.block.func_176223_P()
					.func_177230_c()) && 0.8 - spdecrease > Math.random()) {
				{
					// The new foundation goes at the original y, not at the found ground, so its
					// own run scans again from y + 20.
					BlockPos _pos = new BlockPos((int) x, (int) y, (int) (z + 31));
					BlockState _bs = DesertCitySectionFoundationBlock.block.func_176223_P();
					world.func_180501_a(_pos, _bs, 3);
				}
				// The new block's tile entity, if one exists, receives spdecrease + 0.1. If none
				// is present at this point, the value is not stored and the neighbour later reads
				// -1. The update call passes the unchanged state as both old and new.
				if (!world.func_201672_e().field_72995_K) {
					BlockPos _bp = new BlockPos((int) x, (int) y, (int) (z + 31));
					TileEntity _tileEntity = world.func_175625_s(_bp);
					BlockState _bs = world.func_180495_p(_bp);
					if (_tileEntity != null)
						_tileEntity.getTileData().func_74780_a("spawningDecrease", (spdecrease + 0.1));
					world.func_201672_e().func_184138_a(_bp, _bs, _bs, 3);
				}
			}
			// This is the same test mirrored to -z. The four checks are independent, so a run can
			// spawn anywhere from zero to four neighbours.
			if (!(world.func_180495_p(new BlockPos((int) x, (int) 125, (int) (z - 31))).func_177230_c() == DungeonColliderBlockBlock.block.func_176223_P()
					.func_177230_c()) && 0.8 - spdecrease > Math.random()) {
				{
					BlockPos _pos = new BlockPos((int) x, (int) y, (int) (z - 31));
					BlockState _bs = DesertCitySectionFoundationBlock.block.func_176223_P();
					world.func_180501_a(_pos, _bs, 3);
				}
				if (!world.func_201672_e().field_72995_K) {
					BlockPos _bp = new BlockPos((int) x, (int) y, (int) (z - 31));
					TileEntity _tileEntity = world.func_175625_s(_bp);
					BlockState _bs = world.func_180495_p(_bp);
					if (_tileEntity != null)
						_tileEntity.getTileData().func_74780_a("spawningDecrease", (spdecrease + 0.1));
					world.func_201672_e().func_184138_a(_bp, _bs, _bs, 3);
				}
			}
			// This is the -x neighbour, with the same marker test, chance and inherited penalty.
			if (!(world.func_180495_p(new BlockPos((int) (x - 31), (int) 125, (int) z)).func_177230_c() == DungeonColliderBlockBlock.block.func_176223_P()
					.func_177230_c()) && 0.8 - spdecrease > Math.random()) {
				{
					BlockPos _pos = new BlockPos((int) (x - 31), (int) y, (int) z);
					BlockState _bs = DesertCitySectionFoundationBlock.block.func_176223_P();
					world.func_180501_a(_pos, _bs, 3);
				}
				if (!world.func_201672_e().field_72995_K) {
					BlockPos _bp = new BlockPos((int) (x - 31), (int) y, (int) z);
					TileEntity _tileEntity = world.func_175625_s(_bp);
					BlockState _bs = world.func_180495_p(_bp);
					if (_tileEntity != null)
						_tileEntity.getTileData().func_74780_a("spawningDecrease", (spdecrease + 0.1));
					world.func_201672_e().func_184138_a(_bp, _bs, _bs, 3);
				}
			}
			// This is the +x neighbour, and it is the last one. Because it runs after the other
			// three, their new foundations and stored values are already in the world when it is
			// checked.
			if (!(world.func_180495_p(new BlockPos((int) (x + 31), (int) 125, (int) z)).func_177230_c() == DungeonColliderBlockBlock.block.func_176223_P()
					.func_177230_c()) && 0.8 - spdecrease > Math.random()) {
				{
					BlockPos _pos = new BlockPos((int) (x + 31), (int) y, (int) z);
					BlockState _bs = DesertCitySectionFoundationBlock.block.func_176223_P();
					world.func_180501_a(_pos, _bs, 3);
				}
				if (!world.func_201672_e().field_72995_K) {
					BlockPos _bp = new BlockPos((int) (x + 31), (int) y, (int) z);
					TileEntity _tileEntity = world.func_175625_s(_bp);
					BlockState _bs = world.func_180495_p(_bp);
					if (_tileEntity != null)
						_tileEntity.getTileData().func_74780_a("spawningDecrease", (spdecrease + 0.1));
					world.func_201672_e().func_184138_a(_bp, _bs, _bs, 3);
				}
			}
		}
	}
}
