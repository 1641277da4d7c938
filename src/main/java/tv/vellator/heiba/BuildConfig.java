package tv.vellator.heiba;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tv.vellator.heiba";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "online";
  public static final int VERSION_CODE = 13420;
  public static final String VERSION_NAME = "2.1.0";
  public static final String APP_BUNDLEID = "tv.vellator.Heiba";
  public static final String APP_VERSIONCODE = "2.10.2";
  public static final int APP_VERSIONTYPE = 2;
  public static final int APP_JSPV = 3;
  
  public static final boolean LOG_DEBUG = false;
}
