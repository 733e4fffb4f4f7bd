// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest entity of one class within follow range.
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.EntityPredicate;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;

public class NearestAttackableTargetGoal extends TargetGoal {

    protected final EntityPredicate field_220779_d = new EntityPredicate();
    protected LivingEntity field_75309_a;
    protected final Class<? extends LivingEntity> field_75307_b;

    public NearestAttackableTargetGoal(MobEntity mob, Class<? extends LivingEntity> targetType) {
        super(mob);
        this.field_75307_b = targetType;
    }

    /**
     * Searches on every call; the game's goal by default tries only on about one call in ten,
     * drawn from the mob's random.
     */
    public boolean canUse() {
        findTarget();
        return field_75309_a != null;
    }

    public void start() {
        mob.func_70624_b(field_75309_a);
    }

    protected void findTarget() {
        double range = mob.func_233637_b_(Attributes.field_233819_b_);
        field_220779_d.func_221013_a(range);
        field_75309_a = null;
        for (LivingEntity found : mob.field_70170_p.func_175647_a(field_75307_b,
                mob.func_174813_aQ().func_72314_b(range, 4.0, range), entity -> field_220779_d.func_221015_a(mob, entity))) {
            if (field_75309_a == null || mob.func_70068_e(found) < mob.func_70068_e(field_75309_a)) {
                field_75309_a = found;
            }
        }
    }
}
