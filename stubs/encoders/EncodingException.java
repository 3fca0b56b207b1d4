// Stand-in for the Firebase encoders' failure: an object that no encoder can write.
package encoders;

public class EncodingException extends RuntimeException {
   public EncodingException(String message) {
      super(message);
   }
}
