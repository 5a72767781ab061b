/*
 * Groups integer attribute lists under layout-style names, together with index constants that give
 * positions within some of those lists.
 */
package app.res;

public final class StyleableIds {
  /**
   * Indices 0 to 2 match the three entries of the diaryCard array.
   */
  public static final int diaryCard_benefits = 0;
  
  public static final int diaryCard_disadvantages = 1;
  
  public static final int diaryCard_title = 2;
  
  /**
   * Indices 0 and 1 match the two entries of custom_style.
   */
  public static final int custom_android_orientation = 0;
  
  public static final int custom_android_textColor = 1;
  
  /**
   * The array references are final, but any caller can still overwrite their elements.
   */
  public static final int[] LinearLayout = new int[] { 16843173, 16843551, 16844359, 2130903085, 2130903700 };
  
  public static final int[] accessibilityEventType = new int[] { 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903601 };
  
  public static final int[] button = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903593, 2130903602, 2130903603, 2130903604, 2130904313 };
  
  public static final int[] diaryCard = new int[] { 16842755, 16842960, 16842961 };
  
  public static final int[] custom_style = new int[] { 16842755, 16842961 };
  
  public static final int[] View = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
  
  public static final int[] View_Layout = new int[] { 16843173, 16844052 };
}
