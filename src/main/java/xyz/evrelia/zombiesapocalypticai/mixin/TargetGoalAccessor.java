/*
 * Generates a getter for TargetGoal's mob field, which NearestAttackableTargetGoalMixin reads by
 * casting itself.
 */
package xyz.evrelia.zombiesapocalypticai.mixin;

import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.goal.TargetGoal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(TargetGoal.class)
public interface TargetGoalAccessor {

    @Accessor("mob")
    MobEntity getMob();
}
