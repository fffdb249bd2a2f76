// Stand-in for Forge's ForgeConfigSpec (the host is not available here): a plain replacement.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.*;
import java.util.function.Function;
import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;
    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }
    public boolean load(CommentedConfig config) { boolean fixed = false; for (ConfigValue<?> v : values) fixed |= v.load(config); return fixed; }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;
        public Builder push(String section) { path.add(section); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        public Builder comment(String comment) { this.comment = comment; return this; }
        private <V extends ConfigValue<?>> V add(String name, V v, String range) {
            v.path.addAll(path); v.path.add(name);
            v.comment = comment == null ? range : range == null ? comment : comment + "\n" + range;
            comment = null; values.add(v); return v;
        }
        public BooleanValue define(String name, boolean def) { return add(name, new BooleanValue(def), null); }
        public IntValue defineInRange(String name, int def, int min, int max) { return add(name, new IntValue(def, min, max), "Range: " + min + " ~ " + max); }
        public DoubleValue defineInRange(String name, double def, double min, double max) { return add(name, new DoubleValue(def, min, max), "Range: " + min + " ~ " + max); }
        public ForgeConfigSpec build() { if (!path.isEmpty()) throw new IllegalStateException("Unbalanced push: " + path); return new ForgeConfigSpec(List.copyOf(values)); }
    }

    public static class ConfigValue<T> {
        final List<String> path = new ArrayList<>();
        String comment;
        private final T def;
        private final Function<Object, T> check;
        private T value;
        ConfigValue(T def, Function<Object, T> check) { this.def = def; this.check = check; }
        /**
         * Before load has run, or after it rejected the stored value, this returns the default.
         * Forge instead throws if a value is read before its config is loaded.
         */
        public T get() { return value == null ? def : value; }
        boolean load(CommentedConfig config) {
            value = check.apply(config.get(path));
            if (value == null) config.set(path, def);
            if (comment != null) config.setComment(path, comment);
            return value == null;
        }
    }
    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean def) { super(def, o -> o instanceof Boolean b ? b : null); }
    }
    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int def, int min, int max) { super(def, o -> o instanceof Number n && (n instanceof Integer || n instanceof Long) && n.longValue() >= min && n.longValue() <= max ? n.intValue() : null); }
    }
    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double def, double min, double max) { super(def, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null); }
    }
}
