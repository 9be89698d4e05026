package net.pribevik.bettertextclockbackportlibrary;

/** Application-specific resources. */
public final class R {

  private R() {}

  /** Attribute resources. */
  public static final class attr {
    public static final int forceUse = 0x7f04029a;
    public static final int format12Hour = 0x7f04029c;
    public static final int format24Hour = 0x7f04029d;
    public static final int timeZone = 0x7f040614;

    private attr() {}
  }

  /** ID resources. */
  public static final class id {
    public static final int format12 = 0x7f0b02b6;
    public static final int format24 = 0x7f0b02b7;
    public static final int formatAuto = 0x7f0b02b8;

    private id() {}
  }

  /** String resources. */
  public static final class string {
    public static final int app_name = 0x7f14002b;

    private string() {}
  }

  /** Styleable resources. */
  public static final class styleable {
    public static final int[] TextClock = { 0x7f04029a, 0x7f04029c, 0x7f04029d, 0x7f040614 };
    public static final int TextClock_forceUse = 0;
    public static final int TextClock_format12Hour = 1;
    public static final int TextClock_format24Hour = 2;
    public static final int TextClock_timeZone = 3;

    private styleable() {}
  }
}
