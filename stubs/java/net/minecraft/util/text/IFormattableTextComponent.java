// Stand-in for Minecraft's IFormattableTextComponent: chat text with siblings and formatting.
package net.minecraft.util.text;

public interface IFormattableTextComponent {

    IFormattableTextComponent func_230529_a_(IFormattableTextComponent sibling);

    IFormattableTextComponent func_240699_a_(TextFormatting format);

    IFormattableTextComponent func_240701_a_(TextFormatting... formats);

    /** The text of this component and its siblings, without formatting. */
    String getString();
}
