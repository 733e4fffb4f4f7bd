// Stand-in for Minecraft's CompoundNBT: named typed values, kept in a plain properties file.
package net.minecraft.nbt;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;

public class CompoundNBT {

    private final Properties tags = new Properties();

    /**
     * A text properties file, not the game's compressed binary NBT.
     */
    public static CompoundNBT read(File file) throws IOException {
        CompoundNBT nbt = new CompoundNBT();
        try (Reader in = new FileReader(file)) {
            nbt.tags.load(in);
        }
        return nbt;
    }

    public void write(File file) throws IOException {
        try (Writer out = new FileWriter(file)) {
            tags.store(out, null);
        }
    }

    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    public boolean func_74767_n(String key) {
        return Boolean.parseBoolean(tags.getProperty(key));
    }

    public void func_74757_a(String key, boolean value) {
        tags.setProperty(key, String.valueOf(value));
    }

    public double func_74769_h(String key) {
        return Double.parseDouble(tags.getProperty(key, "0"));
    }

    public void func_74780_a(String key, double value) {
        tags.setProperty(key, String.valueOf(value));
    }

    /**
     * A value put as a double, such as 1.5, throws NumberFormatException here; the game converts
     * any numeric tag.
     */
    public int func_74762_e(String key) {
        return Integer.parseInt(tags.getProperty(key, "0"));
    }

    public void func_74768_a(String key, int value) {
        tags.setProperty(key, String.valueOf(value));
    }
}
