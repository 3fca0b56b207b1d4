// Stand-in: the engine's action base under its readable name (also spelled stage.Action, l3.Action); all of it is in l3.a_2.
package scene;

public class Action extends l3.a_2 {
}
