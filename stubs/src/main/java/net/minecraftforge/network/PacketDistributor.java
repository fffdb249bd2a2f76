// Stand-in for Forge's PacketDistributor (the host is not available here): a plain replacement.
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public PacketTarget with(Supplier<T> player) { return new PacketTarget(player); }
    public record PacketTarget(Supplier<?> player) {}
}
