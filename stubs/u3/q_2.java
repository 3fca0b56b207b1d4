// Stand-in for the engine's skeleton renderer (Spine SkeletonRenderer): draws nothing.
package u3;

public class q_2 {
}
