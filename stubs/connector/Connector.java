// Stand-in for the Firebase analytics connector interface (only named as a type here).
package connector;

public interface Connector {
}
