// Stand-in for GeckoLib's AnimationController (the host is not available here): a plain replacement.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final AnimationStateHandler<T> handler;

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> { PlayState handle(AnimationState<A> state); }

    /**
     * The animatable, name and transition ticks are dropped, so nothing blends between animations
     * as GeckoLib does.
     */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.handler = handler;
    }
    public RawAnimation process(AnimationState<T> state) { state.animation = null; return handler.handle(state) == PlayState.STOP ? null : state.animation; }
}
