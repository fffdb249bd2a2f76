// Stand-in for Minecraft's AbstractClientPlayer (the host is not available here): a plain replacement.
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(Level level, String name, UUID uuid) { super(level, name, uuid); }
}
