/*
 * Redirects the sapling's random growth roll so that saplings near tree spirits grow more often,
 * scaled by TreeSpiritTracker's multiplier at the block's position.
 */
package com.selterel.mixin;

import com.selterel.spirit.TreeSpiritTracker;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2473;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_2473.class)
public abstract class SaplingBlockMixin {
    // Replaces the growth roll; returning 0 lets the sapling grow this tick
    @Redirect(method = "method_9514",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_5819;method_43048(I)I"))
    private int selteRel$fasterGrowthNearTreeSpirits(class_5819 random, int bound,
                                                           class_2680 state, class_3218 world, class_2338 pos,
                                                           class_5819 tickRandom) {
        double multiplier = TreeSpiritTracker.INSTANCE.growthMultiplier(
                world.method_27983(), class_243.method_24953(pos));
        // A multiplier of 1 or less keeps the unmodified roll.
        if (multiplier <= 1.0) {
            return random.method_43048(bound);
        }
        // A roll of 0 normally has a chance of 1/bound; that chance is scaled and capped at 1. For
        // example, bound 7 with multiplier 3.5 gives 0.5. Any nonzero value means no growth, so 1
        // stands in for every miss.
        double probability = Math.min(1.0, (1.0 / bound) * multiplier);
        return random.method_43058() < probability ? 0 : 1;
    }
}
