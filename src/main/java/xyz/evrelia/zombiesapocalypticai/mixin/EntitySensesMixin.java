/*
 * Hooks the start of EntitySenses.canSee so that, when the owning mob in field_75526_a is a zombie
 * and the mod is enabled, any entity within the configured follow range counts as seen. Farther
 * entities, non-zombie owners, and a missing or disabled ModWorldData all fall through to the
 * vanilla check.
 */
package xyz.evrelia.zombiesapocalypticai.mixin;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.EntitySenses;
import net.minecraft.entity.monster.ZombieEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.evrelia.zombiesapocalypticai.world.ModWorldData;

@Mixin(EntitySenses.class)
public abstract class EntitySensesMixin {

    @Shadow
    @Final
    private MobEntity field_75526_a;

    @Inject(method = "canSee(Lnet/minecraft/entity/Entity;)Z", at = @At("HEAD"), cancellable = true)
    private void onCanSee(Entity entityIn, CallbackInfoReturnable<Boolean> cir) {
        if (this.field_75526_a instanceof ZombieEntity) {
            ModWorldData data = ModWorldData.get(this.field_75526_a.field_70170_p);
            if (data != null && data.isEnabled()) {
                double range = data.getFollowRange();
                // Compares against the range squared, so a range of 40 gives a threshold of 1600.
                if (this.field_75526_a.func_70068_e(entityIn) <= range * range) {
                    cir.setReturnValue(true);
                }
            }
        }
    }
}
