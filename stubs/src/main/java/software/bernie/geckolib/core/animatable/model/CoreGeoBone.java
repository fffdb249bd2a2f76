// Stand-in for GeckoLib's CoreGeoBone (the host is not available here): a plain replacement.
package software.bernie.geckolib.core.animatable.model;

/**
 * GeckoLib declares CoreGeoBone as an interface, whereas this is a concrete class holding only
 * rotation and scale.
 */
public class CoreGeoBone {
    private final float[] rest;
    private float rotX, rotY, rotZ, scaleX, scaleY, scaleZ;

    public CoreGeoBone(float rotX, float rotY, float rotZ) { rest = new float[] {rotX, rotY, rotZ}; reset(); }
    public void reset() { rotX = rest[0]; rotY = rest[1]; rotZ = rest[2]; scaleX = scaleY = scaleZ = 1; }
    public float[] snapshot() { return new float[] {rotX, rotY, rotZ, scaleX, scaleY, scaleZ}; }
    public float getRotX() { return rotX; }
    public void setRotX(float v) { rotX = v; }
    public void setRotY(float v) { rotY = v; }
    public void setRotZ(float v) { rotZ = v; }
    public void setScaleX(float v) { scaleX = v; }
    public void setScaleY(float v) { scaleY = v; }
    public void setScaleZ(float v) { scaleZ = v; }
}
