package net.fabricmc.fabric.api.biome.v1;

/** Stand-in for Fabric API's BiomeSelectionContext: the biome being chosen for; none of its members are called here. */
public interface BiomeSelectionContext {
}
