/*
 * Android activity that hosts the game through the libGDX AndroidApplication base and forwards
 * activity events to one AndroidPlatform controller. onCreate builds the controller first, since
 * GameApp and the attached view both need it, and every other forwarded callback uses it.
 */
package com.game;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;

import q2.b_2;
import q2.d_2;
import q2.u_2;

import app.platform.AndroidPlatform;
import app.platform.GameApp;

public class AndroidLauncher extends AndroidApplication {
   public AndroidPlatform controller;

   public final void hideSystemUi() {
      // Fullscreen, hidden navigation and sticky immersive mode.
      this.getWindow().getDecorView().setSystemUiVisibility(5894);
   }

   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      this.controller.onActivityResult(requestCode, resultCode, data);
   }

   public void onConfigurationChanged(Configuration configuration) {
      super.onConfigurationChanged(configuration);
      this.controller.onConfigChanged(configuration);
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      b_2 config = new b_2();
      config.o = true;
      config.s = true;
      this.controller = new AndroidPlatform(this);
      View view = this.D(new GameApp(this.controller), config);
      this.controller.attachView(view);
   }

   public void onDestroy() {
      this.controller.onDestroy();
      super.onDestroy();
   }

   /**
    * Pause and destroy reach the controller before the base class, while onResume calls it after
    * the base.
    */
   public void onPause() {
      this.controller.onPause();
      super.onPause();
   }

   public void onResume() {
      super.onResume();
      this.controller.onResume();
   }

   public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      // Immersive flags are reapplied each time focus returns.
      if (hasFocus) {
         this.hideSystemUi();
      }

   }

   public d_2 r(Context context, b_2 config) {
      return new u_2(context, config);
   }
}
