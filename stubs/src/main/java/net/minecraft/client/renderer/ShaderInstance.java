// Stand-in for Minecraft's ShaderInstance (the host is not available here): a plain replacement.
package net.minecraft.client.renderer;

public record ShaderInstance(String name) {}
