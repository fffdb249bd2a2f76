// Stand-in for GeckoLib's AnimatableManager (the host is not available here): a plain replacement.
package software.bernie.geckolib.core.animation;

import java.util.*;

public class AnimatableManager<T> {
    public record ControllerRegistrar(List<AnimationController<?>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... added) { Collections.addAll(controllers, added); return this; }
    }
}
