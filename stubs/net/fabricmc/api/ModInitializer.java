package net.fabricmc.api;

/** Stand-in for Fabric Loader's ModInitializer: the "main" entrypoint, called once the loader is ready. */
@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
