// Stand-in for GeckoLib's AutoGlowingGeoLayer (the host is not available here): a plain replacement.
package software.bernie.geckolib.renderer.layer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public class AutoGlowingGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    private final ResourceLocation mask;
    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) {
        ResourceLocation t = renderer.getGeoModel().texture;
        mask = new ResourceLocation(t.m_135827_(), t.m_135815_().replace(".png", "_glowmask.png"));
        if (!ResourceManager.exists(mask)) throw new IllegalStateException("Missing glow mask " + mask);
    }
    /**
     * This returns the mask location instead of drawing the emissive pass that GeckoLib draws.
     */
    public ResourceLocation render(T animatable) { return mask; }
}
