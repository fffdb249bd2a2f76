// Stand-in for Forge's ObfuscationReflectionHelper (the host is not available here): a plain replacement.
package net.minecraftforge.fml.util;

import java.lang.reflect.Field;

public class ObfuscationReflectionHelper {
    public static Field findField(Class<?> clazz, String name) {
        try { Field f = clazz.getDeclaredField(name); f.setAccessible(true); return f; }
        catch (NoSuchFieldException e) { throw new IllegalArgumentException("No field " + name + " in " + clazz.getName(), e); }
    }
}
