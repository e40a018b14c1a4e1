package com.dormevo.plugin;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
