package com.soltera.perfectbodyscale.client;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

import org.joml.Vector3f;

/**
 * Removes sleeve overlay cubes that are baked into the {@code body} part as
 * {@code LeftArm_r1} / {@code RightArmLayer_r1} rather than exposed as
 * separate {@link ModelPart}s.
 *
 * <p>A sleeve is stripped when the current {@link PlayerModel}'s matching
 * sleeve part is not visible, or when the rendered player wears a chest item
 * tagged {@code cursedfate:chestplate}. {@link SleeveVisibilityCapture}
 * supplies the current model and player.
 *
 * <p>The overlay cubes are culled via reflection on the
 * {@link net.minecraft.client.model.geom.ModelPart.Cube} polygon geometry,
 * and put back on a later render where the sleeve is shown again.
 */
public class SkinOverlayStripper {

    /**
     * Tolerance on the Y-extent comparison, so cubes whose heights differ only by float rounding
     * are kept together. With a minimum of 12.0, an extent of 12.005 is kept and 12.02 is dropped.
     */
    private static final float EXTENT_EPSILON = 0.01f;

    private static final TagKey<Item> CURSEDFATE_CHESTPLATE =
        ItemTags.create(new ResourceLocation("cursedfate", "chestplate"));

    // Reflected access to ModelPart's cube list, each cube's polygons
    // array, and each polygon's vertex array / position. Fields are
    // resolved by their type shape rather than by name.
    private static Field cubesField;
    /**
     * Set before the lookup runs, so a failed lookup that leaves the field null is never retried
     * on later renders.
     */
    private static boolean cubesFieldResolved;

    private static Field polygonsField;
    private static Field verticesField;
    private static Field posField;
    /**
     * Marks all three vertex fields as looked up together. After one failed lookup, later calls go
     * straight to the final null check.
     */
    private static boolean vertexFieldsResolved;

    /** Each stripped arm part's full cube list, kept so a render that shows the sleeve restores it. */
    private static final Map<ModelPart, List<ModelPart.Cube>> STRIPPED = new WeakHashMap<>();

    /**
     * If the current model hides a sleeve (or a tagged chestplate is worn),
     * removes the overlay cubes from the matching baked arm child of
     * {@code body}; otherwise restores the cubes an earlier render removed.
     */
    public static void stripHiddenOverlays(ModelPart body) {
        PlayerModel<?> model = SleeveVisibilityCapture.currentModel;
        if (model == null) return;

        Player player = SleeveVisibilityCapture.currentPlayer;
        boolean tagHidden = player != null
            && player.m_6844_(EquipmentSlot.CHEST).m_204117_(CURSEDFATE_CHESTPLATE);

        // A tagged chest item strips both sleeves, whatever the model's part visibility says.
        if (tagHidden || !model.f_103374_.f_104207_)
            stripOverlay(body, "LeftArm_r1");
        else restoreOverlay(body, "LeftArm_r1");
        if (tagHidden || !model.f_103375_.f_104207_)
            stripOverlay(body, "RightArmLayer_r1");
        else restoreOverlay(body, "RightArmLayer_r1");
    }

    private static void restoreOverlay(ModelPart body, String childName) {
        try {
            ModelPart arm = body.m_171324_(childName);
            List<ModelPart.Cube> cubes = STRIPPED.remove(arm);
            if (cubes != null) resolveCubesField().set(arm, cubes);
        } catch (Exception e) {
            // layer absent from this player model: nothing was stripped
        }
    }

