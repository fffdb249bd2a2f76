// Stand-in for Blaze3D's DefaultVertexFormat (the host is not available here): a plain replacement.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85815_ = new VertexFormat("position_color");
}
