package net.fabricmc.api;

/** Stand-in for Fabric Loader's ClientModInitializer: the "client" entrypoint, called on the physical client. */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
