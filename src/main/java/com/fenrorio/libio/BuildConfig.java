package com.fenrorio.libio;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
