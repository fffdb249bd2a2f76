// Stand-in for GeckoLib's AnimatableInstanceCache (the host is not available here): a plain replacement.
package software.bernie.geckolib.core.animatable.instance;

import java.util.List;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;

public class AnimatableInstanceCache {
    public List<AnimationController<?>> controllers;
    public AnimatableInstanceCache(GeoAnimatable animatable) {}
}
