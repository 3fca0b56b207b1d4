/*
 * Owns one static stage with a fixed 720 by 1280 viewport and one ToggleableNode layer per Screen
 * value. The constructor passes one node per enum value to stage.W in declaration order. getScreen
 * finds a layer by reading index ordinal from stage.i0(). The constructor must therefore run
 * before any other call, and the order of the enum decides each index.
 */
package app.ui;

import ui.scene.ToggleableNode;

public class ScreenManager {
    public static int width, height;
    public static l3.h_2 stage;

    public ScreenManager() {
        i3.o_2 a = new i3.o_2(720, 1280).g(app.ui.Screen.hasAspectRatio() ? 1.3f : 1);
        i3.o_2 viewSize = new i3.o_2(a.a, a.b);
        float designWidth = app.ui.Screen.designWidth, designHeight = app.ui.Screen.designHeight;
        // These stay 720 by 1280; resize does not change them, because its parameters shadow these
        // fields.
        width = 720;
        height = 1280;

        s3.b_2 viewport = new s3.b_2(720, 1280);
        stage = new l3.h_2(viewport, new u2.f_2(10000));

        l2.i_2.d.a(stage);
        l2.i_2.d.d(4, true);

        for (ScreenManager.Screen screen : ScreenManager.Screen.values()) {
            stage.W(new ToggleableNode());
        }
    }

    public static void updateStage() {
        // Steps the stage with the capped, scaled frameDelta.
        stage.V(GameUtils.frameDelta());
    }

    public static void addToScreen(Screen screen, l3.b_2 actor) {
        getScreen(screen).H0(actor);
    }

    public static enum Screen {
        game,
        ui,
        other,
        other1,
        register,
        tutorial,
        tutorial1,
        loading,
        test,
    }

    public static void drawStage() {
        stage.a();
    }

    public static ToggleableNode getScreen(Screen location) {
        return (ToggleableNode) stage.i0().get(location.ordinal());
    }

    public static void resetScreens() {
        for (Screen screen : Screen.values()) {
            getScreen(screen).M0();
        }
    }

    public static void checkInput() {
        if (stage.m0().q(0, 0, width, height)) {
            stage.e0();
            getStage().m0().r();
        }
    }

    public static void resize(int width, int height) {
        stage.n0().n(width, height);
    }

    public static l3.h_2 getStage() {
        return stage;
    }
}
