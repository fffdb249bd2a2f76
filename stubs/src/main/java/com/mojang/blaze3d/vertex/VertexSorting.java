// Stand-in for Blaze3D's VertexSorting (the host is not available here): a plain replacement.
package com.mojang.blaze3d.vertex;

public interface VertexSorting {
    VertexSorting f_276633_ = new VertexSorting() {};
}
