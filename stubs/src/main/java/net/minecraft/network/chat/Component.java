// Stand-in for Minecraft's Component (the host is not available here): a plain replacement.
package net.minecraft.network.chat;

public interface Component {
    String getString();
    static Component m_237113_(String text) { return new Literal(text); }

    record Literal(String getString) implements Component {
        public String toString() { return getString; }
    }
}
