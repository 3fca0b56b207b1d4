// Stand-in: the engine's sequence action under its readable name; all of it is in m3.m_2.
package actions;

public class SequenceAction extends m3.m_2 {
   public SequenceAction(l3.a_2... actions) { super(actions); }
}
