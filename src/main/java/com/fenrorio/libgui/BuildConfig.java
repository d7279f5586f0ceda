package com.fenrorio.libgui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
