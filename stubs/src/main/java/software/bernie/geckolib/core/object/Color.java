// Stand-in for GeckoLib's Color (the host is not available here): a plain replacement.
package software.bernie.geckolib.core.object;

public record Color(float red, float green, float blue, float alpha) {
    public static final Color WHITE = new Color(1, 1, 1, 1);
    public static Color ofRGBA(float r, float g, float b, float a) { return new Color(r, g, b, a); }
}
