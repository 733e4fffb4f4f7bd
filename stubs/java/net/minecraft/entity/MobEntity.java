// Stand-in for Minecraft's MobEntity: an attack target kept while valid, found again by its target goals.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.ai.EntitySenses;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.world.World;

public abstract class MobEntity extends LivingEntity {

    protected final List<NearestAttackableTargetGoal> targetSelector = new ArrayList<>();
    private final EntitySenses senses = new EntitySenses(this);
    // Spread over the seed's high bits: Randoms seeded 1, 2, 3... start with nearly the same number.
    private final Random random = new Random(id * 0x9E3779B97F4A7C15L);
    private LivingEntity target;

    public MobEntity(String type, World world, double x, double y, double z) {
        super(type, world, x, y, z);
    }

    public LivingEntity func_70638_az() {
        return target;
    }

    public void func_70624_b(LivingEntity target) {
        if (target != this.target) {
            System.out.println(this + " targets " + (target == null ? "nothing" : target));
        }
        this.target = target;
    }

    public Random func_70681_au() {
        return random;
    }

    public EntitySenses getSensing() {
        return senses;
    }

    @Override
    public void aiStep() {
        double followRange = func_233637_b_(Attributes.field_233819_b_);
        // Drops the target on the first step it is dead, beyond follow range or unseen; the game's
        // target goals keep an unseen target for about three seconds before letting go.
        if (target != null && (!target.func_70089_S() || func_70068_e(target) > followRange * followRange
                || !senses.canSee(target))) {
            func_70624_b(null);
        }
        for (NearestAttackableTargetGoal goal : targetSelector) {
            if (target == null && goal.canUse()) {
                goal.start();
            }
        }
    }
}
