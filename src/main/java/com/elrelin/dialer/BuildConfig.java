package com.elrelin.dialer;

/**
 * 构建配置常量类。
 * 包含应用构建时的相关信息，如包名、构建类型、版本号及版本名称等。
 */
public final class BuildConfig {

    // 是否启用调试模式
    public static final boolean DEBUG = false;

    // 应用的唯一标识（包名）
    public static final String APPLICATION_ID = "com.elrelin.colordialer";

    // 构建类型（例如：debug, release）
    public static final String BUILD_TYPE = "release";

    // 版本号（递增的整数）
    public static final int VERSION_CODE = 248;

    // 版本名称（用户可见的版本号）
    public static final String VERSION_NAME = "2.4.8";
}
