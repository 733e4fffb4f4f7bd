// Stand-in for Minecraft's TargetGoal: a goal that picks a target for its mob.
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.MobEntity;

public abstract class TargetGoal {

    protected final MobEntity mob;

    public TargetGoal(MobEntity mob) {
        this.mob = mob;
    }
}
