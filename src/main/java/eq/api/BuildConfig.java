package eq.api;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
