package com.fenrorio.libimage;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
