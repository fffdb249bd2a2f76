// Stand-in for GeckoLib's PlayState (the host is not available here): a plain replacement.
package software.bernie.geckolib.core.object;

public enum PlayState { CONTINUE, STOP }
