/*
 * Passes 0 to MenuPage, so this page is index 0; refreshAll is empty, so calling it has no effect.
 */
package lab;

import game.map.BgMenuScreen;

/**
 * Menu page 0, the Lab tab: the page the tab strip slides to. Nothing in the game's files gives it
 * content yet, so it shows the menu's background and has nothing to refresh.
 */
public class LabScreen extends BgMenuScreen.MenuPage {
    public LabScreen() {
        super(0);
    }

    public static void refreshAll() {
    }
}
