// Stand-in for GeckoLib's AnimationState (the host is not available here): a plain replacement.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T> {
    private final float partialTick;
    private final boolean moving;
    RawAnimation animation;

    public AnimationState(float partialTick, boolean moving) { this.partialTick = partialTick; this.moving = moving; }
    public PlayState setAndContinue(RawAnimation animation) { this.animation = animation; return PlayState.CONTINUE; }
    public boolean isMoving() { return moving; }
    public float getPartialTick() { return partialTick; }
}