    private static void stripOverlay(ModelPart body, String childName) {
        ModelPart arm;
        try {
            // A lookup that throws for a missing child is treated as nothing to strip.
            arm = body.m_171324_(childName);
        } catch (Exception e) {
            return; // layer absent from this player model
        }
        Field field = resolveCubesField();
        if (field == null) return;

        try {
            @SuppressWarnings("unchecked")
            List<ModelPart.Cube> cubes = (List<ModelPart.Cube>) field.get(arm);
            // With fewer than two cubes there is no base/overlay pair to tell apart.
            if (cubes == null || cubes.size() < 2) return;

            // Keep only the cubes with the smallest Y extent; the taller
            // cubes are treated as the overlay and dropped.
            float[] extents = new float[cubes.size()];
            float minExtent = Float.MAX_VALUE;
            for (int i = 0; i < cubes.size(); i++) {
                extents[i] = vertexExtentY(cubes.get(i));
                if (!Float.isNaN(extents[i]))
                    minExtent = Math.min(minExtent, extents[i]);
            }
            // Every extent was NaN, so no cube can be compared and the list is left as it is.
            if (minExtent == Float.MAX_VALUE) return; // couldn't read any extents

            // Extents [4.0, 4.5, 4.0] give a minimum of 4.0, so cubes 0 and 2 are kept and cube 1
            // is removed.
            List<ModelPart.Cube> kept = new ArrayList<>();
            for (int i = 0; i < cubes.size(); i++)
                if (!Float.isNaN(extents[i]) && extents[i] <= minExtent + EXTENT_EPSILON)
                    kept.add(cubes.get(i));

            // Nothing survived, or nothing would be removed: leave the
            // cube list untouched.
            if (kept.isEmpty() || kept.size() == cubes.size()) return;
            // Swaps in a new list rather than editing the old one, so the list object read above
            // is never modified and can be put back by restoreOverlay.
            STRIPPED.put(arm, cubes);
            field.set(arm, kept);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    /** Y extent of a cube across all of its polygon vertices, or NaN if the
     *  reflection scaffolding for polygons/vertices can't be resolved. */
    private static float vertexExtentY(ModelPart.Cube cube) throws ReflectiveOperationException {
        // NaN makes stripOverlay treat every cube as unreadable, so nothing is removed.
        if (!resolveVertexFields()) return Float.NaN;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (Object polygon : (Object[]) polygonsField.get(cube))
            for (Object vertex : (Object[]) verticesField.get(polygon)) {
                Vector3f pos = (Vector3f) posField.get(vertex);
                min = Math.min(min, pos.y);
                max = Math.max(max, pos.y);
            }
        // A cube with no vertices returns NaN instead of an extent computed from the two
        // sentinels.
        return min == Float.MAX_VALUE ? Float.NaN : (max - min);
    }

    private static boolean resolveVertexFields() {
        if (!vertexFieldsResolved) {
            vertexFieldsResolved = true;
            // Takes the first array-typed field as the polygon array. getDeclaredFields has no
            // guaranteed order, so this choice is only fixed when Cube declares a single array
            // field.
            for (Field field : ModelPart.Cube.class.getDeclaredFields())
                if (field.getType().isArray()) {
                    field.setAccessible(true);
                    polygonsField = field;
                    break;
                }
            if (polygonsField == null) return false;

            Class<?> polygonClass = polygonsField.getType().getComponentType();
            for (Field field : polygonClass.getDeclaredFields())
                if (field.getType().isArray()) {
                    field.setAccessible(true);
                    verticesField = field;
                    break;
                }
            if (verticesField == null) return false;

            Class<?> vertexClass = verticesField.getType().getComponentType();
            for (Field field : vertexClass.getDeclaredFields())
                if (field.getType() == Vector3f.class) {
                    field.setAccessible(true);
                    posField = field;
                    break;
                }
        }
        // True only when all three fields were found. A partial failure keeps this false on every
        // later call.
        return polygonsField != null && verticesField != null && posField != null;
    }

    private static Field resolveCubesField() {
        if (!cubesFieldResolved) {
            cubesFieldResolved = true;
            // The first List field on ModelPart is taken as its cube list.
            for (Field field : ModelPart.class.getDeclaredFields())
                if (field.getType() == List.class) {
                    field.setAccessible(true);
                    cubesField = field;
                    break;
                }
        }
        return cubesField;
    }
}
