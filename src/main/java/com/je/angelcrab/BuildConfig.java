package com.je.angelcrab;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
