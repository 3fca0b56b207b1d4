/*
 * Exposes NodeKeyframe through a public constructor that passes the key time and value straight to
 * the superclass.
 */
package scenegraph;

import com.badlogic.gdx.graphics.g3d.model.NodeKeyframe;

/**
 * One keyframe of a track: a time and the value the node takes then.
 */
public class Keyframe<T> extends NodeKeyframe<T> {
   public Keyframe(float keytime, T value) {
      super(keytime, value);
   }
}
