// Stand-in for Blaze3D's GlStateManager (the host is not available here): a plain replacement.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public enum SourceFactor { ONE, ZERO, DST_COLOR, SRC_ALPHA }
    public enum DestFactor { ONE, ZERO, SRC_COLOR, ONE_MINUS_SRC_ALPHA }
}
