// Stand-in for Minecraft's RandomSource (the host is not available here): a plain replacement.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    double m_188500_();
    float m_188501_();
    int m_188503_(int bound);
    static RandomSource m_216327_() { return new Wrapped(new Random()); }
    static RandomSource m_216335_(long seed) { return new Wrapped(new Random(seed)); }

    record Wrapped(Random random) implements RandomSource {
        public double m_188500_() { return random.nextDouble(); }
        public float m_188501_() { return random.nextFloat(); }
        public int m_188503_(int bound) { return random.nextInt(bound); }
    }
}
