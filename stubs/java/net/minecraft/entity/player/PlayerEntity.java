// Stand-in for Minecraft's PlayerEntity.
package net.minecraft.entity.player;

import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

public abstract class PlayerEntity extends LivingEntity {

    /**
     * Takes no game profile, which the game's player constructor also requires.
     */
    public PlayerEntity(World world, double x, double y, double z) {
        super("player", world, x, y, z);
    }
}
