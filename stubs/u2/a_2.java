// Stand-in for the engine's batch (libGDX Batch) under its obfuscated name; render.Batch holds it.
package u2;

public class a_2 extends render.Batch {
}
