package ir.privolor.composecalculator;

/** Application-specific resources. */
public final class R {

  private R() {}

  /** Drawable resources. */
  public static final class drawable {
    public static final int ic_backspace_outlined = 0x7f080a32;
    public static final int ic_calculate = 0x7f080a4b;

    private drawable() {}
  }

  /** String resources. */
  public static final class string {
    public static final int title_activity_main = 0x7f140283;

    private string() {}
  }

  /** Style resources. */
  public static final class style {
    public static final int Theme_ComposeCalculator = 0x7f150279;

    private style() {}
  }
}
