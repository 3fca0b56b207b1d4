/*
 * Checks that ClientRegistry keeps one Client per name: asking again for the same name returns the
 * same instance, a new name builds another, and each Client keeps its name as origin and the exact
 * connector Provider given to the registry.
 */
package app.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import clients.Client;
import connector.Connector;
import inject.Provider;

import org.junit.Test;

public class ClientRegistryTest {
   @Test
   public void keepsOneClientPerName() {
      Provider<Connector> connector = () -> null;
      ClientRegistry registry = new ClientRegistry(null, connector);
      Client frc = registry.getOrCreateClient("frc");
      assertSame(frc, registry.getOrCreateClient("frc"));
      assertNotSame(frc, registry.getOrCreateClient("fiam"));
      assertEquals("frc", frc.origin);
      assertSame(connector, frc.connector);
   }
}
