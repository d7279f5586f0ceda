/*
 * Wraps an Android Bitmap so the same object serves as a GUI image and a vector-graphics image: it
 * can be sized, resized, cropped, encoded to bytes and drawn into. Resizing and cropping build new
 * Bitmaps and return them in fresh wrappers, leaving this one's bitmap untouched. get_vg_context
 * and render draw straight onto the held bitmap. After release the field is null, so width and
 * height read as 0.
 */
package com.fenrorio.libandroidgui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenrorio.libgui.Image;
import com.fenrorio.libgui.Renderable;
import com.fenrorio.libgui.RenderableImage;
import com.fenrorio.libgui.Size;
import com.fenrorio.libvg.VgContext;
import com.fenrorio.libvg.VgPathRectangle;
import com.fenrorio.libvg.VgRenderable;
import com.fenrorio.libvg.VgRenderableImage;
import com.fenrorio.libvg.VgRenderer;

import eq.api.Buffer;
import eq.api.Collection;
import eq.api.DynamicBuffer;
import eq.api.DynamicBufferStatic;
import eq.api.Log;
import eq.api.StringStatic;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class AndroidBitmapImage extends eq.api.Object implements RenderableImage, Renderable, VgRenderableImage, VgRenderable, Size, Image
{
	/**
	 * Null before creation succeeds and after release; most methods treat null as an empty image.
	 */
	public Bitmap bitmap = null;

	/**
	 * Allocates a 32-bit ARGB bitmap and returns null rather than a wrapper when allocation throws
	 * or yields null, e.g. for zero or negative sizes.
	 */
	public static final AndroidBitmapImage com_fenrorio_libandroidgui_AndroidBitmapImage_for_size(int w, int h) {
		AndroidBitmapImage bi = new AndroidBitmapImage();
		try {
			bi.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		}
		catch(Exception e) {
			bi.bitmap = null;
		}
		if(bi.bitmap == null) {
			bi = null;
		}
		return bi;
	}

	/**
	 * Returns null for a null bitmap, which lets resize and crop turn a failed Bitmap operation
	 * into a null result.
	 */
	public static AndroidBitmapImage for_android_bitmap(Bitmap bmp) {
		AndroidBitmapImage bi = null;
		if(bmp != null) {
			bi = new AndroidBitmapImage();
			bi.bitmap = bmp;
		}
		return bi;
	}

	public Bitmap get_android_bitmap() {
		return bitmap;
	}

	@Override
	public void release() {
		// Recycling frees the pixel memory at once; the field is then cleared so later calls see
		// an empty image instead of a recycled bitmap.
		if(bitmap != null) {
			bitmap.recycle();
		}
		bitmap = null;
	}

	@Override
	public Image resize(int aw, int ah) {
		Image ret = this;
		int w = aw;
		int h = ah;
		// A negative size means "keep aspect ratio"; with both negative the same wrapper is
		// returned unscaled.
		if(w < 0 && h < 0) {
			return ret;
		}
		if(w < 0 && h >= 0) {
			// Width follows the height ratio: a 200x100 image with ah=50 gives 100/50=2.0, so
			// w=200/2.0=100.
			w = (int)(get_width()/(get_height()/ah));
		}
		if(h < 0 && w >= 0) {
			h = (int)(get_height()/(get_width()/aw));
		}
		Bitmap bm = null;
		// A zero or negative target size, or a scaling failure, leaves bm null, so the method
		// returns null rather than this.
		if(w > 0 && h > 0) {
			try {
				bm = Bitmap.createScaledBitmap(get_android_bitmap(), w, h, true);
			}
			catch(Exception e) {
			}
		}
		ret = AndroidBitmapImage.for_android_bitmap(bm);
		return ret;
	}

	@Override
	public Image crop(int x, int y, int w, int h) {
		Image ret = null;
		if(bitmap != null) {
			// The region must lie inside the bitmap; createBitmap throws otherwise, and that
			// exception is not caught here.
			Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, w, h, null, false);
			ret = AndroidBitmapImage.for_android_bitmap(cropped);
		}
		return ret;
	}

	@Override
	public Buffer encode(eq.api.String type) {
		DynamicBuffer ret = null;
		Bitmap.CompressFormat cf = null;
		// Type names match case-insensitively: "image/jpeg", "jpg" and "jpeg" select JPEG, "png"
		// selects PNG, and anything else falls through to raw pixels.
		if(StringStatic.eq_api_StringStatic_for_strptr("image/jpeg").equals_ignore_case((eq.api.Object)type) || StringStatic.eq_api_StringStatic_for_strptr("jpg").equals_ignore_case((eq.api.Object)type) || StringStatic.eq_api_StringStatic_for_strptr("jpeg").equals_ignore_case((eq.api.Object)type)) {
			cf = Bitmap.CompressFormat.JPEG;
		}
		else if(StringStatic.eq_api_StringStatic_for_strptr("png").equals_ignore_case((eq.api.Object)type)) {
			cf = Bitmap.CompressFormat.PNG;
		}
		else {
			Log.eq_api_Log_warning((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("Image type `%s' is not supported. Not compressing it.").printf().add((eq.api.Object)type), null);
		}
		if(cf != null) {
			ByteArrayOutputStream imgstream = new ByteArrayOutputStream();
			// Quality 70 applies to JPEG; PNG compression is lossless and ignores it.
			if(get_android_bitmap().compress(cf, 70, imgstream)) {
				// The buffer is sized to the compressed stream length, then filled by copying the
				// stream's bytes into its backing array.
				ret = DynamicBufferStatic.eq_api_DynamicBufferStatic_create(imgstream.size());
				// Calling `imgstream.toByteArray' creates an extra copy.
				byte[]a = ret.get_pointer().get_native_pointer();
				byte[]b = null;
				try {
					b = imgstream.toByteArray();
				}
				catch(Exception e) {
					System.err.println("Failed to write compressed image stream to buffer: "+e);
				}
				System.arraycopy(b, 0, a, 0, b.length);
			}
			else {
				Log.eq_api_Log_warning((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("Image was not commpressed to type `"+type.to_strptr()+"'."), null);
			}
		}
		// Fallback when the type is unsupported or compression fails: the result holds raw pixel
		// rows. For example, a 10x5 ARGB_8888 bitmap with 40 row bytes yields 200 bytes.
		if(ret == null) {
			// Couldn't compress the bitmap, just returning the raw pixel data then...
			Bitmap bitmap = get_android_bitmap();
			ByteBuffer bb = ByteBuffer.allocate(bitmap.getRowBytes()*bitmap.getHeight());
			ret = DynamicBufferStatic.eq_api_DynamicBufferStatic_create(bitmap.getRowBytes()*bitmap.getHeight());
			if(bb != null) {
				bitmap.copyPixelsToBuffer(bb);
			}
			if(ret != null) {
				byte[]a = ret.get_pointer().get_native_pointer();
				byte[]b = bb.array();
				System.arraycopy(b, 0, a, 0, b.length);
			}
			bb.clear();
		}
		return ret;
	}

	@Override
	public VgContext get_vg_context() {
		// Each call makes a new Canvas over the same bitmap, so drawing through any returned
		// context changes this image.
		return new AndroidVgContext(new Canvas(bitmap));
	}

	@Override
	public double get_width() {
		double w = 0;
		if(bitmap != null) {
			w = bitmap.getWidth();
		}
		return w;
	}

	@Override
	public double get_height() {
		double h = 0;
		if(bitmap != null) {
			h = bitmap.getHeight();
		}
		return h;
	}

	@Override
	public void render(Collection ops) {
		VgContext ctx = get_vg_context();
		if(ctx != null) {
			// The whole bitmap is cleared before the ops are replayed at origin 0,0, so render
			// replaces the content rather than adding to it.
			ctx.clear(0, 0, VgPathRectangle.com_fenrorio_libvg_VgPathRectangle_create(0, 0, (int)get_width(), (int)get_height()), null);
			VgRenderer.com_fenrorio_libvg_VgRenderer_render_to_vg_context(ops, ctx, 0, 0);
		}
	}
}
