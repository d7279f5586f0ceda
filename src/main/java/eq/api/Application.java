/*
 * Holds process-wide application metadata in static fields, filled once by
 * eq_api_Application_initialize and read through the getters. It also stores the main object and
 * the command and arguments the instance was started with.
 */
package eq.api;

public class Application extends eq.api.Object
{
	public static final String eq_api_Application_get_version() { return aversion; }
	public static final String eq_api_Application_get_name() { return aname; }
	public static final Object eq_api_Application_get_main() { return main; }
	/**
	 * Falls back to the application name when no display name was set or it is empty.
	 */
	public static final String eq_api_Application_get_display_name() { return StringStatic.eq_api_StringStatic_is_empty((eq.api.Object)adisplay_name) ? eq_api_Application_get_name() : adisplay_name; }
	public static final String eq_api_Application_get_description() { return adescription; }
	public static final String eq_api_Application_get_copyright() { return acopyright; }
	public static final String eq_api_Application_get_license() { return alicense; }
	public static final String eq_api_Application_get_url() { return aurl; }
	/**
	 * The first non-null main object sticks and later calls are ignored, but a null argument
	 * leaves the slot open.
	 */
	public static final void eq_api_Application_set_main(Object e) { if(main == null) main = e; }
	private static String aname;
	private static String adisplay_name;
	private static String aversion;
	private static String adescription;
	private static String acopyright;
	private static String alicense;
	private static String aurl;
	private static Object main;
	public static final String eq_api_Application_get_instance_command() { return instance_command; }
	public static final void eq_api_Application_set_instance_command(String v) { instance_command = v; }
	private static String instance_command;
	public static final Collection eq_api_Application_get_instance_args() { return instance_args; }
	public static final void eq_api_Application_set_instance_args(Collection v) { instance_args = v; }
	private static Collection instance_args;

	public static final void eq_api_Application_initialize(String appid, String displayname, String version, String description, String copyright, String license, String url) {
		// aname acts as the initialized flag, so a call with a null appid still stores the other
		// values but lets a later call overwrite them all.
		if(Application.aname != null) return;
		Application.aname = appid;
		Application.adisplay_name = displayname;
		Application.aversion = version;
		Application.adescription = description;
		Application.acopyright = copyright;
		Application.alicense = license;
		Application.aurl = url;
	}
}
