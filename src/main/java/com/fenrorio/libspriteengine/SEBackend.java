/*
 * Backend contract: a resource cache, scene start and stop, cleanup and a performance flag.
 */
package com.fenrorio.libspriteengine;

public interface SEBackend
{
	public SEResourceCache get_resource_cache();
	public void start(SEScene scene);
	public void stop();
	public void cleanup();
	public boolean is_high_performance();
}
