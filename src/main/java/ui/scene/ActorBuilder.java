/*
 * Builds and configures scene nodes through a chained API. Static factories create a node, such as
 * a label, image, slide button, group or blank node, and pass it to wrap, which points the single
 * shared builder at it and resets its position and origin. Chained instance methods then change
 * that node and return the same builder. Because every factory reuses one builder, a chain must
 * finish, or read getActor, before another factory call moves the builder to a new node. Extra
 * per-node values live in an ObjectMap kept as the node's user object, which the label factory
 * reads to refit text.
 */
package ui.scene;

import actions.ActionBuilder;

import app.ui.FontHolder;
import app.ui.GameUtils;
import app.ui.ScreenManager;
import app.ui.SoundManager;

import assets.ThreadBridge;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.utils.ObjectMap;

import graphics.Colors;

import render.Batch;
import render.TextureRegion;

import assets.Textures;

import scene.InputEvent;
import scene.Node;
import stage.TouchMode;

import listeners.InputListener;

import widgets.Actor;
import widgets.GridLayout;
import widgets.Label;
import widgets.TextBox;
import widgets.TextInput;
import widgets.ToggleButton;

public class ActorBuilder {
    /**
     * The node every chained call acts on; wrap and edit replace it.
     */
    public Node actor;

    /**
     * The single builder returned by all factories, so two chains cannot be held open at once.
     */
    public static ActorBuilder instance = new ActorBuilder();

