// Stand-in for Minecraft's Screen (the host is not available here): a plain replacement.
package net.minecraft.client.gui.screens;

public class Screen {
    public Screen() {}
}
