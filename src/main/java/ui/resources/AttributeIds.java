/*
 * Holds two attribute identifiers in one public static int array.
 */
package ui.resources;

public final class AttributeIds {
   public static final int[] attributeIds = new int[]{2130969773, 2130969774};
}
