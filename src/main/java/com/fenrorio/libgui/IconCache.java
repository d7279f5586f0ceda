/*
 * Shares loaded images across the process, keyed by resource id and guarded by one static mutex.
 * get and load look up the map first and load through ImageStatic on a miss. Only successful loads
 * are stored, so a failed id is retried on the next call. get can fall back to a placeholder image
 * and resize what it returns. is_loaded reports whether any stored asynchronous image is still
 * loading.
 */
package com.fenrorio.libgui;

import com.fenrorio.libos.Mutex;
import com.fenrorio.libos.MutexStatic;

import eq.api.Iterator;
import eq.api.IteratorStatic;
import eq.api.Log;
import eq.api.PropertyObject;
import eq.api.StringStatic;

/**
 * Process-wide cache of images keyed by resource id. The mutex is made once, with the class, so
 * every thread locks the same one.
 */
public class IconCache extends eq.api.Object
{
	private static PropertyObject iconcache = null;
	private static Mutex mutex = MutexStatic.com_fenrorio_libos_MutexStatic_create();

	/**
	 * Returns null when the map was never created or when the stored value is not an Image.
	 */
	private static Image com_fenrorio_libgui_IconCache_cache_get(eq.api.String id)
	{
		Image v = null;
		if(mutex != null) {
			mutex.lock();
		}
		if(iconcache != null) {
			eq.api.Object value = iconcache.get(id, null);
			v = value instanceof Image ? (Image)value : null;
		}
		if(mutex != null) {
			mutex.unlock();
		}
		return(v);
	}

	/**
	 * The map is created lazily under the lock, so the first store from any thread creates it
	 * exactly once.
	 */
	private static void com_fenrorio_libgui_IconCache_cache_set(eq.api.String id, Image img)
	{
		if(mutex != null) {
			mutex.lock();
		}
		if(iconcache == null) {
			iconcache = new PropertyObject();
		}
		iconcache.set(id, (eq.api.Object)img);
		if(mutex != null) {
			mutex.unlock();
		}
	}

	/**
	 * An Image argument is returned as it is, without resizing. Any other non-String id yields
	 * null. The resized copy is returned but never stored, so the cache keeps the image at its
	 * loaded size.
	 */
	public static Image com_fenrorio_libgui_IconCache_get(eq.api.Object id_object, int sizew, int sizeh, boolean return_null_if_not_loaded)
	{
		Image ret = null;
		if(id_object == null) {
			return(null);
		}
		if(id_object instanceof Image) {
			return((Image)id_object);
		}
		eq.api.String id = id_object instanceof eq.api.String ? (eq.api.String)id_object : null;
		if(id == null) {
			return(null);
		}
		ret = com_fenrorio_libgui_IconCache_cache_get(id);
		if(ret == null) {
			Log.eq_api_Log_debug((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("IconCache: Loading `%s' ..").printf().add((eq.api.Object)id), null);
			ret = ImageStatic.com_fenrorio_libgui_ImageStatic_for_resource(id, -1, -1);
			if(ret != null) {
				com_fenrorio_libgui_IconCache_cache_set(id, ret);
			}
		}
		// The placeholder lookup is skipped for the placeholder's own id, which stops the
		// recursion when the placeholder itself cannot be loaded.
		if((ret == null) && (return_null_if_not_loaded == false)) {
			if(id.equals((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("_missing_image")) == false) {
				ret = com_fenrorio_libgui_IconCache_get((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("_missing_image"), -1, -1, false);
			}
		}
		// A missing height copies the width, so get(id, 32, 0, …) resizes to 32×32. If both are
		// below 1, no resize happens.
		int w = sizew;
		int h = sizeh;
		if(h < 1) {
			h = w;
		}
		if(ret != null) {
			if(w < 1) {
				if(h > 0) {
					// keep the aspect ratio when only the height is known
					w = (int)(ret.get_width() / (ret.get_height()/h));
				}
			}
		}
		if(ret != null) {
			if((w > 0) && (h > 0)) {
				ret = ret.resize(w, h);
			}
		}
		return(ret);
	}

	/**
	 * Preloads an id into the cache without the placeholder fallback or resizing. Null and empty
	 * ids are ignored.
	 */
	public static void com_fenrorio_libgui_IconCache_load(eq.api.String id)
	{
		if(id == null || (id.get_length() < 1)) {
			return;
		}
		Image ret = com_fenrorio_libgui_IconCache_cache_get(id);
		if(ret == null) {
			Log.eq_api_Log_debug((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("IconCache: Loading `%s' ..").printf().add((eq.api.Object)id), null);
			ret = ImageStatic.com_fenrorio_libgui_ImageStatic_for_resource(id, -1, -1);
			if(ret != null) {
				com_fenrorio_libgui_IconCache_cache_set(id, ret);
			}
		}
	}

	/**
	 * Images that are not AsyncImage count as loaded. With no cache yet the result is true. The
	 * scan stops at the first pending image and returns false.
	 */
	public static boolean com_fenrorio_libgui_IconCache_is_loaded()
	{
		boolean v = true;
		if(mutex != null) {
			mutex.lock();
		}
		if(iconcache != null) {
			Iterator it = IteratorStatic.eq_api_IteratorStatic_for_object((eq.api.Object)iconcache.iterate_property_keys());
			if(it != null) {
				eq.api.Object key = it.next();
				while(key != null) {
					if(key instanceof eq.api.String) {
						eq.api.String k = (eq.api.String)key;
						eq.api.Object value = iconcache.get(k, null);
						AsyncImage img = value instanceof AsyncImage ? (AsyncImage)value : null;
						if((img != null) && (img.is_loaded() == false)) {
							v = false;
							break;
						}
					}
					key = it.next();
				}
			}
		}
		if(mutex != null) {
			mutex.unlock();
		}
		return(v);
	}
}
