// Stand-in for Minecraft's CommandSourceStack (the host is not available here): a plain replacement.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    public final ServerPlayer player;
    public final int permissionLevel;
    public CommandSourceStack(ServerPlayer player, int permissionLevel) { this.player = player; this.permissionLevel = permissionLevel; }
    public boolean m_6761_(int level) { return permissionLevel >= level; }
    public ServerPlayer m_81375_() throws CommandSyntaxException { if (player == null) throw new CommandSyntaxException("A player is required to run this command here"); return player; }
    /**
     * Only a player source gets failures, and they are unstyled. The real method colours them red
     * for any source.
     */
    public void m_81352_(Component message) { if (player != null) player.m_5661_(message, false); }
}
