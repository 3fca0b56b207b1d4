/*
 * Tests HttpRequest against a real HTTPS server on a free loopback port. A self-signed key pair is
 * made once per class with the JDK's keytool in a temporary folder. Before each test that pair is
 * loaded both as the server's key and as the only trusted certificate, and its socket factory is
 * made the HttpsURLConnection default until the test ends. The handler echoes the raw query and
 * the X-Key header back, answering 404 for /missing and 200 otherwise, so the tests can read
 * exactly what URL and header were sent.
 */
package net.jalvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests go to an HTTPS server on this machine's loopback, with a key made for the test. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
   @ClassRule
   public static TemporaryFolder folder = new TemporaryFolder();

   /**
    * Written once in makeKey and read by every startServer.
    */
   private static File keys;
   private HttpsServer server;
   /**
    * The JVM-wide default, saved so stopServer can restore it and later tests are not left
    * trusting only the test key.
    */
   private SSLSocketFactory defaultFactory;
   /**
    * The server's root URL with its chosen port, ending in a slash, so tests append paths
    * directly.
    */
   private String base;

   @BeforeClass
   public static void makeKey() throws Exception {
      keys = new File(folder.getRoot(), "keys.p12");
      // The subject alternative name carries the loopback IP because the tests connect by IP
      // address, and hostname verification checks the certificate against it. A validity of one
      // day covers a test run.
      Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
            "-alias", "local", "-keyalg", "RSA", "-dname", "CN=localhost",
            "-ext", "san=ip:" + InetAddress.getLoopbackAddress().getHostAddress(),
            "-validity", "1", "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", "secret")
            .redirectErrorStream(true).start();
      // Reading the merged output drains the pipe so keytool cannot block on a full buffer before
      // waitFor. Exit code 0 means the key store was written.
      keytool.getInputStream().readAllBytes();
      assertEquals(0, keytool.waitFor());
   }

   @Before
   public void startServer() throws Exception {
      InetAddress loopback = InetAddress.getLoopbackAddress();
      KeyStore store = KeyStore.getInstance("PKCS12");
      try (InputStream in = new FileInputStream(keys)) {
         store.load(in, "secret".toCharArray());
      }
      KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      km.init(store, "secret".toCharArray());
      TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // The key store also serves as the trust store, so the client side accepts the self-signed
      // certificate.
      tm.init(store);
      SSLContext tls = SSLContext.getInstance("TLS");
      tls.init(km.getKeyManagers(), tm.getTrustManagers(), null);

      // Port 0 lets the OS pick a free port, and a backlog of 0 takes the system default.
      server = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
      server.setHttpsConfigurator(new HttpsConfigurator(tls));
      server.createContext("/", exchange -> {
         // A request with no query or no X-Key header shows the text null in that place, since
         // getRawQuery and getFirst return null, which concatenation turns into "null".
         byte[] body = (exchange.getRequestURI().getRawQuery() + " " + exchange.getRequestHeaders().getFirst("X-Key"))
               .getBytes(StandardCharsets.UTF_8);
         exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
         try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
         }
      });
      server.start();
      defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
      HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
      // The URL is built from the numeric address to match the ip entry in the certificate.
      base = new URL("https", loopback.getHostAddress(), server.getAddress().getPort(), "/").toString();
   }

   @After
   public void stopServer() {
      HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
      server.stop(0);
   }

   /**
    * Pairs are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException. A null
    * value stays a mapping to null, and the parameters keep their order.
    */
   private static Map<String, String> params(String... keysAndValues) {
      Map<String, String> params = new LinkedHashMap<>();
      for (int i = 0; i < keysAndValues.length; i += 2) {
         params.put(keysAndValues[i], keysAndValues[i + 1]);
      }
      return params;
   }

   @Test
   public void getsTheResponseWithItsCodeAndBody() throws IOException {
      // The expected body shows the URL's own query first, the params appended after &, the space
      // sent as +, a null value sent as an empty value, and the header echoed after the space.
      HttpResponse response = new HttpRequest(base + "cars?v=1", params("q", "red car", "empty", null))
            .addHeader("X-Key", "abc").execute();

      assertEquals(200, response.code);
      assertEquals("v=1&q=red+car&empty= abc", response.body);
   }

   @Test
   public void anErrorStatusThrows() {
      // A 404 status surfaces as an IOException instead of a response.
      assertThrows(IOException.class, () -> new HttpRequest(base + "missing", params()).execute());
   }

   @Test
   public void theQueryJoinsTheUrlByItsForm() throws IOException {
      HttpRequest request = new HttpRequest(base, params());
      // With no params the URL is left as it is. A URL without a query gets ?, and one already
      // ending in & gets the params appended with no extra separator.
      assertEquals("h/p", request.appendQuery("h/p", params()));
      assertEquals("h/p?a=1", request.appendQuery("h/p", params("a", "1")));
      assertEquals("h/p?x=1&a=1", request.appendQuery("h/p?x=1&", params("a", "1")));
   }
}
