/*
 * Maps Priority values to fixed integer codes and back: DEFAULT is 0, VERY_LOW 1 and HIGHEST 2.
 * The static block fills the forward map, then builds the reverse table from it.
 */
package app.priority;

import android.util.SparseArray;

import transport.Priority;

import java.util.HashMap;

public final class PriorityMapping {
    public static HashMap<Priority, Integer> valueByPriority = new HashMap<>();
    public static SparseArray<Priority> priorityByValue = new SparseArray<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);
        for (Priority priority : valueByPriority.keySet()) {
            // HashMap order is unspecified, but SparseArray.append still keeps keys sorted when a
            // key arrives out of order.
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    public static int toPriorityValue(Priority priority) {
        Integer priorityValue = valueByPriority.get(priority);
        if (priorityValue != null) {
            return priorityValue;
        }
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    public static Priority fromPriorityValue(int priorityValue) {
        Priority priority = priorityByValue.get(priorityValue);
        if (priority != null) {
            return priority;
        }
        // Any code other than 0, 1 or 2, such as 3, throws.
        throw new IllegalArgumentException("Unknown Priority for value " + priorityValue);
    }
}
