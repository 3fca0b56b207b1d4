/*
 * Checks that PriorityMapping turns transport Priority values into integer codes and back. Three
 * codes are pinned, every enum constant must survive a round trip, and a code outside the table
 * must raise IllegalArgumentException.
 */
package app.priority;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import transport.Priority;

@RunWith(RobolectricTestRunner.class)
public class PriorityMappingTest {
   @Test
   public void mapsEachPriorityToItsCodeAndBack() {
      assertEquals(0, PriorityMapping.toPriorityValue(Priority.DEFAULT));
      assertEquals(1, PriorityMapping.toPriorityValue(Priority.VERY_LOW));
      assertEquals(2, PriorityMapping.toPriorityValue(Priority.HIGHEST));
      for (Priority p : Priority.values()) {
         assertEquals(p, PriorityMapping.fromPriorityValue(PriorityMapping.toPriorityValue(p)));
      }
   }

   @Test(expected = IllegalArgumentException.class)
   public void rejectsAnUnknownCode() {
      // 3 is the first code past the three pinned above.
      PriorityMapping.fromPriorityValue(3);
   }
}
