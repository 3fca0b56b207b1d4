// Stand-in: the engine's input listener under its readable name; all of it is in o3.d_2.
package listeners;

public class InputListener extends o3.d_2 {
}
