/*
 * Exposes one shared, fixed-order table of fourteen integer constants as a public static array.
 */
package ticker;

public final class AnimatorAttrs {

  public static final int[] attrs = new int[]{
      16842804,
      16842901,
      16842903,
      16842904,
      16842927,
      16843087,
      16843105,
      16843106,
      16843107,
      16843108,
      2130969919,
      2130969920,
      2130969921,
      2130969922
  };

}
