package com.telnoto;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
