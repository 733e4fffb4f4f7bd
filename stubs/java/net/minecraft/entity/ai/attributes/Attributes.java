// Stand-in for Minecraft's Attributes: the follow range attribute.
package net.minecraft.entity.ai.attributes;

public class Attributes {

    public static final Attribute field_233819_b_ = new Attribute(32.0);
}
