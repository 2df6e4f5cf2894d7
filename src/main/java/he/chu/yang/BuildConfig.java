package he.chu.yang;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "qoyt.oxat.dnp.yychy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 111;
  public static final String VERSION_NAME = "1.1.1";
}
