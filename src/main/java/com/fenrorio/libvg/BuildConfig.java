package com.fenrorio.libvg;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
