// Stand-in for Minecraft's EntitySenses: what a mob sees.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;

public class EntitySenses {

    private final MobEntity field_75526_a;

    public EntitySenses(MobEntity mob) {
        this.field_75526_a = mob;
    }

    public boolean canSee(Entity entity) {
        return field_75526_a.canSee(entity);
    }
}
