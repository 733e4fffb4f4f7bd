// Stand-in for Minecraft's EntityPredicate: whether an attacker may target an entity.
package net.minecraft.entity;

public class EntityPredicate {

    public static final EntityPredicate field_221016_a = new EntityPredicate();

    private double range = -1.0;

    public EntityPredicate func_221013_a(double range) {
        this.range = range;
        return this;
    }

    /**
     * Skips Minecraft's team, spectator and invisibility checks.
     */
    public boolean func_221015_a(LivingEntity attacker, LivingEntity target) {
        return attacker != target && target.func_70089_S()
                && (range < 0 || attacker.func_70068_e(target) <= range * range)
                && (!(attacker instanceof MobEntity) || ((MobEntity) attacker).getSensing().canSee(target));
    }
}
