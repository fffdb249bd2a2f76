// Stand-in for GeckoLib's AnimationProcessor (the host is not available here): a plain replacement.
package software.bernie.geckolib.core.animation;

import java.util.*;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor<T> {
    public final Map<String, CoreGeoBone> bones = new LinkedHashMap<>();
    public CoreGeoBone getBone(String name) { return bones.get(name); }
    public void reset() { bones.values().forEach(CoreGeoBone::reset); }
    public Map<String, float[]> snapshot() { Map<String, float[]> m = new LinkedHashMap<>(); bones.forEach((n, b) -> m.put(n, b.snapshot())); return m; }
}
