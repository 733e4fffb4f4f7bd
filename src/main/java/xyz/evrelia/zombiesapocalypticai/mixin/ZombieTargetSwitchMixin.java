package xyz.evrelia.zombiesapocalypticai.mixin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityPredicate;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.merchant.villager.AbstractVillagerEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.passive.IronGolemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.AxisAlignedBB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.evrelia.zombiesapocalypticai.world.ModWorldData;

/**
 * Periodically re-picks a zombie's target from nearby players, villagers and iron golems, keeping
 * the current target as a candidate.
 */
@Mixin(ZombieEntity.class)
public abstract class ZombieTargetSwitchMixin {

    @Unique
    private int zombies_ai$targetSwitchCooldown = 0;
    @Unique
    private int zombies_ai$timeSinceTargetChange = 0;
    @Unique
    private int zombies_ai$currentCommitTime = 0; // Store current ticks, not seconds
    @Unique
    private LivingEntity zombies_ai$lastTarget = null;

    @Inject(method = "aiStep()V", at = @At("HEAD"))
    private void onAiStep(CallbackInfo ci) {
        ZombieEntity zombie = (ZombieEntity)(Object)this;

        if (zombie.field_70170_p.field_72995_K) return;

        LivingEntity currentTarget = zombie.func_70638_az();

        // Update last target if it changed
        if (currentTarget != this.zombies_ai$lastTarget) {
            // This runs before the enabled check, so change tracking continues while disabled. A
            // commit time of 0 means "not rolled", so a roll that returns 0 is rolled again on
            // each check.
            this.zombies_ai$lastTarget = currentTarget;
            this.zombies_ai$timeSinceTargetChange = 0;
            this.zombies_ai$currentCommitTime = 0; // Force re-roll commit time
        }

        // Increment the time since target change counter
        this.zombies_ai$timeSinceTargetChange++;

        ModWorldData data = ModWorldData.get(zombie.field_70170_p);
        if (data == null || !data.isEnabled()) return;

        // A missing target, or one failing func_70089_S(), skips both the cooldown and the
        // commitment wait.
        boolean forceCheck = currentTarget == null || !currentTarget.func_70089_S();

        // Handle cooldown (only if not forcing a check)
        if (this.zombies_ai$targetSwitchCooldown > 0 && !forceCheck) {
            // With interval 20, a check runs and sets the cooldown to 20. The next 20 calls count
            // it down, and the 21st checks again.
            this.zombies_ai$targetSwitchCooldown--;
            return;
        }

        // Reset standard cooldown timer
        this.zombies_ai$targetSwitchCooldown = data.getTargetSwitchInterval();

        // If no current target, nothing to switch from/to this tick
        if (currentTarget == null) return;

        // --- Commitment Time Calculation ---
        if (this.zombies_ai$currentCommitTime == 0) {
            // Roll new random commit ticks if needed (time was reset or first target)
            this.zombies_ai$currentCommitTime = data.rollTargetCommitmentTicks(zombie.func_70681_au());
        }

        // Check if minimum commit time has passed OR if forcing a check (target died/invalid)
        if (this.zombies_ai$timeSinceTargetChange < this.zombies_ai$currentCommitTime && !forceCheck) {
            return; // Hasn't been committed long enough, and target is still valid/alive
        }
        // --- End Commitment Check ---

        // Proceed with finding and selecting potential targets
        double switchRange = data.getTargetSwitchQueryRange();
        AxisAlignedBB aabb = zombie.func_174813_aQ().func_72314_b(switchRange, switchRange, switchRange);

        // Only players, villagers and iron golems passing EntityPredicate.field_221016_a qualify.
        List<LivingEntity> potentialTargets = zombie.field_70170_p.func_175647_a(
                LivingEntity.class,
                aabb,
                entity -> (entity instanceof PlayerEntity || entity instanceof AbstractVillagerEntity || entity instanceof IronGolemEntity)
                        && EntityPredicate.field_221016_a.func_221015_a(zombie, entity)
        );

        double distWeightFactor = data.getTargetDistanceWeight();
        double healthWeightFactor = data.getTargetHealthWeight();

        List<LivingEntity> candidates = new ArrayList<>(potentialTargets);
        // The current target is added even if it is outside the box or of another type, so staying
        // on it remains possible.
        if (currentTarget.func_70089_S() && !candidates.contains(currentTarget)) {
            candidates.add(currentTarget);
        }

        if (candidates.isEmpty()) return;
        // A lone candidate that is the live current target leaves nothing to choose.
        if (candidates.size() == 1 && candidates.get(0) == currentTarget && currentTarget.func_70089_S()) return;

        double totalWeight = 0;
        double[] weights = new double[candidates.size()];

        for (int i = 0; i < candidates.size(); i++) {
            double score = this.calculateScore(zombie, candidates.get(i), distWeightFactor, healthWeightFactor);
            weights[i] = score;
            totalWeight += score;
        }

        double randomValue = zombie.func_70681_au().nextDouble() * totalWeight;
        double currentWeightSum = 0;
        // Defaults to the current target if rounding lets the loop finish without a pick.
        LivingEntity selectedTarget = currentTarget;

        for (int i = 0; i < candidates.size(); i++) {
            currentWeightSum += weights[i];
            if (randomValue <= currentWeightSum) {
                selectedTarget = candidates.get(i);
                break;
            }
        }

        // If a new target was selected, set it
        if (selectedTarget != currentTarget) {
            // The next aiStep sees this as a change, resetting both counters and forcing a new
            // commitment roll.
            zombie.func_70624_b(selectedTarget);
        }
    }

    /**
     * Same formula as NearestAttackableTargetGoalMixin, so closer and weaker targets score higher.
     * With both weights 0, distance 5 and health 20 give 1000 / (0.5 + 2 + 1) ≈ 285.7.
     */
    @Unique
    private double calculateScore(ZombieEntity zombie, LivingEntity target, double distWeight, double healthWeight) {
        double dist = Math.sqrt(zombie.func_70068_e(target));
        double health = target.func_110143_aJ();
        return 1000.0 / (dist * (distWeight + 0.1) + health * (healthWeight * 5 + 0.1) + 1.0);
    }
}
