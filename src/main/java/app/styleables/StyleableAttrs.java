/*
 * Groups attribute resource ids into five public static int arrays; each array is in ascending
 * order, and 16843173 appears in both layoutAttrIds and colorAttrIds. Final fixes each array
 * reference, but its elements can still be changed.
 */
package app.styleables;

/** Attribute id arrays. */
public final class StyleableAttrs {
  public static final int[] layoutAttrIds = {
    16843173, 16843551, 16844359, 2130903089, 2130903581
  };

  public static final int[] spacingAttrIds = {
    2130903473, 2130903474, 2130903475, 2130903476, 2130903477, 2130903478, 2130903479
  };

  public static final int[] sizeAttrIds = {
    16844082, 16844083, 16844095, 16844143, 16844144, 2130903471, 2130903480, 2130903481, 2130903482,
    2130904097
  };

  public static final int[] paddingAttrIds = {
    16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
    16844049, 16844050, 16844051
  };

  public static final int[] colorAttrIds = {16843173, 16844052};
}
