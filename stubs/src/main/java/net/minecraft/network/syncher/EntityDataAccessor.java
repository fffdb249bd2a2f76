// Stand-in for Minecraft's EntityDataAccessor (the host is not available here): a plain replacement.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {}
