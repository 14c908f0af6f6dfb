package org.alvonor.kotlinx;

public final class R {
  private R() {}

  public static final class string {
    public static final int unit_km = 2131820962;
    public static final int unit_m = 2131820964;
    public static final int app_name = 2131820606;
    private string() {}
  }
}
