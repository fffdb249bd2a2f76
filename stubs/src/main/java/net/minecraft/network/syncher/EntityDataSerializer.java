// Stand-in for Minecraft's EntityDataSerializer (the host is not available here): a plain replacement.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {}
