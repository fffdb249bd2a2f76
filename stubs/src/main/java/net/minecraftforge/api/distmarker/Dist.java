// Stand-in for Forge's Dist (the host is not available here): a plain replacement.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
