/*
 * Orders lists by comparing their first elements as SharedClassroomViewModel.ComparableItem; an
 * empty list makes get(0) throw.
 */
package util.sort;

import java.util.Comparator;
import java.util.List;

public final class FirstElementComparator implements Comparator {
   @Override
   public final int compare(Object o1, Object o2) {
      List list1 = (List) o1;
      List list2 = (List) o2;
      return ((SharedClassroomViewModel.ComparableItem) list1.get(0)).compareTo((SharedClassroomViewModel.ComparableItem) list2.get(0));
   }
}
