// Stand-in for GeckoLib's AnimationState (the host is not available here): a plain replacement.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T> {
    public final T animatable;
    private final float partialTick;
    private final boolean moving;
    RawAnimation animation;

    public AnimationState(T animatable, float partialTick, boolean moving) { this.animatable = animatable; this.partialTick = partialTick; this.moving = moving; }
    public PlayState setAndContinue(RawAnimation animation) { this.animation = animation; return PlayState.CONTINUE; }
    public boolean isMoving() { return moving; }
    public float getPartialTick() { return partialTick; }
}
