// Stand-in for Google Mobile Ads' AdRequest and its Builder: keeps what the builder was given.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the Google Mobile Ads request, which also carries keywords, a content URL and other
 * targeting, this stub keeps only the agent, ad string and network extras.
 */
public class AdRequest {
   public final String requestAgent;
   public final String adString;
   public final Map<Class<?>, Bundle> networkExtras;

   AdRequest(Builder builder) {
      requestAgent = builder.requestAgent;
      adString = builder.adString;
      networkExtras = new HashMap<>(builder.networkExtras);
   }

   public String getRequestAgent() {
      return requestAgent;
   }

   public String getAdString() {
      return adString;
   }

   public Bundle getNetworkExtrasBundle(Class<?> adapter) {
      return networkExtras.get(adapter);
   }

   public static class Builder {
      String requestAgent;
      String adString;
      final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

      public Builder setRequestAgent(String agent) {
         requestAgent = agent;
         return this;
      }

      public Builder setAdString(String value) {
         adString = value;
         return this;
      }

      public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
         networkExtras.put(adapter, extras);
         return this;
      }

      public AdRequest build() {
         return new AdRequest(this);
      }
   }
}
