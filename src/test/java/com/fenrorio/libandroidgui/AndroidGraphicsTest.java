/*
 * Checks the Android drawing and image code on a test activity: vector operations rendered onto
 * bitmaps, text measured and drawn, images loaded from resources, files and encoded buffers, image
 * sheets cut into cells, and the sprite engine's resource cache sizing its textures. Pixels are
 * read as ARGB ints from the backing android.graphics.Bitmap, and each test gets a fresh activity
 * with no controller.
 */
package com.fenrorio.libandroidgui;

import static org.junit.Assert.*;

import com.fenrorio.libgui.*;
import com.fenrorio.libimage.ImageSheet;
import com.fenrorio.libos.File;
import com.fenrorio.libspriteengine.SEResourceCache;

import eq.api.Array;
import eq.api.Buffer;
import eq.api.LinkedList;
import eq.api.StringStatic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AndroidGraphicsTest
{
	private TestFrameActivity activity = null;

	static eq.api.String s(java.lang.String v) {
		return StringStatic.eq_api_StringStatic_for_strptr(v);
	}

	static Color color(java.lang.String c) {
		return Color.com_fenrorio_libgui_Color_instance(s(c));
	}

	static int px(Image img, int x, int y) {
		// Casts to AndroidBitmapImage, so a pixel check on any other kind of image fails the test.
		return ((AndroidBitmapImage)img).get_android_bitmap().getPixel(x, y);
	}

	static void assert_size(int w, int h, Object o) {
		// Compares whole-pixel sizes as one WxH string, so a failure shows both numbers.
		assertEquals(w + "x" + h, (int)((Size)o).get_width() + "x" + (int)((Size)o).get_height());
	}

	@Before
	public void start() {
		TestFrameActivity.main = null;
		// TestFrameActivity.main is static, so it is cleared before every fresh activity.
		activity = Robolectric.buildActivity(TestFrameActivity.class).setup().get();
	}

	@Test
	public void vector_drawing_onto_an_image() {
		// A 60x20 target, and a 4x4 image filled green to be drawn onto it.
		AndroidBitmapImage img = AndroidBitmapImage.com_fenrorio_libandroidgui_AndroidBitmapImage_for_size(60, 20);
		AndroidBitmapImage green = AndroidBitmapImage.com_fenrorio_libandroidgui_AndroidBitmapImage_for_size(4, 4);
		green.render(LinkedList.eq_api_LinkedList_create().add(new FillColorOperation().set_color(color("green")).set_shape(RectangleShape.com_fenrorio_libgui_RectangleShape_create(0, 0, 4, 4))));
		LinkedList ops = LinkedList.eq_api_LinkedList_create();
		ops.add(new FillColorOperation().set_color(color("red")).set_shape(RectangleShape.com_fenrorio_libgui_RectangleShape_create(0, 0, 20, 20)));
		// With set_x(20) the gradient lands at x 20 to 39, dark on the left and light on the
		// right, leaving the red square at x 0 to 19 untouched.
		ops.add(new FillGradientOperation().set_type(FillGradientOperation.HORIZONTAL).set_color1(color("black")).set_color2(color("white")).set_x(20).set_shape(RectangleShape.com_fenrorio_libgui_RectangleShape_create(0, 0, 20, 20)));
		ops.add(new ClipOperation().set_shape(RectangleShape.com_fenrorio_libgui_RectangleShape_create(40, 0, 10, 20)));
		// The clip lets only x 40 to 49 of this 40 to 59 fill through.
		ops.add(new FillColorOperation().set_color(color("blue")).set_shape(RectangleShape.com_fenrorio_libgui_RectangleShape_create(40, 0, 20, 20)));
		ops.add(new ClipClearOperation());
		// After the clip is cleared, the green image lands at 8,8 and covers 8 to 11, over the
		// red.
		ops.add(new DrawObjectOperation().set_object(green).set_x(8).set_y(8));
		// The 2-pixel white stroke is drawn last, over the edge of the whole image.
		ops.add(new StrokeOperation().set_color(color("white")).set_width(2).set_shape(RectangleShape.com_fenrorio_libgui_RectangleShape_create(0, 0, 60, 20)));
		img.render(ops);
		assertEquals(0xffff0000, px(img, 5, 5));
		assertEquals(0xff00ff00, px(img, 9, 9));
		// The low byte of an ARGB pixel is blue: under 40 near the black end, over 215 near the
		// white end.
		assertTrue((px(img, 21, 10) & 0xff) < 40);
		assertTrue((px(img, 38, 10) & 0xff) > 215);
		assertEquals(0xff0000ff, px(img, 45, 10));
		// Nothing was drawn outside the clip, so this pixel keeps the new image's fully
		// transparent zero.
		assertEquals(0, px(img, 55, 10));
		// The top edge at x 30 is white from the stroke.
		assertEquals(0xffffffff, px(img, 30, 0));
	}

	@Test
	public void text_layout_measures_and_draws_text() {
		// The font description sets 20px, bold and red as the text colour, which the text image
		// check at the end relies on.
		TextProperties tp = TextProperties.com_fenrorio_libgui_TextProperties_for_string(s("READY")).set_font(Font.com_fenrorio_libgui_Font_instance(s("Segoe Script.ttf bold 20px color=#ff0000")));
		TextLayout tl = TextLayoutStatic.com_fenrorio_libgui_TextLayoutStatic_for_properties(tp, activity, -1);
		double w = ((Size)tl).get_width();
		// Five letters at 20px must measure between 40 and 100 wide.
		assertTrue(w > 40 && w < 100);
		assertTrue(((Size)tl).get_height() >= 20);
		assertEquals(0, tl.xy_to_index(0, 5));
		// A point left of the text maps to index 0, and one past its right end maps to 5, the text
		// length.
		assertEquals(5, tl.xy_to_index(w + 5, 5));
		Rectangle cur = tl.get_cursor_position(2);
		assertTrue(cur.get_x() > 0 && cur.get_x() < w);
		// Twice the text must be almost twice as wide; 1.8 leaves room for the space and letter
		// fitting.
		TextLayout longer = TextLayoutStatic.com_fenrorio_libgui_TextLayoutStatic_for_properties(tp.dup().set_text(s("READY READY")), activity, -1);
		assertTrue(((Size)longer).get_width() > 1.8 * w);
		TextLayout cut = TextLayoutStatic.com_fenrorio_libgui_TextLayoutStatic_for_properties_with_limit(tp.dup().set_text(s("READY READY")).set_wrap_width((int)w + 5), activity, (int)(1.5 * w), -1);
		// The test expects the wrapped layout built with this limit to keep exactly the
		// single-line height.
		assertEquals(((Size)tl).get_height(), ((Size)cut).get_height(), 0);
		Font mm = Font.com_fenrorio_libgui_Font_instance(s("4mm"));
		double h160 = ((Size)TextLayoutStatic.com_fenrorio_libgui_TextLayoutStatic_for_properties(tp.dup().set_font(mm), null, 160)).get_height();
		double h320 = ((Size)TextLayoutStatic.com_fenrorio_libgui_TextLayoutStatic_for_properties(tp.dup().set_font(mm), null, 320)).get_height();
		// With no frame the dpi argument decides physical sizes, so a 4mm font at 320 dpi must be
		// nearly twice as tall as at 160.
		assertTrue(h320 > 1.8 * h160);
		Image ti = TextImage.com_fenrorio_libgui_TextImage_for_properties(tp, activity, -1);
		boolean red = false;
		for(int x = 0; x < (int)ti.get_width(); x++) {
			for(int y = 0; y < (int)ti.get_height(); y++) {
				// At least one pixel must be exactly opaque red, from the font's colour.
				red |= px(ti, x, y) == 0xffff0000;
			}
		}
		assertTrue(red);
	}

	@Test
	public void images_from_resources_files_and_buffers() {
		Image logo = ImageStatic.com_fenrorio_libgui_ImageStatic_for_resource(s("logo"), -1, -1);
		assert_size(128, 128, logo);
		// The logo resource is 128x128, and a -1 height keeps the square shape at width 64.
		assert_size(64, 64, logo.resize(64, -1));
		assert_size(10, 20, logo.crop(0, 0, 10, 20));
		// An unknown resource name gives null.
		assertNull(ImageStatic.com_fenrorio_libgui_ImageStatic_for_resource(s("no_such_image"), -1, -1));
		Buffer png = logo.encode(s("png"));
		// Encoding to png and decoding that buffer gives back the full size.
		assert_size(128, 128, GUIStatic.engine.create_image_for_buffer(png, s("png")));
		File f = com.fenrorio.libapplicationdata.ApplicationData.com_fenrorio_libapplicationdata_ApplicationData_for_this_application().entry(s("logo.png"));
		assertTrue(f.set_contents_buffer(png));
		assertTrue(GUIStatic.engine.is_image_file(f));
		assert_size(128, 128, GUIStatic.engine.create_image_for_file(f, -1, -1));
		// The image read back from the file matches the original at the centre pixel.
		assertEquals(px(logo, 64, 64), px(GUIStatic.engine.create_image_for_file(f, -1, -1), 64, 64));
		// A width of 64 with -1 height scales the file's image to 64x64.
		assert_size(64, 64, GUIStatic.engine.create_image_for_file(f, 64, -1));
		// An icon asked for at 32 wide with -1 height comes back 32x32.
		Image icon = IconCache.com_fenrorio_libgui_IconCache_get((eq.api.Object)s("trophy"), 32, -1, false);
		assert_size(32, 32, icon);
		// A missing icon name gives null.
		assertNull(IconCache.com_fenrorio_libgui_IconCache_get((eq.api.Object)s("no_such_icon"), 32, 32, true));
	}

	@Test
	public void image_sheets_are_cut_row_by_row() {
		Image strip = ImageStatic.com_fenrorio_libgui_ImageStatic_for_resource(s("tile_crab_right"), -1, -1);
		// One row of five cells, each scaled to 32x32.
		Array frames = new ImageSheet().set_sheet(strip).set_cols(5).set_rows(1).set_max_images(5).to_images(32, 32);
		assertEquals(5, frames.count());
		assert_size(32, 32, frames.get(4));
		// set_max_images caps the count below the five cells.
		assertEquals(3, new ImageSheet().set_sheet(strip).set_cols(5).set_rows(1).set_max_images(3).to_images(-1, -1).count());
		// Given only a cell width of 100 and one row, the test expects three cells of 100x64.
		Array by_width = new ImageSheet().set_sheet(strip).set_source_image_width(100).set_rows(1).to_images(-1, -1);
		assertEquals(3, by_width.count());
		assert_size(100, 64, by_width.get(0));
		// With no sheet set, to_images gives null.
		assertNull(new ImageSheet().to_images(1, 1));
		AndroidBitmapImage halves = AndroidBitmapImage.com_fenrorio_libandroidgui_AndroidBitmapImage_for_size(20, 10);
		halves.render(LinkedList.eq_api_LinkedList_create().add(new FillColorOperation().set_color(color("blue")).set_shape(RectangleShape.com_fenrorio_libgui_RectangleShape_create(10, 0, 10, 10))));
		// Only the right half of halves is blue; skipping 10 pixels starts the first cell at that
		// half, so its 0,0 is opaque blue.
		assertEquals(0xff0000ff, px((Image)new ImageSheet().set_sheet(halves).set_source_skip_x(10).set_cols(2).set_rows(1).to_images(-1, -1).get(0), 0, 0));
	}

	@Test
	public void resource_cache_sizes_images_as_asked() {
		SEResourceCache rsc = SEResourceCache.com_fenrorio_libspriteengine_SEResourceCache_for_frame(activity);
		// The cache takes its dpi from the frame, 160 at mdpi.
		assertEquals(160, rsc.get_dpi());
		assertTrue(rsc.prepare_image(s("a"), s("logo"), 100, 0));
		// Width 100 with height 0 keeps the source height of 128, while a -1 height below scales
		// to 100x100.
		assert_size(100, 128, rsc.get_texture(s("a")));
		assertTrue(rsc.prepare_image(s("b"), s("logo"), 100, -1));
		assert_size(100, 100, rsc.get_texture(s("b")));
		assertTrue(rsc.prepare_image(s("a"), s("logo"), 10, 10));
		// A second prepare under an existing id leaves the first texture in place.
		assert_size(100, 128, rsc.get_texture(s("a")));
		assertTrue(rsc.prepare_image(s("logo"), null, 0, 0));
		// With no resource name the id itself is loaded, at its natural size for 0 and 0.
		assert_size(128, 128, rsc.get_texture(s("logo")));
		assertFalse(rsc.prepare_image(s("c"), s("no_such_image"), 10, 10));
		// A failed prepare returns false and stores nothing under the id.
		assertNull(rsc.get_texture(s("c")));
		assertTrue(rsc.prepare_image_sheet(s("tile_monster_left"), null, 5, 1, 5, 20, 20));
		// Each sheet cell is scaled to the asked 20x20.
		assert_size(20, 20, rsc.get_image_sheet(s("tile_monster_left")).get(0));
		assertTrue(rsc.prepare_font(s("f"), s("Sans bold"), 12.6));
		// A size of 12.6 is kept as whole pixels, 13px.
		assertEquals("13px", rsc.get_font(s("f")).get_size().to_strptr());
		// An id never prepared still gives a font, sized 4mm.
		assertEquals("4mm", rsc.get_font(s("none")).get_size().to_strptr());
	}
}
