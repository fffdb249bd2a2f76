// Stand-in for Minecraft's TextureManager (the host is not available here): a plain replacement.
package net.minecraft.client.renderer.texture;

public class TextureManager {}
