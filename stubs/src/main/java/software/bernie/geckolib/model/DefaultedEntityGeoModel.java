// Stand-in for GeckoLib's DefaultedEntityGeoModel (the host is not available here): a plain replacement.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    public DefaultedEntityGeoModel(ResourceLocation path) {
        String ns = path.m_135827_(), p = path.m_135815_();
        load(new ResourceLocation(ns, "geo/entity/" + p + ".geo.json"), new ResourceLocation(ns, "animations/entity/" + p + ".animation.json"),
                new ResourceLocation(ns, "textures/entity/" + p + ".png"));
    }
}
