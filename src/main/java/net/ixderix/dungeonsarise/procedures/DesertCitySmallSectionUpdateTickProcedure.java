/*
 * Decides whether to stamp one of twenty-three "desertcitysectionsmall" structure templates from
 * the dungeons_arise namespace around a given position, and does nothing when the map variable
 * wda_devmode is set. The single static procedure reads x, y, z and world from a dependency map,
 * handles the origin cell, then scans downward from 15 blocks above the origin to find a resting
 * height. A chain of random draws picks the template number and a half-turn orientation. The
 * chosen template is loaded from the server world's template store and placed with its corner
 * offset three blocks diagonally from the origin.
 */
package net.ixderix.dungeonsarise.procedures;

import java.util.Locale;
import java.util.Map;

import net.ixderix.dungeonsarise.DungeonsAriseModElements;
import net.ixderix.dungeonsarise.DungeonsAriseModVariables;
import net.minecraft.block.Blocks;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.gen.feature.template.PlacementSettings;
import net.minecraft.world.gen.feature.template.Template;
import net.minecraft.world.server.ServerWorld;

/**
 * The tag annotation and the ModElement superclass tie this class to DungeonsAriseModElements; the
 * class holds no fields, so all behaviour sits in the static executeProcedure, which needs no
 * instance to run.
 */
@DungeonsAriseModElements.ModElement.Tag
public class DesertCitySmallSectionUpdateTickProcedure extends DungeonsAriseModElements.ModElement {

	/**
	 * Only hands the elements instance and a fixed number to the ModElement constructor; nothing
	 * in this class reads either value back.
	 */
	public DesertCitySmallSectionUpdateTickProcedure(DungeonsAriseModElements instance) {
		super(instance, 244);
	}

