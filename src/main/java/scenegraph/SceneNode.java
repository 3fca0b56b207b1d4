/*
 * Forms a tree of named nodes, each with position, rotation and scale. Each node has a local
 * matrix built from these and a world matrix composed with its parent's. updateTransforms must run
 * top-down before updateModifiers, because modifier matrices are built from the bound nodes' world
 * matrices. insertChild refuses cycles and detaches a child from its old parent before adding it.
 */
package scenegraph;

import com.badlogic.gdx.math.Matrix4;

import java.util.Iterator;

import math.Rotation;
import math.Vec3;

import util.FrameworkException;
import util.GrowableArray;

public class SceneNode {
	public boolean inheritTransform = true;
	/**
	 * When true, getLocalTransform keeps localTransform as set instead of rebuilding it from
	 * position, rotation and scale.
	 */
	public boolean dirty;
	public String name;
	public final Vec3 position = new Vec3();
	public final Rotation rotation = new Rotation(0.0F, 0.0F, 0.0F, 1.0F);
	public final Vec3 scale = new Vec3(1.0F, 1.0F, 1.0F);
	public final Matrix4 localTransform = new Matrix4();
	public final Matrix4 worldTransform = new Matrix4();
	public GrowableArray<Modifier> modifiers = new GrowableArray<>(2);
	public SceneNode parent;
	public final GrowableArray<SceneNode> children = new GrowableArray<>(2);

	/**
	 * Checks every node on one level before descending, then searches each node's subtree in
	 * order, so a direct match wins over a deeper one; returns null when nothing matches.
	 */
	public static SceneNode findChild(GrowableArray<SceneNode> nodes, String childName, boolean recursive, boolean ignoreCase) {
		int count = nodes.size;
		int index;

		SceneNode node;
		if (ignoreCase) {
			for (index = 0; index < count; ++index) {
				node = nodes.get(index);
				if (node.name.equalsIgnoreCase(childName)) {
					return node;
				}
			}
		} else {
			for (index = 0; index < count; ++index) {
				node = nodes.get(index);
				if (node.name.equals(childName)) {
					return node;
				}
			}
		}

		if (recursive) {
			for (index = 0; index < count; ++index) {
				node = findChild(nodes.get(index).children, childName, true, ignoreCase);
				if (node != null) {
					return node;
				}
			}
		}

		return null;
	}

	public <T extends SceneNode> int addChild(T child) {
		// Index -1 makes insertChild append.
		return this.insertChild(-1, child);
	}

	public void updateModifiers(boolean recursive) {
		Iterator iterator = this.modifiers.iterator();

		while (iterator.hasNext()) {
			Modifier modifier;
			if ((modifier = (Modifier) iterator.next()).bindings != null && modifier.matrices != null) {
				com.badlogic.gdx.utils.ArrayMap bindings = modifier.bindings;
				int count = bindings.size;
				// only parts with one matrix per binding are updated
				if (count != modifier.matrices.length) {
					continue;
				}

				for (int index = 0; index < count; ++index) {
					// Each matrix becomes the bound node's world transform times the binding's
					// stored matrix, so world transforms must be current first.
					Matrix4 matrix = modifier.matrices[index].set(modifier.bindings.keys[index].worldTransform);
					matrix.mul(modifier.bindings.values[index]);
				}
			}
		}

		if (recursive) {
			iterator = this.children.iterator();

			while (iterator.hasNext()) {
				SceneNode child = (SceneNode) iterator.next();
				child.updateModifiers(true);
			}

		}
	}

	public Matrix4 getLocalTransform() {
		if (!this.dirty) {
			this.localTransform.set(this.position, this.rotation, this.scale);
		}

		return this.localTransform;
	}

	public void updateTransforms(boolean recursive) {
		// Local is rebuilt before world because getWorldTransform reads the localTransform field
		// directly.
		this.getLocalTransform();
		this.getWorldTransform();
		if (recursive) {
			Iterator iterator = this.children.iterator();

			while (iterator.hasNext()) {
				SceneNode child = (SceneNode) iterator.next();
				// Parents update before children, so each child combines its parent's fresh world
				// matrix.
				child.updateTransforms(true);
			}

		}
	}

	public Matrix4 getWorldTransform() {
		// When inheritTransform is false or the node has no parent, world equals local.
		if (this.inheritTransform && this.parent != null) {
			Matrix4 matrix = this.worldTransform.set(this.parent.worldTransform);
			matrix.mul(this.localTransform);
		} else {
			this.worldTransform.set(this.localTransform);
		}

		return this.worldTransform;
	}

	public SceneNode getParent() {
		return this.parent;
	}

	public <T extends SceneNode> int insertChild(int index, T child) {
		// Walks from this node up to the root; if the child is this node or any ancestor, adding
		// it would form a cycle.
		for (SceneNode ancestor = this; ancestor != null; ancestor = ancestor.getParent()) {
			if (ancestor == child) {
				throw new FrameworkException("Cannot add a parent as a child");
			}
		}

		SceneNode oldParent;
		// A child under another parent is detached first; if that fails, nothing is inserted.
		if ((oldParent = child.getParent()) != null && !oldParent.removeChild(child)) {
			throw new FrameworkException("Could not remove child from its current parent");
		} else {
			// Out-of-range indices, -1 among them, append: with three children, index 7 places the
			// child at 3 and returns 3.
			if (index >= 0 && index < this.children.size) {
				this.children.insert(index, child);
			} else {
				index = this.children.size;
				this.children.add(child);
			}

			child.parent = this;
			return index;
		}
	}

	public <T extends SceneNode> boolean removeChild(T child) {
		// Returns false and leaves child.parent unchanged when the child is not in this list.
		if (!this.children.removeValue(child, true)) {
			return false;
		} else {
			child.parent = null;
			return true;
		}
	}
}
