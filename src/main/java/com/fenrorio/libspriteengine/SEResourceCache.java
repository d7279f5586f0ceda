/*
 * Loads images, image sheets and fonts once under string ids and keeps each kind in its own lazily
 * created hash table. Images and sheet frames pass through image_to_texture before storage, so a
 * subclass can keep another texture form. The dpi follows the frame and is passed to text images.
 * Missing images and sheets give null, while a missing font gives the "4mm" font.
 */
package com.fenrorio.libspriteengine;

import com.fenrorio.libgui.Frame;
import com.fenrorio.libgui.Image;

import eq.api.HashTable;
import eq.api.StringStatic;

public class SEResourceCache extends eq.api.Object
{
	private Frame frame = null;
	private int dpi = 96;
	/**
	 * Each table stays null until the first prepare call that needs it, so every getter checks for
	 * null first.
	 */
	private HashTable images = null;
	private HashTable fonts = null;
	private HashTable sheets = null;

	public SEResourceCache() {
	}

	public static final SEResourceCache com_fenrorio_libspriteengine_SEResourceCache_for_frame(Frame frame) {
		return new SEResourceCache().set_frame(frame);
	}

	public final Frame get_frame() {
		return frame;
	}

	public final SEResourceCache set_frame(Frame frame) {
		this.frame = frame;
		// Without a frame, the dpi resets to 96 rather than keeping an old frame's value.
		if(frame != null) {
			set_dpi(frame.get_dpi());
		}
		else {
			set_dpi(96);
		}
	return this;
	}

	public final boolean prepare_font(eq.api.String id, eq.api.String details, double height) {
		// An empty id is rejected. A repeated id replaces the stored font, unlike images and
		// sheets, which keep their first entry.
		if(StringStatic.eq_api_StringStatic_is_empty((eq.api.Object)(id))) {
			return false;
		}
		com.fenrorio.libgui.Font font = com.fenrorio.libgui.Font.com_fenrorio_libgui_Font_instance(details);
		if(font == null) {
			return false;
		}
		// The height is rounded to whole pixels, so 12.6 gives "13px". A height of zero or less
		// keeps the size set by details.
		if(height > 0) {
			font.set_size(eq.api.StringStatic.eq_api_StringStatic_for_strptr("%dpx").printf().add(eq.api.Primitive.eq_api_Primitive_for_integer((int)(eq.api.Math.eq_api_Math_rint(height)))).to_string());
		}
		if(fonts == null) {
			fonts = eq.api.HashTable.eq_api_HashTable_create();
		}
		eq.api.Log.eq_api_Log_debug((eq.api.Object)(eq.api.StringStatic.eq_api_StringStatic_for_strptr("SEResourceCache: Prepared font `%s': `%s' / %f").printf().add((eq.api.Object)(id)).add((eq.api.Object)(details)).add(eq.api.Primitive.eq_api_Primitive_for_double(height))), null);
		fonts.set(id, font);
		return true;
	}

	public final com.fenrorio.libgui.Font get_font(eq.api.String id) {
		com.fenrorio.libgui.Font font = null;
		if(fonts != null) {
			eq.api.Object found = fonts.get(id);
			font = (com.fenrorio.libgui.Font)((found instanceof com.fenrorio.libgui.Font) ? found : null);
		}
		// Covers both an unknown id and a stored value that is not a Font.
		if(font == null) {
			font = com.fenrorio.libgui.Font.com_fenrorio_libgui_Font_instance(eq.api.StringStatic.eq_api_StringStatic_for_strptr("4mm"));
		}
		return font;
	}

	/**
	 * Overridable hook; by default the image itself is the texture.
	 */
	public eq.api.Object image_to_texture(Image img) {
		return (eq.api.Object)(img);
	}

	public final Image create_image_for_text(eq.api.String text, eq.api.String fontid) {
		return com.fenrorio.libgui.TextImage.com_fenrorio_libgui_TextImage_for_properties(com.fenrorio.libgui.TextProperties.com_fenrorio_libgui_TextProperties_for_string(text).set_font(get_font(fontid)), get_frame(), get_dpi());
	}

	public final eq.api.Object create_texture_for_text(eq.api.String text, eq.api.String fontid) {
		return image_to_texture(create_image_for_text(text, fontid));
	}

	public final eq.api.Array get_image_sheet(eq.api.String id) {
		eq.api.Array array = null;
		if(sheets != null) {
			eq.api.Object found = sheets.get(id);
			array = (eq.api.Array)((found instanceof eq.api.Array) ? found : null);
		}
		return array;
	}

