package net.ixderix.dungeons_arise.util;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;

// Utility class to make it cleaner to use a BiomeSelectionContext

public class BiomePredicateUtil {
    // Wraps a fixed boolean as a predicate that ignores the selection context
    public static Predicate<BiomeSelectionContext> booleanToPredicate(boolean bol){
        // The boolean is captured at creation, so every biome gets the same fixed answer.
        return (biomeSelectionContext -> bol);
    }
}