	/**
	 * Expects the keys x, y, z and world in the map; x, y and z must be Integer or Double and
	 * world must be an IWorld. The method returns nothing and reports problems only through
	 * standard error.
	 */
	public static void executeProcedure(Map<String,Object> dependencies) {
		// A key that is absent prints an error and returns, but a key present with a null value
		// returns silently, because containsKey is true in that case; either way no block is
		// touched.
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				System.err.println("Failed to load dependency x for procedure DesertCitySmallSectionUpdateTick!");
			return;
		}
		// Same guard for y; the guards run in order, so only the first missing key is reported on
		// one call.
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				System.err.println("Failed to load dependency y for procedure DesertCitySmallSectionUpdateTick!");
			return;
		}
		// Same guard for z; x and y have already passed, but nothing has been converted or changed
		// yet.
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				System.err.println("Failed to load dependency z for procedure DesertCitySmallSectionUpdateTick!");
			return;
		}
		// The world guard comes last, so a call missing both x and world reports only x.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				System.err.println("Failed to load dependency world for procedure DesertCitySmallSectionUpdateTick!");
			return;
		}
		// An Integer is widened to double and any other value is cast to Double; a Long, Float or
		// String here throws ClassCastException before anything in the world changes.
		double x = dependencies.get("x") instanceof Integer ? (int)dependencies.get("x") : (double)dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int)dependencies.get("y") : (double)dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int)dependencies.get("z") : (double)dependencies.get("z");
		// The cast is unchecked at compile time, so a non-IWorld value under "world" fails here
		// with ClassCastException.
		IWorld world = (IWorld) dependencies.get("world");
		// variabley holds the scan height; it stays a double, and each BlockPos built from it
		// truncates with an int cast, so a value of 70.0 maps to block row 70.
		double variabley = 0;
		// When wda_devmode is true in the map variables for this world, the method ends with no
		// block change and no random draws at all.
		if ((!(DungeonsAriseModVariables.MapVariables.get(world).wda_devmode))) {
			// The origin cell is passed to func_180501_a with the default state of a fixed block
			// and flag 3. This runs on every non-devmode call, before the height scan and whether
			// or not a template is later placed.
			world.func_180501_a(new BlockPos((int) x, (int) y, (int) z), Blocks.field_150350_a.func_176223_P(), 3);
			// The scan starts 15 blocks above the origin, so ground up to 14 blocks above y can
			// still be found; for y = 64 the first cell tested as "below" is row 78.
			variabley = (y + 15);
			// Move down until the block below is solid and is neither a log nor leaves
			while ((!(world.func_180495_p(new BlockPos((int) x, (int) (variabley - 1), (int) z)).func_200132_m())
					|| (BlockTags.func_199896_a().func_199915_b(new ResourceLocation(("logs").toLowerCase(Locale.ENGLISH)))
							.func_199685_a_(world.func_180495_p(new BlockPos((int) x, (int) (variabley - 1), (int) z)).func_177230_c()))
					|| (BlockTags.func_199896_a().func_199915_b(new ResourceLocation(("leaves").toLowerCase(Locale.ENGLISH)))
							.func_199685_a_(world.func_180495_p(new BlockPos((int) x, (int) (variabley - 1), (int) z)).func_177230_c())))) {
				// One step down per pass; the loop exits at the first variabley whose lower
				// neighbour passes func_200132_m and is in neither the logs nor the leaves tag.
				// Example: origin y = 64, a qualifying block at row 70 and none above it. The scan
				// starts at 79 and stops at 71, so the template corner later lands at 71 - 2 = 69.
				// Because the tag tests are on the block type, a log that passes func_200132_m
				// still keeps the scan moving down through a trunk.
				variabley = (variabley - 1);
			}
			// Gate for any placement: one draw below 0.55, then the block two rows above the
			// resting height must not be a FlowingFluidBlock. The && short-circuits, so that block
			// is read only after the draw passes. With the example resting height 71, row 73 is
			// checked.
			if (((Math.random() < 0.55
					&& (!(world.func_180495_p(new BlockPos((int) x, (int) (variabley + 2), (int) z))
					.func_177230_c() instanceof FlowingFluidBlock))))) {
				// First rung of a 22-rung ladder. Each rung draws once and takes its template with
				// chance 0.05, else falls to the next rung. Rung 1 thus yields
				// desertcitysectionsmall1 in 5% of gated calls, or 0.55 × 0.05 = 2.75% of all
				// non-devmode calls when no fluid blocks the gate.
				if ((Math.random() < 0.05)) {
					// Every template gets an independent fair coin for orientation: below 0.5 it
					// is placed unrotated at the negative corner, otherwise turned 180 degrees at
					// the positive corner.
					if ((Math.random() < 0.5)) {
						// The ServerWorld cast below is reached only when field_72995_K of the
						// underlying world is false; when it is true the branch ends without
						// loading or placing anything.
						if (!world.func_201672_e().field_72995_K) {
							// The template is looked up by its ResourceLocation through
							// func_217485_w and then func_186340_h of the server world. Every
							// branch repeats this lookup with only the path string changed.
							Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
									.func_186340_h()
									.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall1"));
							// A null lookup result skips placement without any message, so a
							// missing template file leaves only the origin change from earlier.
							if (_tpl != null)
								_tpl.func_186253_b(world,
										new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
										new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
												.func_186218_a(null).func_186222_a(false));
						}
					} else {
						// The other half of the coin for template 1: the 180-degree turn is paired
						// with the corner at x + 3, z + 3, while the negative branch uses x - 3, z
						// - 3. Both corners keep the same height, variabley - 2.
						if (!world.func_201672_e().field_72995_K) {
							Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
									.func_186340_h()
									.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall1"));
							if (_tpl != null)
								_tpl.func_186253_b(world,
										new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
										new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE)
												.func_186218_a(null).func_186222_a(false));
						}
					}
				} else {
					// Rung 2 is reached only after rung 1's draw fails, so desertcitysectionsmall2
					// gets 0.95 × 0.05 = 4.75% of gated calls. Each later rung shrinks by another
					// factor of 0.95.
					if ((Math.random() < 0.05)) {
						if ((Math.random() < 0.5)) {
							if (!world.func_201672_e().field_72995_K) {
								Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
										.func_186340_h()
										.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall2"));
								// Same placement call as the unrotated template 1 branch. The null
								// and false passed to the PlacementSettings builder are identical
								// in every branch, so only the rotation and the corner differ
								// between orientations.
								if (_tpl != null)
									_tpl.func_186253_b(world,
											new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
											new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
													.func_186218_a(null).func_186222_a(false));
							}
						} else {
							// Server-side check again; because it sits inside each leaf, the
							// random draws above still happen even when this check then blocks
							// placement.
							if (!world.func_201672_e().field_72995_K) {
								Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
										.func_186340_h()
										.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall2"));
								if (_tpl != null)
									_tpl.func_186253_b(world,
											new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
											new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180).func_186214_a(Mirror.NONE)
													.func_186218_a(null).func_186222_a(false));
							}
						}
					} else {
						// Rung 3: 0.95² × 0.05 = 0.9025 × 0.05 ≈ 4.51% of gated calls pick
						// desertcitysectionsmall3.
						if ((Math.random() < 0.05)) {
							if ((Math.random() < 0.5)) {
								if (!world.func_201672_e().field_72995_K) {
									Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
											.func_186340_h()
											.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall3"));
									if (_tpl != null)
										_tpl.func_186253_b(world,
												new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
												new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
														.func_186218_a(null).func_186222_a(false));
								}
							} else {
								// Rotated branch for template 3. With (int) truncation toward
								// zero, an origin x of -2.5 becomes -2, so this corner lands at
								// column 0 and the unrotated corner at column -5.
								if (!world.func_201672_e().field_72995_K) {
									Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
											.func_186340_h()
											.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall3"));
									if (_tpl != null)
										_tpl.func_186253_b(world,
												new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
												new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180)
														.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
								}
							}
						} else {
							// Rung 4: 0.95³ × 0.05 ≈ 4.29% for desertcitysectionsmall4.
							if ((Math.random() < 0.05)) {
								if ((Math.random() < 0.5)) {
									if (!world.func_201672_e().field_72995_K) {
										Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
												.func_186340_h()
												.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall4"));
										if (_tpl != null)
											_tpl.func_186253_b(world,
													new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
													new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
															.func_186218_a(null).func_186222_a(false));
									}
								} else {
									if (!world.func_201672_e().field_72995_K) {
										Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
												.func_186340_h()
												.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall4"));
										if (_tpl != null)
											_tpl.func_186253_b(world,
													new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
													new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180)
															.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
									}
								}
							} else {
								// Rung 5: 0.95⁴ × 0.05 ≈ 4.07% for desertcitysectionsmall5.
								if ((Math.random() < 0.05)) {
									if ((Math.random() < 0.5)) {
										if (!world.func_201672_e().field_72995_K) {
											Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
													.func_186340_h()
													.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall5"));
											if (_tpl != null)
												_tpl.func_186253_b(world,
														new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
														new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
																.func_186218_a(null).func_186222_a(false));
										}
									} else {
										if (!world.func_201672_e().field_72995_K) {
											Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
													.func_186340_h()
													.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall5"));
											if (_tpl != null)
												_tpl.func_186253_b(world,
														new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
														new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180)
																.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
										}
									}
								} else {
									// Rung 6: 0.95⁵ × 0.05 ≈ 3.87% for desertcitysectionsmall6.
									if ((Math.random() < 0.05)) {
										if ((Math.random() < 0.5)) {
											if (!world.func_201672_e().field_72995_K) {
												Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
														.func_186340_h()
														.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall6"));
												if (_tpl != null)
													_tpl.func_186253_b(world,
															new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
															new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
																	.func_186218_a(null).func_186222_a(false));
											}
										} else {
											if (!world.func_201672_e().field_72995_K) {
												Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
														.func_186340_h()
														.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall6"));
												if (_tpl != null)
													_tpl.func_186253_b(world,
															new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
															new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180)
																	.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
											}
										}
									} else {
										// Rung 7: 0.95⁶ × 0.05 ≈ 3.68% for
										// desertcitysectionsmall7.
										if ((Math.random() < 0.05)) {
											if ((Math.random() < 0.5)) {
												if (!world.func_201672_e().field_72995_K) {
													Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
															.func_186340_h()
															.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall7"));
													if (_tpl != null)
														_tpl.func_186253_b(world,
																new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
																new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
																		.func_186218_a(null).func_186222_a(false));
												}
											} else {
												if (!world.func_201672_e().field_72995_K) {
													Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
															.func_186340_h()
															.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall7"));
													if (_tpl != null)
														_tpl.func_186253_b(world,
																new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
																new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180)
																		.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
												}
											}
										} else {
											// Rung 8: 0.95⁷ × 0.05 ≈ 3.49% for
											// desertcitysectionsmall8.
											if ((Math.random() < 0.05)) {
												if ((Math.random() < 0.5)) {
													if (!world.func_201672_e().field_72995_K) {
														Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																.func_186340_h()
																.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall8"));
														if (_tpl != null)
															_tpl.func_186253_b(world,
																	new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
																	new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
																			.func_186218_a(null).func_186222_a(false));
													}
												} else {
													if (!world.func_201672_e().field_72995_K) {
														Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																.func_186340_h()
																.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall8"));
														if (_tpl != null)
															_tpl.func_186253_b(world,
																	new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
																	new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180)
																			.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
													}
												}
											} else {
												// Rung 9: 0.95⁸ × 0.05 ≈ 3.32% for
												// desertcitysectionsmall9.
												if ((Math.random() < 0.05)) {
													if ((Math.random() < 0.5)) {
														if (!world.func_201672_e().field_72995_K) {
															Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																	.func_186340_h()
																	.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall9"));
															if (_tpl != null)
																_tpl.func_186253_b(world,
																		new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
																		new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
																				.func_186218_a(null).func_186222_a(false));
														}
													} else {
														if (!world.func_201672_e().field_72995_K) {
															Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																	.func_186340_h()
																	.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall9"));
															if (_tpl != null)
																_tpl.func_186253_b(world,
																		new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
																		new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180)
																				.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
														}
													}
												} else {
													// Rung 10: 0.95⁹ × 0.05 ≈ 3.15% for
													// desertcitysectionsmall10. Reaching this rung
													// already consumed one gate draw and nine failed
													// rung draws.
													if ((Math.random() < 0.05)) {
														if ((Math.random() < 0.5)) {
															if (!world.func_201672_e().field_72995_K) {
																Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																		.func_186340_h()
																		.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall10"));
																if (_tpl != null)
																	_tpl.func_186253_b(world,
																			new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
																			new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
																					.func_186218_a(null).func_186222_a(false));
															}
														} else {
															if (!world.func_201672_e().field_72995_K) {
																Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																		.func_186340_h()
																		.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall10"));
																if (_tpl != null)
																	_tpl.func_186253_b(world,
																			new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
																			new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180)
																					.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
															}
														}
													} else {
														// Rung 11: 0.95¹⁰ × 0.05 ≈ 2.99% for
														// desertcitysectionsmall11.
														if ((Math.random() < 0.05)) {
															if ((Math.random() < 0.5)) {
																if (!world.func_201672_e().field_72995_K) {
																	Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																			.func_186340_h()
																			.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall11"));
																	if (_tpl != null)
																		_tpl.func_186253_b(world,
																				new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
																				new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
																						.func_186218_a(null).func_186222_a(false));
																}
															} else {
																if (!world.func_201672_e().field_72995_K) {
																	Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																			.func_186340_h()
																			.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall11"));
																	if (_tpl != null)
																		_tpl.func_186253_b(world,
																				new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
																				new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180)
																						.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
																}
															}
														} else {
															// Rung 12: 0.95¹¹ × 0.05 ≈ 2.84% for
															// desertcitysectionsmall12.
															if ((Math.random() < 0.05)) {
																if ((Math.random() < 0.5)) {
																	if (!world.func_201672_e().field_72995_K) {
																		Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																				.func_186340_h()
																				.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall12"));
																		if (_tpl != null)
																			_tpl.func_186253_b(world,
																					new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
																					new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
																							.func_186218_a(null).func_186222_a(false));
																	}
																} else {
																	if (!world.func_201672_e().field_72995_K) {
																		Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																				.func_186340_h()
																				.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall12"));
																		if (_tpl != null)
																			_tpl.func_186253_b(world,
																					new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
																					new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180)
																							.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
																	}
																}
															} else {
																// Rung 13: 0.95¹² × 0.05 ≈ 2.70% for
																// desertcitysectionsmall13.
																if ((Math.random() < 0.05)) {
																	if ((Math.random() < 0.5)) {
																		if (!world.func_201672_e().field_72995_K) {
																			Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																					.func_186340_h()
																					.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall13"));
																			if (_tpl != null)
																				_tpl.func_186253_b(world,
																						new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
																						new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
																								.func_186218_a(null).func_186222_a(false));
																		}
																	} else {
																		if (!world.func_201672_e().field_72995_K) {
																			Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																					.func_186340_h()
																					.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall13"));
																			if (_tpl != null)
																				_tpl.func_186253_b(world,
																						new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
																						new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180)
																								.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
																		}
																	}
																} else {
																	// Rung 14: 0.95¹³ × 0.05 ≈ 2.57% for
																	// desertcitysectionsmall14.
																	if ((Math.random() < 0.05)) {
																		if ((Math.random() < 0.5)) {
																			if (!world.func_201672_e().field_72995_K) {
																				Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																						.func_186340_h()
																						.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall14"));
																				if (_tpl != null)
																					_tpl.func_186253_b(world,
																							new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
																							new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
																									.func_186218_a(null).func_186222_a(false));
																			}
																		} else {
																			if (!world.func_201672_e().field_72995_K) {
																				Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																						.func_186340_h()
																						.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall14"));
																				if (_tpl != null)
																					_tpl.func_186253_b(world,
																							new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
																							new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180)
																									.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
																			}
																		}
																	} else {
																		// Rung 15: 0.95¹⁴ × 0.05 ≈ 2.44% for
																		// desertcitysectionsmall15.
																		if ((Math.random() < 0.05)) {
																			if ((Math.random() < 0.5)) {
																				if (!world.func_201672_e().field_72995_K) {
																					Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																							.func_186340_h()
																							.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall15"));
																					if (_tpl != null)
																						_tpl.func_186253_b(world,
																								new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
																								new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
																										.func_186218_a(null).func_186222_a(false));
																				}
																			} else {
																				if (!world.func_201672_e().field_72995_K) {
																					Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																							.func_186340_h()
																							.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall15"));
																					if (_tpl != null)
																						_tpl.func_186253_b(world,
																								new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
																								new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180)
																										.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
																				}
																			}
																		} else {
																			// Rung 16: 0.95¹⁵ × 0.05 ≈ 2.32% for
																			// desertcitysectionsmall16.
																			if ((Math.random() < 0.05)) {
																				if ((Math.random() < 0.5)) {
																					if (!world.func_201672_e().field_72995_K) {
																						Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																								.func_186340_h()
																								.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall16"));
																						if (_tpl != null)
																							_tpl.func_186253_b(world,
																									new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
																									new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
																											.func_186218_a(null).func_186222_a(false));
																					}
																				} else {
																					if (!world.func_201672_e().field_72995_K) {
																						Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																								.func_186340_h()
																								.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall16"));
																						if (_tpl != null)
																							_tpl.func_186253_b(world,
																									new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
																									new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180)
																											.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
																					}
																				}
																			} else {
																				// Rung 17: 0.95¹⁶ × 0.05 ≈ 2.20% for
																				// desertcitysectionsmall17.
																				if ((Math.random() < 0.05)) {
																					if ((Math.random() < 0.5)) {
																						if (!world.func_201672_e().field_72995_K) {
																							Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																									.func_186340_h()
																									.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall17"));
																							if (_tpl != null)
																								_tpl.func_186253_b(world,
																										new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
																										new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
																												.func_186218_a(null).func_186222_a(false));
																						}
																					} else {
																						if (!world.func_201672_e().field_72995_K) {
																							Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																									.func_186340_h()
																									.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall17"));
																							if (_tpl != null)
																								_tpl.func_186253_b(world,
																										new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
																										new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180)
																												.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
																						}
																					}
																				} else {
																					// Rung 18: 0.95¹⁷ × 0.05 ≈ 2.09% for
																					// desertcitysectionsmall18.
																					if ((Math.random() < 0.05)) {
																						if ((Math.random() < 0.5)) {
																							if (!world.func_201672_e().field_72995_K) {
																								Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																										.func_186340_h()
																										.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall18"));
																								if (_tpl != null)
																									_tpl.func_186253_b(world,
																											new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
																											new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
																													.func_186218_a(null).func_186222_a(false));
																							}
																						} else {
																							if (!world.func_201672_e().field_72995_K) {
																								Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																										.func_186340_h()
																										.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall18"));
																								if (_tpl != null)
																									_tpl.func_186253_b(world,
																											new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
																											new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180)
																													.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
																							}
																						}
																					} else {
																						// Rung 19: 0.95¹⁸ × 0.05 ≈ 1.99% for
																						// desertcitysectionsmall19.
																						if ((Math.random() < 0.05)) {
																							if ((Math.random() < 0.5)) {
																								if (!world.func_201672_e().field_72995_K) {
																									Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																											.func_186340_h()
																											.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall19"));
																									if (_tpl != null)
																										_tpl.func_186253_b(world,
																												new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
																												new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
																														.func_186218_a(null).func_186222_a(false));
																								}
																							} else {
																								if (!world.func_201672_e().field_72995_K) {
																									Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																											.func_186340_h()
																											.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall19"));
																									if (_tpl != null)
																										_tpl.func_186253_b(world,
																												new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
																												new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180)
																														.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
																								}
																							}
																						} else {
																							// Rung 20: 0.95¹⁹ × 0.05 ≈ 1.89% for
																							// desertcitysectionsmall20.
																							if ((Math.random() < 0.05)) {
																								if ((Math.random() < 0.5)) {
																									if (!world.func_201672_e().field_72995_K) {
																										Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																												.func_186340_h()
																												.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall20"));
																										if (_tpl != null)
																											_tpl.func_186253_b(world,
																													new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
																													new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
																															.func_186218_a(null).func_186222_a(false));
																									}
																								} else {
																									if (!world.func_201672_e().field_72995_K) {
																										Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																												.func_186340_h()
																												.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall20"));
																										if (_tpl != null)
																											_tpl.func_186253_b(world,
																													new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
																													new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180)
																															.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
																									}
																								}
																							} else {
																								// Rung 21: 0.95²⁰ × 0.05 ≈ 1.79% for
																								// desertcitysectionsmall21.
																								if ((Math.random() < 0.05)) {
																									if ((Math.random() < 0.5)) {
																										if (!world.func_201672_e().field_72995_K) {
																											Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																													.func_186340_h()
																													.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall21"));
																											if (_tpl != null)
																												_tpl.func_186253_b(world,
																														new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
																														new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
																																.func_186218_a(null).func_186222_a(false));
																										}
																									} else {
																										if (!world.func_201672_e().field_72995_K) {
																											Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																													.func_186340_h()
																													.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall21"));
																											if (_tpl != null)
																												_tpl.func_186253_b(world,
																														new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
																														new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180)
																																.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
																										}
																									}
																								} else {
																									// Rung 22, the last with its own 0.05 draw: 0.95²¹ ×
																									// 0.05 ≈ 1.70% for desertcitysectionsmall22.
																									if ((Math.random() < 0.05)) {
																										if ((Math.random() < 0.5)) {
																											// Server-side check for the unrotated template 22.
																											// Like every leaf, it repeats the check instead of
																											// sharing one above the ladder.
																											if (!world.func_201672_e().field_72995_K) {
																												Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																														.func_186340_h()
																														.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall22"));
																												if (_tpl != null)
																													_tpl.func_186253_b(world,
																															new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
																															new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
																																	.func_186218_a(null).func_186222_a(false));
																											}
																										} else {
																											// Rotated template 22 uses the same +3 corner and
																											// half-turn as every other rotated branch; changing
																											// an offset here alone would shift only this one
																											// template.
																											if (!world.func_201672_e().field_72995_K) {
																												Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																														.func_186340_h()
																														.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall22"));
																												if (_tpl != null)
																													_tpl.func_186253_b(world,
																															new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
																															new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180)
																																	.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
																											}
																										}
																									} else {
																										// The fallback has no 0.05 draw, so
																										// desertcitysectionsmall23 takes every gated call
																										// that fails all 22 rungs: 0.95²² ≈ 32.35% of gated
																										// calls, about 0.55 × 0.3235 ≈ 17.8% of all
																										// non-devmode calls. That makes it by far the most
																										// frequent choice, and this path uses 24 random
																										// draws in total.
																										if ((Math.random() < 0.5)) {
																											if (!world.func_201672_e().field_72995_K) {
																												// Lookup for the fallback template, the same as the
																												// other rungs; if this resource is absent, about a
																												// third of gated calls place nothing.
																												Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																														.func_186340_h()
																														.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall23"));
																												if (_tpl != null)
																													_tpl.func_186253_b(world,
																															new BlockPos((int) (x - 3), (int) (variabley - 2), (int) (z - 3)),
																															new PlacementSettings().func_186220_a(Rotation.NONE).func_186214_a(Mirror.NONE)
																																	.func_186218_a(null).func_186222_a(false));
																											}
																										} else {
																											// Rotated fallback branch; reached when the
																											// orientation coin comes up at or above 0.5.
																											if (!world.func_201672_e().field_72995_K) {
																												Template _tpl = ((ServerWorld) (world.func_201672_e())).func_217485_w()
																														.func_186340_h()
																														.func_200220_a(new ResourceLocation("dungeons_arise", "desertcitysectionsmall23"));
																												// The last placement point in the method. After it,
																												// and after any skipped branch, the method simply
																												// returns with no result and no record of which
																												// template was chosen.
																												if (_tpl != null)
																													_tpl.func_186253_b(world,
																															new BlockPos((int) (x + 3), (int) (variabley - 2), (int) (z + 3)),
																															new PlacementSettings().func_186220_a(Rotation.CLOCKWISE_180)
																																	.func_186214_a(Mirror.NONE).func_186218_a(null).func_186222_a(false));
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
