/*
 * Applies follow-range rules on LivingEntity for zombies while the mod is enabled: canSee reports
 * true for anything within the follow range, and getAttributeValue for Attributes.field_233819_b_
 * returns the follow range. Both hooks read ModWorldData on every call rather than caching it.
 */
package xyz.evrelia.zombiesapocalypticai.mixin;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.monster.ZombieEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xyz.evrelia.zombiesapocalypticai.world.ModWorldData;

@Mixin(LivingEntity.class)
public abstract class ZombieVisionMixin {

    @Inject(method = "canSee(Lnet/minecraft/entity/Entity;)Z", at = @At("HEAD"), cancellable = true)
    private void onCanSee(Entity entityIn, CallbackInfoReturnable<Boolean> cir) {
        if ((Object)this instanceof ZombieEntity) {
            ModWorldData data = ModWorldData.get(((LivingEntity)(Object)this).field_70170_p);
            if (data != null && data.isEnabled()) {
                double range = data.getFollowRange();
                // Beyond the range the hook does nothing and the vanilla canSee body runs.
                if (((LivingEntity)(Object)this).func_70068_e(entityIn) <= range * range) {
                    cir.setReturnValue(true);
                }
            }
        }
    }

    /**
     * Injected at RETURN, so the vanilla value is computed first and then replaced; other
     * attributes and non-zombie entities keep theirs.
     */
    @Inject(method = "getAttributeValue(Lnet/minecraft/entity/ai/attributes/Attribute;)D", at = @At("RETURN"), cancellable = true)
    private void onGetAttributeValue(Attribute attribute, CallbackInfoReturnable<Double> cir) {
        if (attribute == Attributes.field_233819_b_ && (Object)this instanceof ZombieEntity) {
            ModWorldData data = ModWorldData.get(((LivingEntity)(Object)this).field_70170_p);
            if (data != null && data.isEnabled()) {
                cir.setReturnValue(data.getFollowRange());
            }
        }
    }
}
