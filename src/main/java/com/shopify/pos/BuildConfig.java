package com.shopify.pos;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.shopify.pos";
    public static final String LAUNCHER_PACKAGE = "com.shopify.boottoshopify.launcher";
    public static final String LAUNCHER_SERVICE_PACKAGE = "com.shopify.boottoshopify.launcher.service.LauncherService";
    public static final String BUILD_TYPE = "release";
    public static final String SOCKET_SIGNATURE = "YOUR_SOCKET_SIGNATURE";
    public static final String VERSION_NAME = "9.8.1";

    public static final BuildVariant BUILD_VARIANT = BuildVariant.Release;
    public static final String DEV_API_KEY = "YOUR_DEV_API_KEY";
    public static final String PROD_API_KEY = "YOUR_PROD_API_KEY";
    public static final String SOCKET_DEV_ID = "YOUR_SOCKET_DEVELOPER_ID";

    public static final boolean IS_HERMES_ENABLED = true;
    public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
    public static final boolean DEBUG = false;

    public static final int SOURCE_VERSION_CODE = 31337;
    public static final int VERSION_CODE = 31337;
}
