// Stand-in: the engine's action base under its readable name; all of it is in l3.a_2.
package scene;

public class Action extends l3.a_2 {
}
