// Stand-in: the engine's group under its obfuscated name; all of it is in scene.Stage.
package l3;

public class e_2 extends scene.Stage {
}
