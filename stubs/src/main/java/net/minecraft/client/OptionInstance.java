// Stand-in for Minecraft's OptionInstance (the host is not available here): a plain replacement.
package net.minecraft.client;

public class OptionInstance<T> {
    public T value;
    public OptionInstance(T value) { this.value = value; }
    public T m_231551_() { return value; }
}
