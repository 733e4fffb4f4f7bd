// Stand-in for Brigadier's IntegerArgumentType: a whole number with a lower bound.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {

    private final int minimum;

    private IntegerArgumentType(int minimum) {
        this.minimum = minimum;
    }

    public static IntegerArgumentType integer(int min) {
        return new IntegerArgumentType(min);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(String word) throws CommandSyntaxException {
        // At most nine digits here, so 2147483647 fails, though Brigadier accepts any int.
        if (!word.matches("-?[0-9]{1,9}")) {
            throw new CommandSyntaxException("Invalid integer '" + word + "'");
        }
        return ArgumentType.bounded("Integer", Integer.valueOf(word), minimum, Integer.MAX_VALUE);
    }
}
