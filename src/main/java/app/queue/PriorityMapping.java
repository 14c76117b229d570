/*
 * Converts each Priority to a fixed int code and back, with both tables filled once in the static
 * block. The int-to-Priority table is built from the Priority-to-int table, so the two stay
 * consistent. toValue and fromValue throw on an unmapped priority or unknown code instead of
 * returning null.
 */
package app.queue;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

import model.Priority;
import text.TextMatchHelper;

public abstract class PriorityMapping {

  public static final HashMap<Priority, Integer> valuesByPriority = new HashMap<>();
  public static final SparseArray<Priority> prioritiesByValue = new SparseArray<>();

  static {
    valuesByPriority.put(Priority.DEFAULT, 0);
    valuesByPriority.put(Priority.VERY_LOW, 1);
    valuesByPriority.put(Priority.HIGHEST, 2);

    // Build the reverse lookup from the forward mapping
    for (Priority priority : (Set<Priority>) valuesByPriority.keySet()) {
      // Keys come in HashMap order, not ascending; SparseArray.append still stores them correctly.
      prioritiesByValue.append(valuesByPriority.get(priority), priority);
    }
  }

  public static int toValue(Priority priority) {
    Integer val = valuesByPriority.get(priority);
    if (val == null) {
      throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    return val;
  }

  /**
   * For example, fromValue(2) returns HIGHEST, while fromValue(3) throws.
   */
  public static Priority fromValue(int value) {
    Priority priority = prioritiesByValue.get(value);
    if (priority == null) {
      throw new IllegalArgumentException(TextMatchHelper.concat("Unknown Priority for value ", value));
    }

    return priority;
  }
}
