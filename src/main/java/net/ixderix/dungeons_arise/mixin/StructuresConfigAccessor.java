/*
 * Lets other code replace the "structures" map field of a class_5311 instance by casting that
 * instance to this interface.
 */
package net.ixderix.dungeons_arise.mixin;

import java.util.Map;

import net.minecraft.class_3195;
import net.minecraft.class_5311;
import net.minecraft.class_5314;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5311.class)
public interface StructuresConfigAccessor {
    @Accessor("structures")
    @Mutable
    void setStructures(Map<class_3195<?>, class_5314> structures);
}
