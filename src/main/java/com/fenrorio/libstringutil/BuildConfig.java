package com.fenrorio.libstringutil;

public final class BuildConfig
{
	public static final boolean DEBUG = false;
}
