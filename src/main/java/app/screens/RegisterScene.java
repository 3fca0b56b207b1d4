/*
 * Player setup popup where the player picks or types a name and chooses one of 18 avatars, with
 * each choice written straight to PlayerData. The name label is shared by the random-name button
 * and the text input dialog. The avatar marker starts on the saved avatar and follows taps. The OK
 * button fades the popup out and has the garage show the chosen avatar.
 */
package app.screens;

import com.badlogic.gdx.utils.ObjectMap;

import app.ui.GameUtils;
import app.ui.ScreenManager;

import app.game.data.PlayerData;

import garage.GarageScreen2;

import listeners.InputListener;

import scene.InputEvent;

import widgets.Actor;
import widgets.Label;

import ui.scene.ActorBuilder;
import ui.scene.SlideButton;
import ui.scene.ToggleableNode;

import graphics.Colors;

import platform.Input;
import platform.Platform;

public class RegisterScene extends Popup
{
    public static RegisterScene instance;
    /**
     * Loaded once when the class initialises; rows are keyed "name" plus a number, and column 0
     * holds the name.
     */
    public static ObjectMap<String, String[]> nameCharacters = GameUtils.loadDataTable("nameCharacter");
    public Label nameLabel;
    public Actor avatarMarker;
    public Actor[] avatars;

    public RegisterScene()
    {
        super("bgRegister");
        this.avatars = new Actor[18];
        RegisterScene.instance = this;
        ScreenManager.addToScreen(ScreenManager.Screen.register, this);
        final Label label = ActorBuilder.ofText("SHOW ME WHO YOU ARE?").setColor(Colors.title).setTextScale(1.2f).setDimensions(500.0f, 150.0f).setPosition(this.screenWidth / 2, this.screenHeight - 120).addModifier(this.content).getActor();
        final Actor btRdName = ActorBuilder.ofImage("btRdName").setPositionAligned(label.getAlignedX(16) - 10.0f, label.getY() - 20.0f, 16).addModifier(this.content).getActor();
        btRdName.addListener(new InputListener() {
            public int counter = 0;

            @Override
            public void clicked(InputEvent inputEvent, float f, float f2) {
                // % binds tighter than +, so the key is "name" + (counter % 1000): clicks give
                // name1, name2, ... name999, then name0.
                nameLabel.setText(nameCharacters.get("name" + ++counter % 1000)[0]);
                // The name is stored from the label text, so PlayerData gets exactly what is
                // shown.
                PlayerData.setPlayerName(nameLabel.getText() + "");
            }
        });
        this.buildNameField("Name Player: ", label.getAlignedX(8), btRdName.getAlignedY(1), 8);
        this.buildAvatarGrid();
        this.addOkButton();
    }

    private void onOkClicked() {

        this.fadeOut();
        // Relies on GarageScreen2.instance existing before OK is pressed.
        GarageScreen2.instance.showAvatar();
    }

    @Override
    public void fadeIn() {
        super.fadeIn();
    }

    public final void addOkButton()
    {
        final SlideButton slideButton = ActorBuilder.ofPath("bt", "OK").setPosition(screenWidth/2, 60).addModifier(this.content).clickAnimated(() -> {
            onOkClicked();
            }).getActor();
        slideButton.label.setScale(0.8f);
    }

    // Opens a text input dialog when the name field is tapped
    public final ToggleableNode buildNameField(final String nameOnDialog, final float x, float y, final int align) {
        final ToggleableNode toggleableNode = new ToggleableNode();
        this.content.addChild(toggleableNode);
        toggleableNode.setSize(309.0f, 80.0f);
        // A 309 by 80 box placed at (x, y) with the given alignment; the background and name label
        // sit inside it.
        toggleableNode.setPosition(x, y, align);
        // the textfield background image
        Actor field = ActorBuilder.ofImage("tfbg").setPositionAligned(0.0f, 0.0f, 12).addModifier(toggleableNode).getActor();
        // the actual label that contains the name text
        this.nameLabel = ActorBuilder.ofText(PlayerData.playerName).setTextScale(0.9f).setDimensionsOf(field).setPosition(field.getAlignedX(1), field.getAlignedY(1) + 4).addModifier(toggleableNode).getActor();

        toggleableNode.addListener(new InputListener() {
            // Blocks a second dialog while one is open; both input and cancel clear it.
            public boolean busy = false;

            @Override
            public void clicked(InputEvent inputEvent, float f, float f2) {
                if (!this.busy) {
                    this.busy = true;

                    // Passes nameOnDialog, the current name and an empty string to the platform
                    // text input; a confirmed string replaces both the stored name and the label.
                    Platform.input.getTextInput(new Input.TextListener() {
                        @Override
                        public void input(String str) {
                            busy = false;
                            PlayerData.setPlayerName(str);
                            nameLabel.setText(str);
                        }

                        @Override
                        public void canceled() {
                            busy = false;
                        }
                    }, nameOnDialog, nameLabel.getText() + "", "");
                }
            }
        });
        return toggleableNode;
    }

    public final void buildAvatarGrid() {
        // Rows alternate four and three avatars: indexes 0-3, 7-10 and 14-17 use the first four x
        // values, while 4-6 and 11-13 use the last three. For example, avatar 11 lands at x 196
        // (11 % 7 = 4), y 390.
        int[] xPositions = {114, 278, 442, 606, 196, 360, 524};
        for (int i = 0; i < 18; i++) {
            int row = 250;
            if (i <= 3) {
                row = 810;
            } else if (i <= 6) {
                row = 670;
            } else if (i <= 10) {
                row = 530;
            } else if (i <= 13) {
                row = 390;
            }
            avatars[i] = ActorBuilder.ofImage("ava" + i).setDimensions(154.0f, 176.0f).setPosition(xPositions[i % 7], row).addModifier(this.content).getActor();
            // Copied into a final local so each listener keeps its own index.
            final int index = i;
            avatars[i].addListener(new InputListener() {
                @Override
                public void clicked(InputEvent inputEvent, float f, float f2) {
                    PlayerData.setAvatarId(index);
                    // Centres the marker on the tapped avatar using alignment 1.
                    getAvatarMarker(RegisterScene.this).setPosition(getAvatars(RegisterScene.this)[index].getAlignedX(1), getAvatars(RegisterScene.this)[index].getAlignedY(1), 1);
                }
            });
        }
        // Needs PlayerData.avatarId in 0 to 17; the marker starts on the saved avatar.
        this.avatarMarker = ActorBuilder.ofImage("avaChoose").alignToActor(this.avatars[PlayerData.avatarId]).addModifier(this.content).getActor();
    }

    /**
     * Static accessors to the scene's fields; the avatar listeners reach the grid and marker
     * through the last two.
     */
    public static Label getNameLabel(RegisterScene instance2) {
        return instance2.nameLabel;
    }

    public static Actor[] getAvatars(RegisterScene instance2) {
        return instance2.avatars;
    }

    public static Actor getAvatarMarker(RegisterScene instance2) {
        return instance2.avatarMarker;
    }
}
