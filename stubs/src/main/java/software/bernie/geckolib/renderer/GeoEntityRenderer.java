// Stand-in for GeckoLib's GeoEntityRenderer (the host is not available here): a plain replacement.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.*;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> layers = new ArrayList<>();

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) { super(context); this.model = model; }
    public GeoModel<T> getGeoModel() { return model; }
    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) { layers.add(layer); return this; }
    public Color getRenderColor(T animatable, float partialTick, int packedLight) { return Color.WHITE; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) {
        AnimatableInstanceCache cache = entity.getAnimatableInstanceCache();
        if (cache.controllers == null) {
            AnimatableManager.ControllerRegistrar registrar = new AnimatableManager.ControllerRegistrar(new ArrayList<>());
            entity.registerControllers(registrar);
            cache.controllers = registrar.controllers();
        }
        Vec3 v = entity.m_20184_();
        // Moving means squared horizontal speed above 1.0E-6, for example x 0.002 and z 0 give
        // 4.0E-6, so the entity is moving; GeckoLib tests the limb swing amount instead.
        AnimationState<T> state = new AnimationState<>(partialTick, v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_ > 1.0E-6);
        model.getAnimationProcessor().reset();
        List<String> chosen = new ArrayList<>();
        for (AnimationController controller : cache.controllers) {
            RawAnimation animation = controller.process(state);
            if (animation == null) continue;
            for (String name : animation.stages) {
                if (!model.animationNames.contains(name)) throw new IllegalStateException("Unable to find animation " + name + " in " + model.animations);
                chosen.add(name);
            }
        }
        model.setCustomAnimations(entity, entity.m_19879_(), state);
        Color color = getRenderColor(entity, partialTick, packedLight);
        List<ResourceLocation> drawn = new ArrayList<>(List.of(model.texture));
        for (GeoRenderLayer<T> layer : layers) drawn.add(layer.render(entity));
        // Nothing is drawn: the chosen animations, bone poses, color, light, translation and
        // textures are recorded in the frame, whereas GeckoLib renders geometry into the buffers.
        Minecraft.frame().entities.add(new Minecraft.Drawn(entity, chosen, model.getAnimationProcessor().snapshot(), color, packedLight, pose.top().getTranslation(new org.joml.Vector3f()), drawn));
    }
}