	public final boolean prepare_image_sheet(eq.api.String id, eq.api.String resid, int cols, int rows, int max, double width, double height) {
		// Only a null id is rejected here. An id that already holds a sheet returns true without
		// reloading, even if cols, rows or size differ.
		if(id == null) {
			return false;
		}
		if(sheets != null) {
			eq.api.Object found = sheets.get(id);
			eq.api.Array existing = (eq.api.Array)((found instanceof eq.api.Array) ? found : null);
			if(existing != null) {
				return true;
			}
		}
		// The resource name defaults to the id when resid is null, as in prepare_image.
		eq.api.String ars = resid;
		if(ars == null) {
			ars = id;
		}
		Image img = com.fenrorio.libgui.ImageStatic.com_fenrorio_libgui_ImageStatic_for_resource(ars, -1, -1);
		if(img == null) {
			eq.api.Log.eq_api_Log_error((eq.api.Object)(eq.api.StringStatic.eq_api_StringStatic_for_strptr("Failed to read image resource: `%s'").printf().add((eq.api.Object)(ars))), null);
			return false;
		}
		// Width and height are truncated to whole numbers here, so 31.9 becomes 31.
		eq.api.Array imgs = new com.fenrorio.libimage.ImageSheet().set_sheet(img).set_cols(cols).set_rows(rows).set_max_images(max).to_images((int)(width), (int)(height));
		if(imgs == null) {
			return false;
		}
		if(sheets == null) {
			sheets = eq.api.HashTable.eq_api_HashTable_create();
		}
		// Each cut image is converted into a new array of the same length. An item that is not an
		// Image is passed to the hook as null.
		eq.api.Array nimgs = eq.api.ArrayStatic.eq_api_ArrayStatic_create(imgs.count());
		for(int n=0 ; n<imgs.count() ; n++) {
			eq.api.Object item = imgs.get(n);
			nimgs.set(n, image_to_texture((Image)((item instanceof Image) ? item : null)));
		}
		sheets.set(id, (eq.api.Object)(nimgs));
		return true;
	}

	public final boolean prepare_image(eq.api.String id, eq.api.String resid, double width, double height) {
		if(images == null) {
			images = eq.api.HashTable.eq_api_HashTable_create();
		}
		// Any stored entry counts as prepared, so a later call asking for another size returns
		// true without rescaling.
		eq.api.Object existing = images.get(id);
		if(existing != null) {
			return true;
		}
		eq.api.String ars = resid;
		if(ars == null) {
			ars = id;
		}
		Image img = com.fenrorio.libgui.ImageStatic.com_fenrorio_libgui_ImageStatic_for_resource(ars, -1, -1);
		if(img == null) {
			eq.api.Log.eq_api_Log_error((eq.api.Object)(eq.api.StringStatic.eq_api_StringStatic_for_strptr("Failed to read image resource: `%s'").printf().add((eq.api.Object)(ars))), null);
			return false;
		}
		// A zero dimension keeps the image's own size on that axis, and a resize happens only when
		// a truncated target differs. For example, a 64x32 image asked for 128 by 0 becomes
		// 128x32, while 64 by 0 leaves it unchanged.
		if(width > 0 || height > 0) {
			double nw = width;
			double nh = height;
			if(nw == 0) {
				nw = img.get_width();
			}
			if(nh == 0) {
				nh = img.get_height();
			}
			if((nw > 0 && (((int)(nw)) != img.get_width())) || (nh > 0 && (((int)(nh)) != img.get_height()))) {
				img = img.resize((int)(nw), (int)(nh));
			}
			if(img == null) {
				eq.api.Log.eq_api_Log_error((eq.api.Object)(eq.api.StringStatic.eq_api_StringStatic_for_strptr("Failed to scale image `%s' as %f x %f").printf().add((eq.api.Object)(ars)).add(eq.api.Primitive.eq_api_Primitive_for_double(nw)).add(eq.api.Primitive.eq_api_Primitive_for_double(nh))), null);
				return false;
			}
		}
		eq.api.Object txt = image_to_texture(img);
		// A hook that returns null fails the prepare and leaves the id unset.
		if(txt == null) {
			eq.api.Log.eq_api_Log_error((eq.api.Object)(eq.api.StringStatic.eq_api_StringStatic_for_strptr("Preparing image `%s': Failed to convert image to texture").printf().add((eq.api.Object)(id))), null);
			return false;
		}
		images.set(id, txt);
		eq.api.Log.eq_api_Log_debug((eq.api.Object)(eq.api.StringStatic.eq_api_StringStatic_for_strptr("SEResourceCache: Prepared image `%s' (%dx%dpx)").printf().add((eq.api.Object)(id)).add(eq.api.Primitive.eq_api_Primitive_for_double(img.get_width())).add(eq.api.Primitive.eq_api_Primitive_for_double(img.get_height()))), null);
		return true;
	}

	public final eq.api.Object get_texture(eq.api.String id) {
		// Gives null for unknown ids; sheets are reached only through get_image_sheet.
		if(images != null) {
			eq.api.Object texture = images.get(id);
			if(texture != null) {
				return texture;
			}
		}
		return null;
	}

	public final SEResourceCache set_dpi(int dpi) {
		this.dpi = dpi;
	return this;
	}

	public final int get_dpi() {
		return dpi;
	}
}
