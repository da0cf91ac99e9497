/*
 * Checks that booleanToPredicate ignores the biome context and answers the boolean it was built
 * from.
 */
package net.ixderix.dungeons_arise.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import org.junit.jupiter.api.Test;

class BiomePredicateUtilTest {
    @Test
    void answersTheGivenBooleanForEveryBiome() {
        // Two memberless anonymous contexts stand for different biomes; only their identity
        // differs.
        BiomeSelectionContext plains = new BiomeSelectionContext() { };
        BiomeSelectionContext desert = new BiomeSelectionContext() { };

        assertTrue(BiomePredicateUtil.booleanToPredicate(true).test(plains));
        assertTrue(BiomePredicateUtil.booleanToPredicate(true).test(desert));
        assertFalse(BiomePredicateUtil.booleanToPredicate(false).test(plains));
    }
}
