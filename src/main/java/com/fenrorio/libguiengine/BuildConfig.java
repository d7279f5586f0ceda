package com.fenrorio.libguiengine;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
