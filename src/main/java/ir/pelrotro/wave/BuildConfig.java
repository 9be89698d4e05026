package ir.pelrotro.wave;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ir.pelrotro.waveacc";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 259;
  public static final String VERSION_NAME = "22.4.0";
  public static final int WhichMarkt = 0;
  public static final String FLAVOR = "googleplayVersion";
}
