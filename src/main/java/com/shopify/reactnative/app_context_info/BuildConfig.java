package com.shopify.reactnative.app_context_info;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_FLAVOUR = "release";
    public static final String BUILD_IDENTIFIER = "9.8.1-release.31337";
    public static final String LIBRARY_PACKAGE_NAME = "com.shopify.reactnative.app_context_info";
    public static final String BUILD_TYPE = "release";

    public static final String CROSS_PLATFORM_ID = "pos-next";
    public static final String SNAPSHOT_SDK_TOKEN = "";

}
