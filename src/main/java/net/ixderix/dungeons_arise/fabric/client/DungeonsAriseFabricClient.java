package net.ixderix.dungeons_arise.fabric.client;

import net.fabricmc.api.ClientModInitializer;

/**
 * Fabric calls this only on the physical client; it currently registers nothing.
 */
public final class DungeonsAriseFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // This entrypoint is suitable for setting up client-specific logic, such as rendering.
    }
}
