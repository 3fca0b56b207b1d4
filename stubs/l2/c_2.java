// Stand-in for the engine's Application interface (libGDX Application): type, preferences, log.
package l2;

public interface c_2 {
   com.badlogic.gdx.Application.ApplicationType getType();

   // Opens the named preferences store.
   p_2 n(String name);

   void log(String tag, String message);

   // Called at dispose (GameUtils.clearLog).
   void e();
}
