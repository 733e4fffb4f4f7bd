// Stand-in for Minecraft's LivingEntity: health, attributes, line of sight and a per-tick aiStep.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.world.World;

public abstract class LivingEntity extends Entity {

    protected float health = 20.0F;

    public LivingEntity(String type, World world, double x, double y, double z) {
        super(type, world, x, y, z);
    }

    public float func_110143_aJ() {
        return health;
    }

    public double func_233637_b_(Attribute attribute) {
        return getAttributeValue(attribute);
    }

    /**
     * Gives the attribute's default, while Minecraft reads the entity's own attribute instance.
     */
    public double getAttributeValue(Attribute attribute) {
        return attribute.getDefaultValue();
    }

    public boolean canSee(Entity entity) {
        return field_70170_p.isClearBetween(this, entity);
    }

    @Override
    public void tick() {
        aiStep();
    }

    public void aiStep() {
    }
}
