package com.fenrorio.libgmsandroid;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
