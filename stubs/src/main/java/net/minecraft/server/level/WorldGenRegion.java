// Stand-in for Minecraft's WorldGenRegion (the host is not available here): a plain replacement.
package net.minecraft.server.level;

public class WorldGenRegion {}
