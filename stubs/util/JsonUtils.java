// Stand-in for the measurement SDK's JSON helpers: view rects, the screen's bounds and a time stamp on a rect, and state equality.
package util;

import android.graphics.Rect;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
   public static JSONObject createRect(int x, int y, int width, int height) {
      JSONObject rect = new JSONObject();
      putBounds(rect, new Rect(x, y, x + width, y + height));
      return rect;
   }

   public static JSONObject createBounds(int x, int y, int width, int height) {
      return createRect(x, y, width, height);
   }

   public static void putBounds(JSONObject json, Rect bounds) {
      put(json, "x", bounds.left);
      put(json, "y", bounds.top);
      put(json, "width", bounds.width());
      put(json, "height", bounds.height());
   }

   public static void putTimestamp(JSONObject json, long timestamp) {
      put(json, "timestamp", timestamp);
   }

   private static void put(JSONObject json, String key, long value) {
      try {
         json.put(key, value);
      } catch (JSONException e) {
         throw new IllegalStateException(e);
      }
   }

   /** True when both hold the same keys and values, nested objects and arrays compared in depth. */
   public static boolean isSameState(JSONObject a, JSONObject b) {
      if (a == null || b == null) {
         return a == b;
      }
      if (a.length() != b.length()) {
         return false;
      }
      for (Iterator<String> keys = a.keys(); keys.hasNext(); ) {
         String key = keys.next();
         if (!b.has(key) || !same(a.opt(key), b.opt(key))) {
            return false;
         }
      }
      return true;
   }

   private static boolean same(Object a, Object b) {
      if (a instanceof JSONObject && b instanceof JSONObject) {
         return isSameState((JSONObject) a, (JSONObject) b);
      }
      if (a instanceof JSONArray && b instanceof JSONArray) {
         JSONArray x = (JSONArray) a;
         JSONArray y = (JSONArray) b;
         if (x.length() != y.length()) {
            return false;
         }
         for (int i = 0; i < x.length(); i++) {
            if (!same(x.opt(i), y.opt(i))) {
               return false;
            }
         }
         return true;
      }
      if (a instanceof Number && b instanceof Number) {
         return ((Number) a).doubleValue() == ((Number) b).doubleValue();
      }
      return a.equals(b);
   }
}
