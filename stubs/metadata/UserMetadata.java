// Stand-in for the crash reporter's user metadata, which the rollouts listener writes into.
package metadata;

public final class UserMetadata {
}
