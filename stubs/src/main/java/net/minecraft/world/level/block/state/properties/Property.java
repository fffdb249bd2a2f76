// Stand-in for Minecraft's Property (the host is not available here): a plain replacement.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class Property<T extends Comparable<T>> {
    public final String name;
    public final List<T> values;
    public Property(String name, List<T> values) { this.name = name; this.values = values; }
    @SafeVarargs public static <T extends Comparable<T>> Property<T> of(String name, T... values) { return new Property<>(name, List.of(values)); }
    public String toString() { return name; }
}
