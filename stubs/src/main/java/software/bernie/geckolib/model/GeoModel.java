// Stand-in for GeckoLib's GeoModel (the host is not available here): a plain replacement.
package software.bernie.geckolib.model;

import com.google.gson.*;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.*;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();
    public final Set<String> animationNames = new HashSet<>();
    public ResourceLocation animations, texture;

    protected void load(ResourceLocation model, ResourceLocation animations, ResourceLocation texture) {
        this.animations = animations; this.texture = texture;
        for (JsonElement geo : ResourceManager.json(model).getAsJsonArray("minecraft:geometry"))
            for (JsonElement e : geo.getAsJsonObject().getAsJsonArray("bones")) {
                JsonObject b = e.getAsJsonObject();
                JsonArray r = b.has("rotation") ? b.getAsJsonArray("rotation") : null;
                float[] rad = new float[3];
                for (int i = 0; r != null && i < 3; i++) rad[i] = (float) Math.toRadians(r.get(i).getAsFloat());
                processor.bones.put(b.get("name").getAsString(), new CoreGeoBone(rad[0], rad[1], rad[2]));
            }
        animationNames.addAll(ResourceManager.json(animations).getAsJsonObject("animations").keySet());
        // A missing texture throws here when the model is built, whereas the game would only draw
        // its missing-texture pattern.
        if (!ResourceManager.exists(texture)) throw new IllegalStateException("Missing texture " + texture);
    }
    public AnimationProcessor<T> getAnimationProcessor() { return processor; }
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> state) {}
}
