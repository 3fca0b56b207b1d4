/*
 * Holds only a final reference to the user metadata it was made with, and has no behaviour of its
 * own.
 */
package crashreport;

import metadata.UserMetadata;

/** The rollouts listener that remote config is given, for this user metadata. */
public class RolloutsSubscriber {
    public final UserMetadata userMetadata;

    public RolloutsSubscriber(UserMetadata userMetadata) {
        this.userMetadata = userMetadata;
    }
}
