// Stand-in for play-services' Task: a finished result whose listeners run on the main looper.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<T> {
   public final boolean successful;
   public final T result;

   public Task(boolean successful, T result) {
      this.successful = successful;
      this.result = result;
   }

   public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
      new Handler(Looper.getMainLooper()).post(() -> {
         // Real tasks drop activity-scoped listeners at onStop; this checks only for destroyed.
         if (!activity.isDestroyed()) listener.onComplete(this);
      });
      return this;
   }

   public boolean isSuccessful() {
      return successful;
   }

   public T getResult() {
      return result;
   }
}
