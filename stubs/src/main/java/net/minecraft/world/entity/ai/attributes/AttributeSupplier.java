// Stand-in for Minecraft's AttributeSupplier (the host is not available here): a plain replacement.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeSupplier {
    /**
     * Plain base numbers; Minecraft's supplier holds attribute instances that can carry modifiers.
     */
    private final Map<Attribute, Double> base;
    private AttributeSupplier(Map<Attribute, Double> base) { this.base = Map.copyOf(base); }
    public boolean has(Attribute a) { return base.containsKey(a); }
    public double getBaseValue(Attribute a) {
        Double v = base.get(a);
        if (v == null) throw new IllegalArgumentException("Attribute " + a + " is not set");
        return v;
    }

    public static class Builder {
        private final Map<Attribute, Double> base = new HashMap<>();
        public Builder m_22268_(Attribute a, double value) { base.put(a, value); return this; }
        public AttributeSupplier m_22265_() { return new AttributeSupplier(base); }
    }
}
