// Stand-in for GeckoLib's RawAnimation (the host is not available here): a plain replacement.
package software.bernie.geckolib.core.animation;

import java.util.*;

public class RawAnimation {
    public final List<String> stages = new ArrayList<>();
    public static RawAnimation begin() { return new RawAnimation(); }
    public RawAnimation thenLoop(String name) { stages.add(name); return this; }
}
