package net.ixderix.dungeons_arise.fabric;

import net.ixderix.dungeons_arise.DungeonsAriseMain;
import net.fabricmc.api.ModInitializer;

/**
 * Fabric builds this through the implicit public no-arg constructor; all setup runs only via
 * DungeonsAriseMain.init.
 */
public final class DungeonsAriseFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // This method is invoked by the Fabric mod loader when it is ready
        // to load your mod. You can access Fabric and Common code in this
        // project.

        // Use Fabric to bootstrap the Common mod.
        DungeonsAriseMain.init();
    }
}
