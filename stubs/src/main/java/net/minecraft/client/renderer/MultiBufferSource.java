// Stand-in for Minecraft's MultiBufferSource (the host is not available here): a plain replacement.
package net.minecraft.client.renderer;

public interface MultiBufferSource {}
