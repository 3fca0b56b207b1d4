// Stand-in for the engine's Android backend (libGDX AndroidApplication): an Activity that runs the listener on the main looper; nothing draws.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import engine.AppAdapter;
import engine.Engine;

public class AndroidApplication extends Activity implements l2.c_2 {
   public static final long FRAME_MS = 16;
   public AppAdapter listener;
   public View view;
   public q2.d_2 input;
   public final Engine.Graphics graphics = new Engine.Graphics();
   public final Handler handler = new Handler(Looper.getMainLooper());
   public boolean running, paused;
   public long lastFrame;
   /**
    * Frames run on the main thread every 16 ms here; libGDX renders on its GLSurfaceView's render
    * thread.
    */
   public final Runnable frame = new Runnable() {
      @Override
      public void run() {
         if (!running) return;
         long now = SystemClock.uptimeMillis();
         graphics.delta = (now - lastFrame) / 1000f;
         lastFrame = now;
         listener.render();
         if (running) handler.postDelayed(this, FRAME_MS);
      }
   };

   // Makes the game view, fills the statics, calls create() and resize(w, h).
   public View D(AppAdapter listener, q2.b_2 config) {
      this.listener = listener;
      input = r(this, config);
      // A plain View with no GL surface; libGDX makes a GLSurfaceView.
      view = new View(this) {
         @Override
         protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            if (w > 0 && h > 0 && (w != graphics.width || h != graphics.height)) resize(w, h);
         }
      };
      view.setFocusable(true);
      view.setOnTouchListener(input);
      DisplayMetrics metrics = getResources().getDisplayMetrics();
      graphics.width = metrics.widthPixels;
      graphics.height = metrics.heightPixels;
      Engine.set(this, graphics, new Engine.Audio(), input, new Engine.Files(this), new Engine.Gl());
      listener.create();
      listener.resize(graphics.width, graphics.height);
      return view;
   }

   public void resize(int w, int h) {
      graphics.width = w;
      graphics.height = h;
      listener.resize(w, h);
   }

   public q2.d_2 r(Context context, q2.b_2 config) {
      return new q2.u_2(context, config);
   }

   @Override
   public void onResume() {
      super.onResume();
      if (listener == null || running) return;
      if (paused) listener.resume();
      paused = false;
      running = true;
      lastFrame = SystemClock.uptimeMillis();
      handler.postDelayed(frame, FRAME_MS);
   }

   @Override
   public void onPause() {
      if (running) {
         running = false;
         paused = true;
         handler.removeCallbacks(frame);
         listener.pause();
      }
      super.onPause();
   }

   @Override
   public void onDestroy() {
      running = false;
      handler.removeCallbacks(frame);
      if (listener != null) listener.dispose();
      super.onDestroy();
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      return input != null && input.onKey(keyCode, true) || super.onKeyDown(keyCode, event);
   }

   @Override
   public boolean onKeyUp(int keyCode, KeyEvent event) {
      return input != null && input.onKey(keyCode, false) || super.onKeyUp(keyCode, event);
   }

   @Override
   public com.badlogic.gdx.Application.ApplicationType getType() {
      return com.badlogic.gdx.Application.ApplicationType.Android;
   }

   @Override
   public l2.p_2 n(String name) {
      return new l2.p_2(getSharedPreferences(name, Context.MODE_PRIVATE));
   }

   @Override
   public void log(String tag, String message) {
      Log.i(tag, message);
   }

   @Override
   public void e() {
   }
}
