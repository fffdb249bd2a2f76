// Stand-in for GeckoLib's GeoEntity (the host is not available here): a plain replacement.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {}
