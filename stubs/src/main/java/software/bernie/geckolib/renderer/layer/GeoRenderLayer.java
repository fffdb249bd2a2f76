// Stand-in for GeckoLib's GeoRenderLayer (the host is not available here): a plain replacement.
package software.bernie.geckolib.renderer.layer;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public abstract class GeoRenderLayer<T extends GeoAnimatable> {
    protected final GeoRenderer<T> renderer;
    public GeoRenderLayer(GeoRenderer<T> renderer) { this.renderer = renderer; }
    public abstract ResourceLocation render(T animatable);
}
