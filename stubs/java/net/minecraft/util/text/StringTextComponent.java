// Stand-in for Minecraft's StringTextComponent: a piece of plain chat text.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringTextComponent implements IFormattableTextComponent {

    private final String text;
    private final List<IFormattableTextComponent> siblings = new ArrayList<>();
    private final List<TextFormatting> formats = new ArrayList<>();

    public StringTextComponent(String text) {
        this.text = text;
    }

    @Override
    public IFormattableTextComponent func_230529_a_(IFormattableTextComponent sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public IFormattableTextComponent func_240699_a_(TextFormatting format) {
        // Formats are only recorded and never read here, where the game applies each to the
        // component's style.
        formats.add(format);
        return this;
    }

    @Override
    public IFormattableTextComponent func_240701_a_(TextFormatting... formats) {
        this.formats.addAll(Arrays.asList(formats));
        return this;
    }

    @Override
    public String getString() {
        StringBuilder all = new StringBuilder(text);
        for (IFormattableTextComponent sibling : siblings) {
            all.append(sibling.getString());
        }
        return all.toString();
    }
}
