package com.fenrorio.libspriteengine;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
