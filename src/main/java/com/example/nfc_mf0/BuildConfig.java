package com.example.nfc_mf0;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
