/*
 * Checks that encoders made by EncoderBuilder write an object as a JSON object through the
 * per-type encoder registered for its class, while a primitive encoder writes a single value in
 * its place. Dates come out as UTC ISO-8601 text with milliseconds, and pretty printing indents by
 * two spaces. An encoder created before later registrations still sees them, and a type with no
 * encoder fails with EncodingException. The last test has two threads encode dates at once and
 * expects each to get the same text it got alone.
 */
package encoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

import encoders.DataEncoder;
import encoders.EncodingException;

public class EncoderBuilderTest {
   /**
    * Fixture whose fields cover each kind of value: string, int, Date, a mixed list, a map holding
    * a null, and Paint, which has only a primitive encoder.
    */
   static final class Car {
      final String name = "red";
      final int speed = 120;
      final Date built = new Date(0);
      final List<Object> parts = List.of("gun", 2, 0.5);
      /**
       * Insertion order is kept, which the expected string relies on: boost before none, and the
       * null value is written as JSON null, not dropped.
       */
      final Map<String, Object> extra = new LinkedHashMap<>();
      final Paint paint = new Paint();
   }

   static final class Paint {
   }

   @Test
   public void encodesObjectsThroughRegisteredEncoders() {
      Car car = new Car();
      car.extra.put("boost", true);
      car.extra.put("none", null);
      // putPrimitiveEncoder makes a Paint write one bare string, so the paint field appears as
      // "matte" rather than as an object.
      DataEncoder encoder = new EncoderBuilder()
            .configure(config -> config.registerEncoder(Car.class, (c, context) -> context.add("name", c.name)
                  .add("speed", c.speed).add("built", c.built).add("parts", c.parts).add("extra", c.extra)
                  .add("paint", c.paint)))
            .putPrimitiveEncoder(Paint.class, (p, context) -> context.addString("matte"))
            .createWriter();

      // Date(0) is written as the epoch in UTC, and the list keeps its order and number kinds: 2
      // stays an integer and 0.5 stays a decimal.
      assertEquals("{\"name\":\"red\",\"speed\":120,\"built\":\"1970-01-01T00:00:00.000Z\",\"parts\":[\"gun\",2,0.5],"
            + "\"extra\":{\"boost\":true,\"none\":null},\"paint\":\"matte\"}", encoder.encodeToString(car));
   }

   @Test
   public void theLastRegistrationOfATypeWinsAndUnknownTypesFail() {
      EncoderBuilder builder = new EncoderBuilder();
      DataEncoder encoder = builder.createWriter();
      assertEquals("\"a\"", encoder.encodeToString("a"));

      // Registering an object encoder for String replaces the built-in one, even for the encoder
      // created above.
      builder.registerEncoder(String.class, (s, context) -> context.add("length", s.length()));
      assertEquals("{\"length\":1}", encoder.encodeToString("a"));
      // Putting STRING_ENCODER back overrides the object encoder, so the latest registration for a
      // type wins, whichever kind it is.
      builder.putPrimitiveEncoder(String.class, EncoderBuilder.STRING_ENCODER);
      assertEquals("\"a\"", encoder.encodeToString("a"));

      EncodingException e = assertThrows(EncodingException.class, () -> encoder.encodeToString(new Paint()));
      // The type is named by its canonical name, with a dot before the nested class name rather
      // than $.
      assertEquals("Couldn't find encoder for type encoding.EncoderBuilderTest.Paint", e.getMessage());
   }

   @Test
   public void prettyPrintIndents() {
      EncoderBuilder builder = new EncoderBuilder().setPrettyPrint(true);
      // Each level is indented by two spaces, each element sits on its own line, and a space
      // follows the colon.
      assertEquals("{\n  \"a\": [\n    1\n  ]\n}", builder.createWriter().encodeToString(Map.of("a", List.of(1))));
   }

   @Test
   public void datesEncodeRightOnTwoThreadsAtOnce() throws Exception {
      DataEncoder encoder = new EncoderBuilder().createWriter();
      ExecutorService threads = Executors.newFixedThreadPool(2);
      List<Callable<String>> writers = new ArrayList<>();
      // Each expected value is taken single-threaded first. Each worker then encodes the same date
      // 100000 times and returns the first output that differs, so interference between the
      // threads shows up as a failed assertion.
      for (long time : new long[] {0, 1700000000123L}) {
         String expected = encoder.encodeToString(new Date(time));
         writers.add(() -> {
            for (int i = 0; i < 100000; i++) {
               String encoded = encoder.encodeToString(new Date(time));
               if (!encoded.equals(expected)) return encoded;
            }
            return expected;
         });
      }
      // invokeAll waits for both workers, and the results keep the order of the writers list, so
      // index 0 is the epoch.
      List<Future<String>> results = threads.invokeAll(writers);
      threads.shutdown();
      assertEquals("\"1970-01-01T00:00:00.000Z\"", results.get(0).get());
      assertEquals("\"2023-11-14T22:13:20.123Z\"", results.get(1).get());
   }
}
