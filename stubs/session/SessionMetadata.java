// Stand-in for the crash reporter's static session data, handed to a native session when it opens.
package session;

public final class SessionMetadata {
}
