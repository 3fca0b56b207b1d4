// Stand-in: the engine's region drawable under its readable name; all of it is in o3.l_2.
package uiutil;

public class RegionDrawable extends o3.l_2 {
   public RegionDrawable(u2.i_2 region) { super(region); }
}
