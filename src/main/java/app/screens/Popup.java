/*
 * Builds a full-screen overlay sized from ScreenManager's width and height at construction time,
 * placing every actor inside the shared content node. Each constructor first calls initWithSize,
 * which lays out content and registers the popup on the ui screen, then adds its backdrop or image
 * actors. fadeIn and fadeOut tint content in and out, and fadeOut passes onHidden to the tint as
 * its completion callback.
 */
package app.screens;

import app.ui.GameUtils;
import app.ui.ScreenManager;
import app.ui.UiActions;

import assets.Textures;

import l3.a_2;
import l3.i_2;

import n3.d_2;

import t2.b_2;

import ui.scene.ActorBuilder;
import ui.scene.ToggleableNode;

public class Popup extends ToggleableNode {
    public d_2 background;
    /**
     * Field initializers run before any constructor body, so these sizes and content are already
     * set when initWithSize reads them.
     */
    public int screenWidth = ScreenManager.width;
    public int screenHeight = ScreenManager.height;
    public ToggleableNode content = new ToggleableNode();

    public Popup() {
        initWithSize(screenWidth, screenHeight);
        ActorBuilder.ofTexture(Textures.pixel).setDimensions(screenWidth, screenHeight).setColor(b_2.i).setAlpha(0.7f).centerOnScreen().addModifier(content);
    }

    //background popup
    public Popup(String imageName) {
        initWithSize(screenWidth, screenHeight);
        // Names starting with "bg" are stretched to full screen. Any other name gets a full-screen
        // backdrop at alpha 0.7 plus the image at its own size, centered.
        if (imageName.startsWith("bg")) {//image
            // Only the String constructor assigns background; the other two constructors leave it
            // null.
            background = ActorBuilder.ofImage(imageName).setDimensions(screenWidth, screenHeight).centerOnScreen().addModifier(content).getActor();
        } else {
            ActorBuilder.ofTexture(Textures.pixel).setDimensions(screenWidth, screenHeight).setColor(b_2.i).setAlpha(0.7f).centerOnScreen().addModifier(content);
            background = ActorBuilder.ofImage(imageName).centerOnScreen().addModifier(content).getActor();
        }
    }

    //overlap popup
    public Popup(boolean isPopup) {
        initWithSize(screenWidth, screenHeight);
        // False adds no backdrop. True adds one at alpha 0.3, lighter than the 0.7 used for
        // non-"bg" images.
        if (isPopup) {
            ActorBuilder.ofTexture(Textures.pixel).setDimensions(screenWidth, screenHeight).setColor(b_2.i).setAlpha(0.3f).centerOnScreen().addModifier(content);
        }
    }


    public final void initWithSize(float width, float height) {
        setupWithStyle(width, height, ScreenManager.Screen.ui);
    }

    /**
     * The layer argument chooses where the popup is registered; initWithSize always passes ui, and
     * SettingPopup registers itself again on other1 afterwards.
     */
    public final void setupWithStyle(float width, float height, ScreenManager.Screen layer) {
        content.t0(width, height);
        content.k0(1);
        content.n0(screenWidth / 2, screenHeight / 2, 1);
        content.g0(b_2.k);
        H0(content);
        x0(false);
        ScreenManager.addToScreen(layer, this);
    }

    public a_2 onHidden = new a_2() {
        @Override
        public boolean a(float delta) {
            Popup.this.x0(false);
            return true;
        }
    };

    public void fadeIn() {
        content.o();
        x0(true);
        // The duration is 0.3 only when GameUtils.scale is exactly 1; any other scale, such as 2,
        // gives 0.03. fadeOut uses the same rule.
        UiActions.tint(content, b_2.e, GameUtils.scale == 1 ? 0.3f : 0.03f);
        v0(i_2.enabled);
    }

    public void fadeOut() {
        content.o();
        UiActions.tintWith(content, b_2.k, GameUtils.scale == 1 ? 0.3f : 0.03f, onHidden);
        v0(i_2.disabled);
    }

}
