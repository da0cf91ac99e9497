/*
 * Keeps the mod id and a logger named after this class; init logs one line naming the mod and the
 * running platform target.
 */
package net.ixderix.dungeons_arise;

import architectury_inject_dungeons_arise_common_29abfd165d284fc7b9ecc0499d57bd5d_45382d68478fe5377443489487c301f93f181f040c4f11c88d1001c1363fa127dungeons_arisecommon2171devjar.PlatformMethods;
import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

// Common setup, run by each platform's entrypoint.
public final class DungeonsAriseMain {
    public static final String MOD_ID = "dungeons_arise";
    static final Logger LOGGER = LogUtils.getLogger();

    public static void init() {
        // The Fabric start test looks for the resulting wording on stderr.
        LOGGER.info("{} set up on {}", MOD_ID, PlatformMethods.getCurrentTarget());
    }
}
