// Stand-in for Blaze3D's VertexFormat (the host is not available here): a plain replacement.
package com.mojang.blaze3d.vertex;

public record VertexFormat(String name) {
    public enum Mode { QUADS, TRIANGLES }
}
