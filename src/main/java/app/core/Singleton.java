/*
 * Holds one shared instance, created when the class is first loaded.
 */
package app.core;

import n6.g_2;

public final class Singleton implements g_2 {
    public static final Singleton INSTANCE = new Singleton();
}
