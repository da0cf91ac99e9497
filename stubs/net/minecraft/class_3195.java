package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

/** Stand-in for Minecraft 1.21's Structure (class_3195): only its Context and StructurePosition records. */
public abstract class class_3195 {
    /** Context: what a structure is generated with; its random comes from the seed and the chunk. */
    public record class_7149(class_5455 comp_561, class_2794 comp_562, class_1966 comp_563, class_7138 comp_564, class_3485 comp_565, class_2919 comp_566, long comp_567, class_1923 comp_568, class_5539 comp_569, Predicate<class_6880<?>> comp_570) {
        public class_7149(class_5455 registries, class_2794 chunkGenerator, class_1966 biomeSource, class_7138 noiseConfig, class_3485 templateManager, long seed, class_1923 chunkPos, class_5539 world, Predicate<class_6880<?>> biomePredicate) {
            this(registries, chunkGenerator, biomeSource, noiseConfig, templateManager,
                    new class_2919(seed ^ ((long) chunkPos.field_9181 << 32 | chunkPos.field_9180 & 0xFFFFFFFFL)), seed, chunkPos, world, biomePredicate);
        }
    }

    /** StructurePosition: a position and the deferred filling of a collector. */
    public record class_7150(class_2338 position, Consumer<class_6626> generator) {
        /** generate: runs the generator into a new collector. */
        public class_6626 method_44019() {
            class_6626 collector = new class_6626();
            generator.accept(collector);
            return collector;
        }
    }
}
