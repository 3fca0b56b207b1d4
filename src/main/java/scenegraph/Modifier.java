/*
 * Plain holder whose fields start null: bindings pairs each bound SceneNode with a Matrix4, and
 * matrices holds the bone matrices.
 */
package scenegraph;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.ArrayMap;

/**
 * Skinning of a node part: each bound node with its inverse bind matrix, and the bone matrices that
 * SceneNode.updateModifiers fills from them.
 */
public class Modifier {
   public ArrayMap<SceneNode, Matrix4> bindings;
   public Matrix4[] matrices;
}
