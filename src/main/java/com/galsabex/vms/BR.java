/*
 * Gives each bindable property name a fixed integer id, counting up from 0 for _all; InnerBrLookup
 * in DataBinderMapperImpl maps these same ids back to the same names, so the two tables must
 * change together.
 */
package com.galsabex.vms;

@SuppressWarnings("all")
public class BR {
  public static final int _all = 0;

  public static final int group = 1;

  public static final int interval = 2;

  public static final int isOff = 3;

  public static final int isSelected = 4;

  public static final int item = 5;

  public static final int label = 6;

  public static final int model = 7;

  public static final int noActionBar = 8;

  public static final int oilParam = 9;

  public static final int query = 10;

  public static final int totalMiles = 11;

  public static final int vehNo = 12;

  public static final int vehicle = 13;

  public static final int width = 14;
}
