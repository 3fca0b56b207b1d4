/*
 * Exercises SceneNode on three fronts. It builds world transforms down the tree from each node's
 * position, rotation and scale, and finds nodes by name. It computes skin matrices from bound
 * nodes through a Modifier and keeps parent links right through insert, add and remove. A node
 * marked dirty keeps its localTransform as set instead of rebuilding it from position, and a node
 * with inheritTransform off ignores its parent.
 */
package scenegraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.ArrayMap;

import org.junit.Test;

import util.FrameworkException;
import util.GrowableArray;

public class SceneNodeTest {
   private static SceneNode node(String name, float x, float y, float z) {
      SceneNode node = new SceneNode();
      node.name = name;
      node.position.set(x, y, z);
      return node;
   }

   private static Vector3 at(Matrix4 m) {
      return m.getTranslation(new Vector3());
   }

   @Test
   public void buildsWorldTransformsFindsNodesAndSkins() {
      SceneNode root = node("root", 1, 0, 0), arm = node("arm", 0, 2, 0), hand = node("Hand", 0, 0, 3);
      root.addChild(arm);
      arm.addChild(hand);
      root.rotation.setFromAxis(0, 0, 1, 90);
      root.scale.set(2, 2, 2);
      root.updateTransforms(true);
      // Worked through: hand (0,0,3) under arm (0,2,0) is (0,2,3) in root space. Scale 2 makes it
      // (0,4,6), and the 90° turn about z maps (x,y) to (-y,x), giving (-4,0,6). Root's position
      // then adds 1 in x, for (-3,0,6).
      assertTrue(at(hand.worldTransform).epsilonEquals(-3, 0, 6, 1e-5f));
      GrowableArray<SceneNode> top = new GrowableArray<>(1);
      top.add(root);
      // With the last argument true, "hand" matches the node named "Hand". With it false the match
      // is case-sensitive and nothing is found.
      assertSame(hand, SceneNode.findChild(top, "hand", true, true));
      assertNull(SceneNode.findChild(top, "hand", true, false));

      Modifier skin = new Modifier();
      skin.bindings = new ArrayMap<>(SceneNode.class, Matrix4.class);
      // The skin matrix is hand's world transform times the bind matrix. The bind offset (0,0,-3)
      // becomes (0,2,0) in arm space, (0,4,0) after scaling, (-4,0,0) after rotating and (-3,0,0)
      // after root's position.
      skin.bindings.put(hand, new Matrix4().setToTranslation(0, 0, -3));
      skin.matrices = new Matrix4[] {new Matrix4()};
      root.modifiers.add(skin);
      root.updateModifiers(true);
      assertTrue(at(skin.matrices[0]).epsilonEquals(-3, 0, 0, 1e-5f));
   }

   @Test
   public void insertKeepsOneParentAndRefusesCycles() {
      SceneNode a = node("a", 0, 0, 0), b = node("b", 0, 0, 0), c = node("c", 0, 0, 0);
      a.addChild(b);
      // The returned index is clamped to the child count: b has no children, so c goes in at 0,
      // and a has one, so c goes in at 1. Moving c to a also removes it from b.
      assertEquals(0, b.insertChild(7, c));
      assertEquals(1, a.insertChild(7, c));
      assertEquals(0, b.children.size);
      assertSame(a, c.getParent());
      try {
         // Adding an ancestor under its own descendant would form a cycle, so addChild throws
         // FrameworkException.
         b.addChild(a);
         fail();
      } catch (FrameworkException expected) {
      }
      assertTrue(a.removeChild(c));
      assertNull(c.getParent());
   }

   @Test
   public void dirtyOrDetachedTransformsAreKeptAsSet() {
      SceneNode parent = node("p", 5, 0, 0), child = node("c", 1, 0, 0);
      parent.addChild(child);
      child.dirty = true;
      child.localTransform.setToTranslation(0, 7, 0);
      parent.updateTransforms(true);
      // The parent's (5,0,0) combines with the kept local (0,7,0). The child's position (1,0,0) is
      // ignored because dirty was set.
      assertEquals(new Vector3(5, 7, 0), at(child.worldTransform));
      child.inheritTransform = false;
      child.updateTransforms(false);
      // With inheritTransform off, the world transform is the local one alone.
      assertEquals(new Vector3(0, 7, 0), at(child.worldTransform));
   }

   @Test
   public void shallowerMatchWinsAndMismatchedSkinsAreSkipped() {
      SceneNode root = node("root", 0, 0, 0), deep = node("x", 0, 0, 0), shallow = node("x", 0, 0, 0);
      SceneNode holder = node("h", 0, 0, 0);
      root.addChild(holder);
      holder.addChild(deep);
      root.addChild(shallow);
      // Both nodes are named x, and the one directly under root wins over the one under holder,
      // although holder's branch was added first.
      assertSame(shallow, SceneNode.findChild(root.children, "x", true, false));

      Modifier skin = new Modifier();
      skin.bindings = new ArrayMap<>(SceneNode.class, Matrix4.class);
      skin.bindings.put(deep, new Matrix4().setToTranslation(1, 1, 1));
      Matrix4 untouched = new Matrix4();
      // One binding but two matrices: with the counts differing, updateModifiers skips the skin,
      // so the first matrix stays identity.
      skin.matrices = new Matrix4[] {untouched, new Matrix4()};
      root.modifiers.add(skin);
      root.updateModifiers(false);
      assertEquals(new Matrix4().toString(), untouched.toString());
   }
}
