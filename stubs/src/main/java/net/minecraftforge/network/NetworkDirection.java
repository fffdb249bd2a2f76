// Stand-in for Forge's NetworkDirection (the host is not available here): a plain replacement.
package net.minecraftforge.network;

public enum NetworkDirection { PLAY_TO_SERVER, PLAY_TO_CLIENT }
