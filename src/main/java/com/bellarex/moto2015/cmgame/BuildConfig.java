package com.bellarex.moto2015.cmgame;

/**自动生成的文件，不建议修改。
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public final static boolean DEBUG = true;
}
