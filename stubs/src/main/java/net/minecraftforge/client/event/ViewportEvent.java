// Stand-in for Forge's ViewportEvent (the host is not available here): a plain replacement.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class ViewportEvent extends Event {
    private final double partialTick;
    protected ViewportEvent(double partialTick) { this.partialTick = partialTick; }
    public double getPartialTick() { return partialTick; }

    public static class ComputeCameraAngles extends ViewportEvent {
        public float yaw, pitch, roll;
        public ComputeCameraAngles(double pt, float yaw, float pitch, float roll) { super(pt); this.yaw = yaw; this.pitch = pitch; this.roll = roll; }
        public float getYaw() { return yaw; }
        public void setYaw(float v) { yaw = v; }
        public float getPitch() { return pitch; }
        public void setPitch(float v) { pitch = v; }
        public float getRoll() { return roll; }
        public void setRoll(float v) { roll = v; }
    }

    /**
     * The setters here only store the distances. In Forge, changed fog distances take effect only
     * if the event is also canceled, and this stub checks no such link.
     */
    public static class RenderFog extends ViewportEvent {
        public float near, far;
        public RenderFog(double pt, float near, float far) { super(pt); this.near = near; this.far = far; }
        public void setNearPlaneDistance(float v) { near = v; }
        public float getFarPlaneDistance() { return far; }
        public void setFarPlaneDistance(float v) { far = v; }
    }

    public static class ComputeFogColor extends ViewportEvent {
        public float red, green, blue;
        public ComputeFogColor(double pt, float r, float g, float b) { super(pt); red = r; green = g; blue = b; }
        public void setRed(float v) { red = v; }
        public void setGreen(float v) { green = v; }
        public void setBlue(float v) { blue = v; }
    }
}
