// Stand-in for Minecraft's IronGolemEntity: a mob with 100 health.
package net.minecraft.entity.passive;

import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

public class IronGolemEntity extends MobEntity {

    public IronGolemEntity(World world, double x, double y, double z) {
        super("iron_golem", world, x, y, z);
        health = 100.0F;
    }
}
