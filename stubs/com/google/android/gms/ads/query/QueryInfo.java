// Stand-in for Google Mobile Ads' QueryInfo: a bidding signal made from the format and request, delivered on the main looper.
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class QueryInfo {
   public final String query;

   QueryInfo(String query) {
      this.query = query;
   }

   public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
      // Built locally and never fails; the real SDK makes its own signal and may call onFailure.
      String signal = format + ";" + request.getRequestAgent() + ";" + UUID.randomUUID();
      String query = Base64.encodeToString(signal.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
      new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new QueryInfo(query)));
   }

   public String getQuery() {
      return query;
   }
}
