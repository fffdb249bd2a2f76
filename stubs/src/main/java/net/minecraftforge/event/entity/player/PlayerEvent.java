// Stand-in for Forge's PlayerEvent (the host is not available here): a plain replacement.
package net.minecraftforge.event.entity.player;

import java.io.File;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerEvent extends Event {
    private final Player player;
    public PlayerEvent(Player player) { this.player = player; }
    public Player getEntity() { return player; }

    /**
     * Has no death flag here, while Forge's Clone also reports whether the old player died.
     */
    public static class Clone extends PlayerEvent {
        private final Player original;
        public Clone(Player newPlayer, Player oldPlayer) { super(newPlayer); this.original = oldPlayer; }
        public Player getOriginal() { return original; }
    }
    public static class LoadFromFile extends PlayerEvent {
        private final File playerDirectory;
        private final String playerUUID;
        public LoadFromFile(Player player, File playerDirectory, String playerUUID) { super(player); this.playerDirectory = playerDirectory; this.playerUUID = playerUUID; }
        public File getPlayerDirectory() { return playerDirectory; }
        public String getPlayerUUID() { return playerUUID; }
    }
    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(Player player) { super(player); }
    }
}
