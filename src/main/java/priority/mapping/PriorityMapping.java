/*
 * Keeps a fixed two-way mapping between transport priorities and small integers. A static block
 * fills the priority-to-integer map, and then the reverse lookup is built from that map. The two
 * lookups raise different exceptions on a miss. A priority the map lacks gives
 * IllegalStateException, and an unmapped integer gives IllegalArgumentException.
 */
package priority.mapping;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {

    public static java.util.HashMap<Priority, Integer> valueByPriority;
    public static android.util.SparseArray<Priority> priorityByValue;
    static {
        PriorityMapping.valueByPriority = new java.util.HashMap<>();
        PriorityMapping.priorityByValue = new android.util.SparseArray<>();
        PriorityMapping.valueByPriority.put(Priority.DEFAULT, Integer.valueOf(0));
        PriorityMapping.valueByPriority.put(Priority.VERY_LOW, Integer.valueOf(1));
        PriorityMapping.valueByPriority.put(Priority.HIGHEST, Integer.valueOf(2));
        // HashMap iteration order is unspecified. SparseArray.append still accepts keys that
        // arrive out of order, so the reverse lookup ends up complete.
        for (Priority priority : PriorityMapping.valueByPriority.keySet()) {
            PriorityMapping.priorityByValue.append(PriorityMapping.valueByPriority.get(priority).intValue(), priority);
        }
    }

    public PriorityMapping() {
        super();
        return;
    }

    public static int priorityToValue(Priority priority) {
        // A priority absent from the map, including null, gives null here and then the exception
        // below.
        Integer value = PriorityMapping.valueByPriority.get(priority);
        if (value != null) {
            return value.intValue();
        }
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    public static Priority valueToPriority(int value) {
        // For example, 2 gives HIGHEST, and any value other than 0, 1 or 2, such as 3 or -1, gives
        // null and then the exception.
        Priority priority = PriorityMapping.priorityByValue.get(value);
        if (priority != null) {
            return priority;
        }
        throw new IllegalArgumentException("Unknown Priority for value " + value);
    }
}
