// Stand-in for Minecraft's ZombieEntity: targets players, villagers and iron golems; despawns far from players.
package net.minecraft.entity.monster;

import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.merchant.villager.AbstractVillagerEntity;
import net.minecraft.entity.passive.IronGolemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.eventbus.api.Event;

public class ZombieEntity extends MobEntity {

    private static final double DESPAWN_DISTANCE = 128.0;

    public ZombieEntity(World world, double x, double y, double z) {
        super("zombie", world, x, y, z);
        targetSelector.add(new NearestAttackableTargetGoal(this, PlayerEntity.class));
        targetSelector.add(new NearestAttackableTargetGoal(this, AbstractVillagerEntity.class));
        targetSelector.add(new NearestAttackableTargetGoal(this, IronGolemEntity.class));
    }

    @Override
    public void aiStep() {
        super.aiStep();
        LivingSpawnEvent.AllowDespawn event = new LivingSpawnEvent.AllowDespawn(this);
        MinecraftForge.EVENT_BUS.post(event);
        // Here ALLOW counts as DEFAULT and a world with no players despawns the zombie; in the
        // game ALLOW despawns it outright and a world with no players keeps it.
        if (event.getResult() != Event.Result.DENY && field_70170_p.func_175647_a(PlayerEntity.class,
                func_174813_aQ().func_72314_b(DESPAWN_DISTANCE, DESPAWN_DISTANCE, DESPAWN_DISTANCE),
                player -> func_70068_e(player) <= DESPAWN_DISTANCE * DESPAWN_DISTANCE).isEmpty()) {
            func_70106_y();
            System.out.println(this + " despawned");
        }
    }
}
