package ui.scene;

import app.ui.GameUtils;
import app.ui.UiActions;

/**
 * Helper class for frequently used UI components and animations.
 */
public class UiFactory {

    /**
     * Adds a click-feedback animation to a given node, using scale and color changes.
     *
     * @param node the UI node to which feedback should be applied
     */
    public static void addClickFeedback(l3.b_2 node) {
        node.k0(1);
        node.m(new o3.d_2() {
            @Override
            public void b(l3.f_2 event, float x, float y, int pointer, l3.b_2 fromActor) {
                // Only pointer 0 recolours the node, so a second finger neither sets nor restores
                // the colour.
                if (pointer != 0) return;
                node.g0(t2.b_2.f);
                super.b(event, x, y, pointer, fromActor);
            }

            @Override
            public void c(l3.f_2 event, float x, float y, int pointer, l3.b_2 fromActor) {
                if (pointer != 0) return;
                node.g0(t2.b_2.e);
                super.c(event, x, y, pointer, fromActor);
            }

            @Override
            public void l(l3.f_2 event, float x, float y) {
                // Shrinks to 0.9, then the callback grows the node back to 1. Each step takes 0.1
                // when GameUtils.scale is 1.0 and 0.01 otherwise.
                UiActions.sizeToEase(node, 0.9f, 0.9f, GameUtils.scale == 1.0f ? 0.1f : 0.01f, new l3.a_2() {
                    @Override
                    public boolean a(float delta) {
                        UiActions.sizeToEase(a, 1f, 1f, GameUtils.scale == 1.0f ? 0.1f : 0.01f, null);
                        return true;
                    }
                });
            }
        });
    }

    /**
     * Creates a panel containing a sprite and a label.
     *
     * @param labelText the text to display
     * @param labelColor the color for the label
     * @param labelScale the font scale
     * @param spriteName the name of the sprite to use as background
     * @param x x-position
     * @param y y-position
     * @param align alignment
     * @param parent the parent node to which the panel should be added
     * @return the created panel node
     */
    public static ToggleableNode createLabeledPanel(String labelText, t2.b_2 labelColor, float labelScale,
                                                    String spriteName, float x, float y, int align, ToggleableNode parent) {
        // The blank panel is attached to parent first; the sprite and the label are then added to
        // it.
        ToggleableNode panel = (ToggleableNode) ActorBuilder.ofBlank()
                .setPositionAligned(x, y, align)
                .addModifier(parent)
                .getActor();
        n3.d_2 sprite = (n3.d_2) ActorBuilder.ofImage(spriteName)
                .addModifier(panel)
                .centerInParent()
                .getActor();
        // The panel takes the sprite's size, so it matches its background sprite.
        GameUtils.setStageSize(panel, sprite);
        // The label is fitted to 90% of the sprite's size.
        ActorBuilder.ofText(labelText)
                .setColor(labelColor)
                .setDimensionsScaled(sprite, 0.9f)
                .setTextScale(labelScale)
                .alignToActor(sprite)
                .addModifier(panel);
        // Names starting with "bt" get click feedback. It is attached to the whole panel, not just
        // the sprite.
        if (spriteName.startsWith("bt")) addClickFeedback(panel);
        return panel;
    }

    /**
     * Creates a sprite of the given size at a given position.
     *
     * @param spriteName the name of the sprite
     * @param wid width of the sprite
     * @param hei height of the sprite
     * @param x x-position
     * @param y y-position
     * @param align alignment
     * @param parent the parent node
     * @return the created sprite
     */
    public static widgets.Actor createPositionedSprite(String spriteName, float x, float y, int align, int wid, int hei, ToggleableNode parent) {
        widgets.Actor sprite = (widgets.Actor) ActorBuilder.ofImage(spriteName)
                .setDimensions(wid, hei)
                .setPositionAligned(x, y, align)
                .addModifier(parent)
                .getActor();
        // Same "bt" rule as in createLabeledPanel.
        if (spriteName.startsWith("bt")) addClickFeedback(sprite);
        return sprite;
    }

    /**
     * Creates a basic sprite with specified position and alignment.
     *
     * @param spriteName the sprite name
     * @param x x-position
     * @param y y-position
     * @param align alignment flags
     * @param parent the parent node
     * @return the sprite node
     */
    public static widgets.Actor createSprite(String spriteName, float x, float y, int align, ToggleableNode parent) {
        return (widgets.Actor) ActorBuilder.ofImage(spriteName)
                .setPositionAligned(x, y, align)
                .addModifier(parent)
                .getActor();
    }

    /**
     * Creates a wrapped text label of the given size.
     *
     * @param text label text
     * @param align alignment for the text
     * @param color text color
     * @param textScale font size
     * @param x x-position
     * @param y y-position
     * @param axis position alignment
     * @param wid width
     * @param hei height
     * @param parent parent node
     * @return the created label
     */
    public static widgets.Label createSliderBar(String text, int align, t2.b_2 color, float textScale, float x, float y, int axis, float wid, float hei, ToggleableNode parent) {
        // align places the text inside the wid by hei box, while axis aligns the box itself at x,
        // y.
        return (widgets.Label) ActorBuilder.ofText(text)
                .setDimensions(wid, hei)
                .setWrap(true)
                .setAlignment(align)
                .setColor(color)
                .setTextScale(textScale)
                .setPositionAligned(x, y, axis)
                .addModifier(parent)
                .getActor();
    }
}
