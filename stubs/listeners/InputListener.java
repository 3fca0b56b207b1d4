// Stand-in: the engine's input listener under its readable name (also spelled input, uiutil, sceneutils and stage.input InputListener); all of it is in o3.d_2.
package listeners;

public class InputListener extends o3.d_2 {
}
