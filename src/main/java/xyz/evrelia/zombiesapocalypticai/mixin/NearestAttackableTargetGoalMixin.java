/*
 * For zombies while the mod is enabled, replaces the goal's target search: it gathers entities of
 * the goal's target class inside a box grown by the mob's field_233819_b_ value, filters them with
 * the goal's predicate, and picks one at random, favouring near, low-health targets. The pick goes
 * straight into field_75309_a.
 */
package xyz.evrelia.zombiesapocalypticai.mixin;

import java.util.List;

import net.minecraft.entity.EntityPredicate;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.util.math.AxisAlignedBB;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.evrelia.zombiesapocalypticai.world.ModWorldData;

@Mixin(NearestAttackableTargetGoal.class)
public abstract class NearestAttackableTargetGoalMixin {

    @Shadow
    @Final
    protected EntityPredicate field_220779_d;

    @Shadow
    protected LivingEntity field_75309_a;

    @Shadow
    @Final
    protected Class<? extends LivingEntity> field_75307_b;

    @Inject(method = "findTarget()V", at = @At("HEAD"), cancellable = true)
    private void onFindTarget(CallbackInfo ci) {
        MobEntity mob = ((TargetGoalAccessor)this).getMob();

        if (mob instanceof ZombieEntity) {
            ModWorldData data = ModWorldData.get(mob.field_70170_p);
            if (data != null && data.isEnabled()) {
                
                // This one radius sets the predicate below and sizes the search box, which extends
                // the mob's bounding box by the same amount on every axis.
                double range = mob.func_233637_b_(Attributes.field_233819_b_);

                this.field_220779_d.func_221013_a(range);
                
                AxisAlignedBB aabb = mob.func_174813_aQ().func_72314_b(range, range, range);

                List<? extends LivingEntity> targets = mob.field_70170_p.func_175647_a(this.field_75307_b, aabb, 
                    (targetEntity) -> this.field_220779_d.func_221015_a(mob, targetEntity));

                if (!targets.isEmpty()) {
                    // A single candidate is taken directly, skipping the weighting and the random
                    // draw.
                    if (targets.size() == 1) {
                        this.field_75309_a = targets.get(0);
                    } else {
                        // Get target weighting factors from mod world data
                        double distWeightFactor = data.getTargetDistanceWeight();
                        double healthWeightFactor = data.getTargetHealthWeight();

                        double totalWeight = 0;
                        double[] weights = new double[targets.size()];

                        for (int i = 0; i < targets.size(); i++) {
                            LivingEntity potentialTarget = targets.get(i);
                            
                            // With factors 1.0 and 0.2, a target 10 away with 20 health scores
                            // 1000 / (11 + 22 + 1) ≈ 29.4, and one 4 away scores 1000 / (4.4 + 22
                            // + 1) ≈ 36.5. With non-negative inputs the denominator is at least 1,
                            // so each weight lies between 0 and 1000.
                            double dist = Math.sqrt(mob.func_70068_e(potentialTarget));
                            double health = potentialTarget.func_110143_aJ();
                            
                            // Calculate weight using configurable factors
                            // Higher factors penalize that attribute more (closer and lower-health targets get higher weight)
                            double weight = 1000.0 / (dist * (distWeightFactor + 0.1) + health * (healthWeightFactor * 5 + 0.1) + 1.0);
                            
                            weights[i] = weight;
                            totalWeight += weight;
                        }

                        // Select target randomly, weighted by score
                        double randomValue = mob.func_70681_au().nextDouble() * totalWeight;
                        // With weights 29.4 and 36.5 and a draw of 32.95, the first running sum
                        // falls short and the second, 65.9, selects the second target.
                        double currentWeightSum = 0;
                        for (int i = 0; i < targets.size(); i++) {
                            currentWeightSum += weights[i];
                            if (randomValue <= currentWeightSum) {
                                this.field_75309_a = targets.get(i);
                                break;
                            }
                        }
                    }
                    
                    // The vanilla search is skipped only when this code has picked a target; an
                    // empty list lets vanilla findTarget run.
                    ci.cancel();
                }
            }
        }
    }
}
