/*
 * Android implementation of the GUI interface, mainly turning image sources into
 * AndroidBitmapImage objects: PNG/JPEG files, raw byte buffers and drawable resources are decoded
 * through BitmapFactory or the resource system, then optionally resized. Text layout is delegated
 * to AndroidTextLayout once a DPI is chosen. Resource loading and URL opening both depend on the
 * static AppMainActivity.context, so they only work once that context has been set. Several
 * services return null or false here.
 */
package com.fenrorio.libandroidgui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.fenrorio.libbackgroundtask.BackgroundTaskManager;
import com.fenrorio.libgui.Clipboard;
import com.fenrorio.libgui.Frame;
import com.fenrorio.libgui.FrameController;
import com.fenrorio.libgui.GUI;
import com.fenrorio.libgui.Image;
import com.fenrorio.libgui.RenderableImage;
import com.fenrorio.libgui.ScreenOrientationControl;
import com.fenrorio.libgui.TextLayout;
import com.fenrorio.libgui.TextProperties;
import com.fenrorio.libgui.WindowManager;
import com.fenrorio.libos.File;

import eq.api.Application;
import eq.api.Buffer;
import eq.api.Collection;
import eq.api.Log;
import eq.api.StringStatic;

public class GuiEngine extends eq.api.Object implements GUI
{

	@Override
	public boolean is_image_file(File file)
	{
		// Only the extension decides the result, so a file named "x.png" counts as an image even
		// if its contents are not; a null file yields false.
		if (file != null) {
			if (file.has_extension(StringStatic.eq_api_StringStatic_for_strptr("png"))) {
				return true;
			}
			if (file.has_extension(StringStatic.eq_api_StringStatic_for_strptr("jpg"))) {
				return true;
			}
			if (file.has_extension(StringStatic.eq_api_StringStatic_for_strptr("jpeg"))) {
				return true;
			}
		}
		return false;
	}

	@Override
	public RenderableImage create_renderable_image(int w, int h)
	{
		return AndroidBitmapImage.com_fenrorio_libandroidgui_AndroidBitmapImage_for_size(w, h);
	}

	@Override
	public Image create_image_for_buffer(Buffer buffer, eq.api.String type)
	{
		if(buffer == null) {
			return null;
		}
		var ptr = buffer.get_pointer();
		if(ptr == null) {
			return null;
		}
		// The buffer's native pointer is assumed to hold a byte[]; the whole array is decoded from
		// offset 0.
		var bytearray = (byte[])ptr.get_native_pointer();
		// Any exception from decoding or wrapping is swallowed and reported as a null image.
		try {
			return AndroidBitmapImage.for_android_bitmap(BitmapFactory.decodeByteArray(bytearray, 0, bytearray.length));
		}
		catch(Exception e) {
			return null;
		}
	}

	@Override
	public Image create_image_for_file(File file, int w, int h)
	{
		if(file == null) {
			return null;
		}
		eq.api.String filename = file.get_native_path();
		if(filename == null) {
			return null;
		}
		// img stays null when decodeFile throws, which sends the call to the error log below.
		Image img = null;
		try {
			img = AndroidBitmapImage.for_android_bitmap(BitmapFactory.decodeFile(filename.to_strptr()));
		}
		catch(Exception e) {
		}
		if(img == null) {
			Log.eq_api_Log_error((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("Failed to read bitmap image `%s'").printf().add((eq.api.Object)filename), null);
		}
		else if(w > 0 || h > 0) {
			img = img.resize(w, h);
		}
		return img;
	}

	/**
	 * Derives the package part of a resource name: a missing app name gives "app.android", a
	 * dotless name such as "demo" becomes "app.demo", and a dotted name like "com.x.y" is used
	 * unchanged.
	 */
	private final eq.api.String get_android_app_name() {
		eq.api.String name = Application.eq_api_Application_get_name();
		if(name == null) {
			name = StringStatic.eq_api_StringStatic_for_strptr("app.android");
		}
		else {
			if(name.chr('.') < 0) {
				name = StringStatic.eq_api_StringStatic_for_strptr("app.").append(name);
			}
		}
		return name;
	}

	@Override
	public Image create_image_for_resource(eq.api.String id, int w, int h)
	{
		Image image = null;
		// Fully qualified name such as "app.demo:drawable/logo"; since type and package are
		// embedded, getIdentifier is called with null for both.
		eq.api.String rid = StringStatic.eq_api_StringStatic_for_strptr("%s:drawable/%s").printf().add((eq.api.Object)get_android_app_name()).add((eq.api.Object)id).to_string();
		Log.eq_api_Log_debug((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("Trying to load drawable Android resource `%s' as image.").printf().add((eq.api.Object)rid), null);
		if(AppMainActivity.context == null) {
			System.out.println("ERROR: No Android context!");
			return null;
		}
		Resources res = AppMainActivity.context.getResources();
		if(res != null) {
			int resourceId = res.getIdentifier(rid.to_strptr(), null, null);
			// getIdentifier returns 0 for an unknown name, so only positive ids are looked up.
			if(resourceId > 0) {
				Drawable drawable = res.getDrawable(resourceId);
				if(drawable != null) {
					// Only bitmap drawables are converted; any other drawable leaves image null
					// and is logged as not found.
					if(drawable instanceof BitmapDrawable) {
						image = AndroidBitmapImage.for_android_bitmap(((BitmapDrawable)drawable).getBitmap());
					}
				}
			}
		}
		if(image != null) {
			if(w > 0 || h > 0) {
				image = image.resize(w, h);
			}
		}
		else {
			Log.eq_api_Log_error((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("Image `%s' not found as Android resource.").printf().add((eq.api.Object)id), null);
		}
		return image;
	}

	@Override
	public Clipboard get_default_clipboard()
	{
		return null;
	}

	@Override
	public ScreenOrientationControl get_screen_orientation_control()
	{
		return AndroidScreenOrientationControl.com_fenrorio_libandroidgui_AndroidScreenOrientationControl_instance();
	}

	@Override
	public TextLayout layout_text(TextProperties props, Frame frame, int adpi) {
		// DPI precedence: a positive adpi wins, otherwise the frame's DPI, otherwise 96. Frame at
		// 160 with adpi 0 gives 160; no frame and adpi 0 gives 96; a frame reporting 0 keeps 0
		// because only negatives fall back.
		int dpi = -1;
		if(frame != null) {
			dpi = frame.get_dpi();
		}
		if(adpi > 0) {
			dpi = adpi;
		}
		if(dpi < 0) {
			dpi = 96;
		}
		return AndroidTextLayout.create(props, dpi);
	}

	@Override
	public boolean open_url(eq.api.String url)
	{
		if(url != null) {
			// The URL is only handed to an ACTION_VIEW intent; true is returned whether or not an
			// activity was started.
			var intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url.to_strptr()));
			if(AppMainActivity.context != null) {
				AppMainActivity.context.startActivity(intent);
			}
		}
		return true;
	}

	@Override
	public boolean open_file(File file)
	{
		return false;
	}

	@Override
	public BackgroundTaskManager get_background_task_manager() {
		// Each call builds a fresh AndroidEventLoop rather than sharing one.
		return new AndroidEventLoop();
	}

	@Override
	public boolean execute(FrameController main, eq.api.String argv0, Collection args) {
		return false;
	}

	@Override
	public WindowManager get_window_manager() {
		return null;
	}
}
