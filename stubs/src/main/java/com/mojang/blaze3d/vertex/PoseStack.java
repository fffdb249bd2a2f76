// Stand-in for Blaze3D's PoseStack (the host is not available here): a plain replacement.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.Matrix4f;

public class PoseStack {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();
    public PoseStack() { stack.push(new Matrix4f()); }
    public Matrix4f top() { return stack.peek(); }
    public void m_85836_() { stack.push(new Matrix4f(top())); }
    public void m_85849_() { if (stack.size() == 1) throw new IllegalStateException("Pose stack underflow"); stack.pop(); }
    public void m_252880_(float x, float y, float z) { top().translate(x, y, z); }
    public void m_166856_() { top().identity(); }
}
