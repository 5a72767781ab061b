/*
 * Holds integer view ids as constants the compiler inlines where used.
 */
package app.res;

public final class ViewIds {
  public static final int amPM = 2131296642;
  
  public static final int customerEmail = 2131297208;
  
  public static final int tv_viewApayment = 2131297594;
}
