// Stand-in for an obfuscated library marker interface that app.core.Singleton implements; it declares nothing.
package n6;

public interface g_2 {
}
