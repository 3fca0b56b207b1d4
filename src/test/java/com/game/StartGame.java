/*
 * Prints the main menu's state after a plain start for reading by hand: whether the menu shows,
 * the selected tab's name, the layers with visible content and the visible label texts. It asserts
 * nothing.
 */
package com.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command: launches the game, lets it load into the main menu and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
   @Test
   public void start() {
      Play.start();
      game.map.BgMenuScreen menu = game.map.BgMenuScreen.instance;
      System.out.println("Main menu shown: " + menu.T() + ", tab " + menu.tabNames[game.map.BgMenuScreen.selectedTab]);
      System.out.println("Visible layers:\n" + Play.layers());
      System.out.println("Visible labels: " + Play.texts());
   }
}
