// Stand-in for Minecraft's AbstractVillagerEntity.
package net.minecraft.entity.merchant.villager;

import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

public abstract class AbstractVillagerEntity extends MobEntity {

    /**
     * Every subclass gets the type "villager" here; the game's wandering trader, also one of
     * these, has its own type.
     */
    public AbstractVillagerEntity(World world, double x, double y, double z) {
        super("villager", world, x, y, z);
    }
}
