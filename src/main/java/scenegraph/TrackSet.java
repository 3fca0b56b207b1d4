/*
 * Groups the position, rotation and scale keyframe tracks; each list stays null until set.
 */
package scenegraph;

import math.Rotation;
import math.Vec3;

import util.GrowableArray;

public class TrackSet {
   public GrowableArray<Keyframe<Vec3>> positionTracks = null;
   public GrowableArray<Keyframe<Rotation>> rotationTracks = null;
   public GrowableArray<Keyframe<Vec3>> scaleTracks = null;

   public TrackSet() {
   }
}
