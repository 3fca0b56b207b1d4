// Stand-in: the engine's input event under its readable name; all of it is in l3.f_2.
package scene;

public class InputEvent extends l3.f_2 {
}
