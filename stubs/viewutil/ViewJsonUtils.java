// Stand-in for the measurement SDK's JSON helpers under their other name (one class: util.JsonUtils).
package viewutil;

public class ViewJsonUtils extends util.JsonUtils {
}
