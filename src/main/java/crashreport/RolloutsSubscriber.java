package crashreport;

import metadata.UserMetadata;

/** The rollouts listener that remote config is given; it writes into this user metadata. */
public class RolloutsSubscriber {
   public final UserMetadata userMetadata;

   public RolloutsSubscriber(UserMetadata userMetadata) {
      this.userMetadata = userMetadata;
   }
}
