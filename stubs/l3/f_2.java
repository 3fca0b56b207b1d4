// Stand-in for the engine's input event (l3.f_2; scene.InputEvent is its readable name): where, which pointer and button, and the actors involved.
package l3;

public class f_2 {
   public float stageX, stageY;
   public int pointer, button;
   public b_2 target, listenerActor, relatedActor;

   public int q() { return button; }
   public int getButton() { return q(); }
   public int getPointer() { return pointer; }
   public float getStageX() { return stageX; }
   public float getStageY() { return stageY; }
   public b_2 getTarget() { return target; }
   public b_2 getListenerActor() { return listenerActor; }
}
