// Stand-in for Minecraft's Camera (the host is not available here): a plain replacement.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;

public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private float sy, cy = 1, sp, cp = 1;

    /**
     * Takes eye, yaw and pitch directly; Minecraft's Camera derives them from the viewed entity.
     */
    public void setup(Vec3 eye, float yaw, float pitch) {
        position = eye;
        double y = Math.toRadians(yaw), p = Math.toRadians(pitch);
        sy = (float) Math.sin(y); cy = (float) Math.cos(y); sp = (float) Math.sin(p); cp = (float) Math.cos(p);
    }
    public Vec3 m_90583_() { return position; }
    public Vector3f m_253058_() { return new Vector3f(-sy * cp, -sp, cy * cp); }
    public Vector3f m_253028_() { return new Vector3f(-sy * sp, cp, cy * sp); }
    public Vector3f m_252775_() { return new Vector3f(cy, 0, sy); }
}
