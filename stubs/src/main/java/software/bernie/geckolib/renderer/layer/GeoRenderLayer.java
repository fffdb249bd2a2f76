// Stand-in for GeckoLib's GeoRenderLayer (the host is not available here): a plain replacement.
package software.bernie.geckolib.renderer.layer;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class GeoRenderLayer<T extends GeoAnimatable> {
    public abstract ResourceLocation render(T animatable);
}
