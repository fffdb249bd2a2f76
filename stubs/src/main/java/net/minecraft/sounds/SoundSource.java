// Stand-in for Minecraft's SoundSource (the host is not available here): a plain replacement.
package net.minecraft.sounds;

public enum SoundSource { MASTER, HOSTILE, PLAYERS }
