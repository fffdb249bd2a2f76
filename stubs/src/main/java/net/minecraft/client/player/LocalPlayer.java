// Stand-in for Minecraft's LocalPlayer (the host is not available here): a plain replacement.
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, String name, UUID uuid) { super(level, name, uuid); }
}