    public static ActorBuilder ofBlend() {
        return wrap(new ToggleableNode() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                // The blend function is set after the parent draw call returns, so whatever the
                // batch draws next uses it.
                super.draw(batch, parentAlpha);

                // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
                batch.setBlendFunction(770, 771);
            }
        });
    }

    public static ActorBuilder ofLabel() {
        // Creates a label with the placeholder text "text".
        return ofText("text");
    }

    public static ActorBuilder ofText(String text) {
        return ofTextWithFont(text, FontHolder.font);
    }

    public static ActorBuilder ofObject(Object text) {
        // Uses toString, so a null argument throws NullPointerException.
        return ofText(text.toString());
    }

    public static ActorBuilder ofImage(String imageName) {
        return ofTexture(ThreadBridge.getRegion(imageName));
    }

    public static ActorBuilder ofTexture(TextureRegion texture) {
        return wrap(new Actor(texture));
    }

    public static ActorBuilder ofPath(String texture, String text) {
        return ofPathRegion(ThreadBridge.getRegion(texture), text);
    }

    public static ActorBuilder ofPathRegion(TextureRegion textureRegion, String text) {
        return ofPathWithFont(textureRegion, text, FontHolder.font);
    }

    public static ActorBuilder ofPathWithFont(TextureRegion textureRegion, String text, a_2 font) {
        // Each inner factory's node is read with getActor before the next wrap moves the shared
        // builder. The last wrap targets the SlideButton, so press feedback dims the whole button.
        return wrap(new SlideButton((Actor) ofTexture(textureRegion).getActor(), (Label) ofTextWithFont(text, font).getActor())).addPressFeedback();
    }


    public static ActorBuilder ofAtlasRegion(String atlasName, String regionName) {
        return ofRegion(ThreadBridge.getRegion(atlasName), regionName);
    }

    public static ActorBuilder ofRegion(TextureRegion textureRegion) {
        return ofTexture(textureRegion);
    }

    public static ActorBuilder ofRegion(TextureRegion textureRegion, String text) {
        return ofRegionWithFont(textureRegion, text, FontHolder.font);
    }

    public static ActorBuilder ofRegionWithFont(TextureRegion textureRegion, String text, a_2 font) {
        // Same as ofPathWithFont but without press feedback.
        return wrap(new SlideButton((Actor) ofTexture(textureRegion).getActor(), (Label) ofTextWithFont(text, font).getActor()));
    }

    public static ActorBuilder ofTextWithFont(String text, a_2 font) {
        Label label = new Label(text, new Label.LabelStyle(font, Colors.WHITE)) {
            @Override
            public void setFontScale(float scale) {
                // A scale of 0 is replaced by 5, so setTextScale(0) gives font scale 5.
                super.setFontScale(scale == 0 ? 5 : scale);
            }

            @Override
            public void setText(CharSequence str) {
                super.setText(str);

                // When setFit has stored a "fit" margin, every text change refits the label to its
                // bounds with that margin.
                Float fit = (Float) ActorBuilder.getUserData(this, "fit");
                if (fit != null) {
                    GameUtils.fitToBounds(this, getTextLayout(), fit);
                }
            }
        };

        label.setAlignment(1);
        // The label itself takes no touch input.
        label.setTouchable(TouchMode.disabled);

        // Routes the text through the builder's setText, which calls the overridden setText above.
        return wrap(label).setText(text);
    }

    public static ActorBuilder ofBlank() {
        return wrap(new ToggleableNode());
    }

    /**
     * Reuses an ObjectMap already set as user object. Any other user object is replaced and lost.
     */
    public static void setUserData(Node actor, String name, Object value) {
        Object userData = actor.getUserObject();

        ObjectMap objectMap;
        if (userData == null || !(userData instanceof ObjectMap)) {
            objectMap = new ObjectMap<>();
            actor.setUserObject(objectMap);
        } else {
            objectMap = (ObjectMap) userData;
        }

        // Replaces any earlier value stored under the same name.
        objectMap.put(name, value);
    }

    /**
     * Returns null when the user object is missing or not an ObjectMap.
     */
    public static Object getUserData(Node actor, String name) {
        Object userData = actor.getUserObject();

        if (userData != null && userData instanceof ObjectMap) {
            return ((ObjectMap) userData).get(name);
        } else {
            return null;
        }
    }

    public static ActorBuilder emptyOfSize(float width, float height) {
        return wrap(new GridLayout().center()).setDimensions(width, height);
    }

    public static ActorBuilder ofEmptyGroup() {
        return wrap(new GridLayout().center());
    }

    public static ActorBuilder wrapActor(Node actor) {
        return wrap(new ToggleButton(actor));
    }

    public static ActorBuilder wrapFrom(GridLayout group) {
        return wrap(new ToggleButton(group));
    }

    public static ActorBuilder wrap(Node actor) {
        // wrap moves the node to (0, 0) with align 1 and sets its origin. edit leaves position and
        // origin as they are, for changing a node that is already placed.
        return instance.setActor(actor).reset();
    }

    public static ActorBuilder edit(Node actor) {
        return instance.setActor(actor);
    }

    public static ActorBuilder wrapAsBuilder(Node actor) {
        return edit(actor);
    }

    public ActorBuilder setZIndex(int index) {
        actor.setZIndex(index);

        return this;
    }

    public ActorBuilder setVisible(boolean visible) {
        actor.setVisible(visible);

        return this;
    }

    public static ActorBuilder ofRectangle(int width, int height) {
        return wrap(new Actor(Textures.blank)).setDimensions(width, height);
    }

    public Label getLabel() {
        return (Label) actor;
    }

    public ActorBuilder setSize(float width, float height) {
        // Calls sizeBy, while setDimensions calls setSize; setWidth and setHeight pass 0 for the
        // other axis.
        actor.sizeBy(width, height);

        return this;
    }

    public ActorBuilder setWidth(float width) {
        return setSize(width, 0);
    }

    public ActorBuilder setWrap(boolean wrap) {
        if (actor instanceof Label) {
            getLabel().setWrap(wrap);
        }

        return this;
    }

    public ActorBuilder setHeight(float height) {
        return setSize(0, height);
    }

    public ActorBuilder addModifier(ToggleableNode lifecycleActor) {
        // A null parent leaves the node where it is; otherwise the node is added as a child of the
        // given node.
        if (lifecycleActor != null) {
            lifecycleActor.addActor(actor);
        }

        return this;
    }

    public ActorBuilder setPosition(float x, float y) {
        return setPositionAligned(x, y, 1);
    }

    public ActorBuilder setPositionAligned(float x, float y, int align) {
        actor.setPosition(x, y, align);

        return this;
    }

    public ActorBuilder alignToActor(Node other) {
        // Reads the other node's point for align 1 and places this node's align-1 point there.
        return setPosition(other.getX(1), other.getY(1));
    }

    public ActorBuilder alignToActorAt(Node other, int localAlign, int otherAlign) {
        // The other node's point is read with localAlign, and this node is placed by otherAlign.
        return setPositionAligned(other.getX(localAlign), other.getY(localAlign), otherAlign);
    }

    public ActorBuilder centerInParent() {
        // Reads the parent's size, so the node must already have a parent.
        return setPosition(actor.getParent().getWidth() / 2f, actor.getParent().getHeight() / 2);
    }

    public ActorBuilder centerOnScreen() {
        return setPosition(ScreenManager.width / 2, ScreenManager.height / 2);
    }

    public ActorBuilder setScale(float scale) {
        actor.setScale(scale);

        return this;
    }

    public ActorBuilder setScaleXY(float scaleX, float scaleY) {
        actor.setScaleXY(scaleX, scaleY);

        return this;
    }

    public <T> T getActor() {
        // Unchecked cast: asking for the wrong type throws ClassCastException where the result is
        // assigned.
        return (T) actor;
    }

    public ActorBuilder setActor(Node actor) {
        this.actor = actor;

        return this;
    }

    public ActorBuilder reset() {
        actor.setPosition(0f, 0f, 1);
        actor.setOrigin(1);

        return this;
    }

    public ActorBuilder setUniformSize(float size) {
        return setDimensions(size, size);
    }

    public ActorBuilder setDimensions(float width, float height) {
        actor.setSize(width, height);

        return this;
    }

    public ActorBuilder setDimensionsOf(Node other) {
        return setDimensions(other.getWidth(), other.getHeight());
    }

    public ActorBuilder setDimensionsScaled(Node other, float factor) {
        return setDimensions(other.getWidth() * factor, other.getHeight() * factor);
    }

    public ActorBuilder setUniformScale(float scale) {
        return setScaleValues(scale, scale);
    }

    public ActorBuilder setAlignment(int alignment) {
        // Only labels, text inputs and text boxes are aligned; any other node is left unchanged.
        if (actor instanceof Label) {
            ((Label) actor).setAlignment(alignment);
        } else if (actor instanceof TextInput) {
            ((TextInput) actor).setAlignment(alignment);
        } else if (actor instanceof TextBox) {
            ((TextBox) actor).setAlignment(alignment);
        }

        return this;
    }

    public ActorBuilder setText(String text) {
        // Uses the same type checks as setAlignment; for labels, the fit override runs.
        if (actor instanceof Label) {
            getLabel().setText(text);
        } else if (actor instanceof TextInput) {
            ((TextInput) actor).setText(text);
        } else if (actor instanceof TextBox) {
            ((TextBox) actor).setText(text);
        }

        return this;
    }

    public ActorBuilder setFit(float margin, boolean wrap) {
        if (actor instanceof Label) {
            // The margin is stored as user data so the label's setText override finds it on later
            // changes.
            setUserData(actor, "fit", margin);

            if (wrap) {
                setWrap(true);
            }

            // Setting the current text again triggers that override, so the fit applies at once.
            getLabel().setText(getLabel().getText());
        }

        return this;
    }

    public ActorBuilder addPressFeedback() {
        // Captured in a local so the listener keeps targeting this node after the shared builder
        // moves on.
        Node localActor = actor;

        localActor.addListener(new InputListener() {
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Node fromActor) {
                // Dims the node to 0.7 alpha while the pointer is over it and restores 1 on exit.
                localActor.getColor().alpha = 0.7f;
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Node toActor) {
                localActor.getColor().alpha = 1f;
            }
        });

        return this;
    }

    public ActorBuilder setTextScale(float scale) {
        if (actor instanceof Label) {
            ((Label) actor).setFontScale(scale);
        }

        return this;
    }

    public ActorBuilder addTouchAction(boolean sound, boolean feedback, boolean dimOnPress, Runnable runnable) {
        Node localActor = actor;

        localActor.addListener(new InputListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only button 0 clicks run the action.
                if (event.getButton() != 0) {
                    return;
                }

                if (sound) {
                    SoundManager.playPop();
                }

                if (feedback) {
                    // Pulses from scale 1 down to 0.98 and back, each step taking 0.1.
                    ActorBuilder.pulse(localActor, 1f, 0.02f, 0.1f);
                }

                GameUtils.runIfNotNull(runnable);
            }

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Node fromActor) {
                // Only pointer 0 dims or restores the alpha.
                if (pointer != 0) {
                    return;
                }

                if (dimOnPress) {
                    localActor.getColor().alpha = 0.7f;
                }
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Node toActor) {
                if (pointer != 0) {
                    return;
                }

                if (dimOnPress) {
                    localActor.getColor().alpha = 1f;
                }
            }
        });

        return this;
    }

    public ActorBuilder clickAnimated(Runnable click) {
        // Sound, pulse and dimming; clickWithPress below is the same without the pulse.
        return addTouchAction(true, true, true, click);
    }

    public ActorBuilder clickWithPress(Runnable click) {
        return addTouchAction(true, false, true, click);
    }

    public ActorBuilder setScaleValues(float scaleX, float scaleY) {
        // Scales through GameUtils.scaleXY, while setScaleXY calls the node directly.
        GameUtils.scaleXY(actor, scaleX, scaleY);

        return this;
    }

    public ActorBuilder setColor(Colors color) {
        actor.setColor(color);

        return this;
    }

    public ActorBuilder setAlpha(float alpha) {
        actor.getColor().alpha = alpha;

        return this;
    }

    public ActorBuilder setEnabledFlag(boolean enabled) {
        // Toggles the touch mode only; visibility is not changed.
        actor.setTouchable(enabled ? TouchMode.enabled : TouchMode.disabled);

        return this;
    }

    public static void pulse(Node actor, float x, float y, float duration) {
        applyPulse(actor, x, y, duration);
    }

    // Scales the actor down to x - y, then back to x
    public static void applyPulse(Node actor, float x, float y, float duration) {
        // For x 1, y 0.02 and duration 0.1, the node scales to 0.98 over 0.1, then back to 1 over
        // 0.1, so the whole pulse lasts twice the duration.
        float shrunkScale = x - y;
        actor.addAction(ActionBuilder.sequence(ActionBuilder.scaleTo(shrunkScale, shrunkScale, duration), ActionBuilder.scaleTo(x, x, duration)));
    }
}
