// Stand-in for Forge's LivingSpawnEvent and its AllowDespawn: asks whether a mob may despawn.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class LivingSpawnEvent extends Event {

    private final LivingEntity entity;

    public LivingSpawnEvent(LivingEntity entity) {
        this.entity = entity;
    }

    public LivingEntity getEntityLiving() {
        return entity;
    }

    public static class AllowDespawn extends LivingSpawnEvent {

        public AllowDespawn(LivingEntity entity) {
            super(entity);
        }
    }
}
