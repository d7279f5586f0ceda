package com.fenrorio.libadmob;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
