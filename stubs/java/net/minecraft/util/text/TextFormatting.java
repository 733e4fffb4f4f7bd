// Stand-in for Minecraft's TextFormatting: the chat colours and styles the mod uses.
package net.minecraft.util.text;

public enum TextFormatting {
    GOLD, BOLD, GRAY, YELLOW, GREEN, RED, AQUA
}
