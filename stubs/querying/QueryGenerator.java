// Stand-in for the ad SDK's signal-collector base (invented name), under both spellings of its two subclasses.
package querying;

import android.content.Context;

import java.util.Locale;

import adcallback.AdCallback;
import resource.AdType;

/** A subclass overrides generateQueryInfo or generate; each spelling calls the other. */
public abstract class QueryGenerator {
   public void generateQueryInfo(Context context, String adUnit, AdType format, AdCallback cb, QueryFailureCallback failCb) {
      generate(context, adUnit, format, cb, failCb);
   }

   public void generate(Context context, String adUnit, AdType format, AdCallback cb, QueryFailureCallback failCb) {
      generateQueryInfo(context, adUnit, format, cb, failCb);
   }

   public void generateQueryInfoForFormat(Context context, AdType format, AdCallback cb, QueryFailureCallback failCb) {
      generateQueryInfo(context, getAdUnitId(format), format, cb, failCb);
   }

   public void generateForFormat(Context context, AdType format, AdCallback cb, QueryFailureCallback failCb) {
      generateQueryInfoForFormat(context, format, cb, failCb);
   }

   /** The fixed signal key of a format. */
   public String getAdUnitId(AdType format) {
      return format.name().toLowerCase(Locale.ROOT) + "_signal";
   }

   public String unitIdFor(AdType format) {
      return getAdUnitId(format);
   }
}
