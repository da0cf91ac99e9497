/*
 * Returns a fixed platform name, always the string "fabric", to any caller asking for the current
 * target.
 */
package architectury_inject_dungeons_arise_common_29abfd165d284fc7b9ecc0499d57bd5d_45382d68478fe5377443489487c301f93f181f040c4f11c88d1001c1363fa127dungeons_arisecommon2171devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
