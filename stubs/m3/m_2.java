// Stand-in for the engine's sequence action (m3.m_2; actions.SequenceAction is its readable name): runs its actions one after another.
package m3;

public class m_2 extends a_2.Parallel {
   private int index;

   public m_2(l3.a_2... actions) { super(actions); }

   @Override
   public boolean a(float delta) {
      if (index >= actions.size) return true;
      if (actions.get(index).a(delta)) {
         if (a == null) return true;
         index++;
         return index >= actions.size;
      }
      return false;
   }

   @Override
   public void restart() {
      super.restart();
      index = 0;
   }
}
