/*
 * Builds a StaticLayout once in create from the properties' font, wrap width and alignment, and
 * every later query reads that layout. Sizes, hit tests and cursor boxes are shifted by pad, so
 * callers work in the coordinates of the padded box. draw is package-private and is called from
 * AndroidVgContext.draw_text. It reuses the paint that the layout was built with, switching it
 * between stroke and fill on each call.
 */
package com.fenrorio.libandroidgui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.fenrorio.libgui.Color;
import com.fenrorio.libgui.Font;
import com.fenrorio.libgui.Length;
import com.fenrorio.libgui.Rectangle;
import com.fenrorio.libgui.RectangleShape;
import com.fenrorio.libgui.Size;
import com.fenrorio.libgui.TextLayout;
import com.fenrorio.libgui.TextProperties;


/**
 * Text laid out with Android's StaticLayout in the font, size, colour and outline of its
 * properties: one line, or lines broken at the wrap width. An outline widens the box on each
 * side by its stroke.
 */
public class AndroidTextLayout extends eq.api.Object implements TextLayout, Size
{
	private TextProperties props = null;
	private StaticLayout layout = null;
	private Color outline = null;
	/**
	 * Half the outline's stroke width, and zero when there is no outline colour; it is added on
	 * every side of the box.
	 */
	private float pad = 0;

	/**
	 * A font name ending in ".ttf" is read from the app's assets, any other is a system family.
	 */
	private static Typeface typeface(Font font) {
		// The flags combine, so a bold italic font gives BOLD | ITALIC.
		int style = (font.is_bold() ? Typeface.BOLD : 0) | (font.is_italic() ? Typeface.ITALIC : 0);
		java.lang.String name = (font.get_name() == null) ? null : font.get_name().to_strptr();
		Typeface tf = null;
		// Assets are tried only once AppMainActivity has set its context.
		if(name != null && name.endsWith(".ttf") && AppMainActivity.context != null) {
			try {
				tf = Typeface.createFromAsset(AppMainActivity.context.getAssets(), name);
			}
			catch(Exception e) {
				// A missing or unreadable asset falls through to a system family of the same name.
				tf = null;
			}
		}
		if(tf == null) {
			tf = Typeface.create(name, Typeface.NORMAL);
		}
		// The style is applied on top of the base face, so bold and italic also reach asset fonts.
		return Typeface.create(tf, style);
	}

	public static final AndroidTextLayout create(TextProperties props, int dpi) {
		if(props == null) {
			return null;
		}
		AndroidTextLayout v = new AndroidTextLayout();
		v.props = props;
		Font font = props.get_font();
		if(font == null) {
			// A missing font falls back to a default Font object.
			font = new Font();
		}
		TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(typeface(font));
		// The size is at least 1 pixel, so a font size that Length reads as 0 still lays out.
		paint.setTextSize(java.lang.Math.max(1, Length.com_fenrorio_libgui_Length_to_pixels(font.get_size(), dpi)));
		paint.setUnderlineText(font.is_underline());
		v.outline = props.get_outline_color();
		if(v.outline != null) {
			// For example, 32 px text gives pad 2, while 12 px text gives max(1, 0.75) = 1.
			v.pad = java.lang.Math.max(1.0f, paint.getTextSize() / 16.0f);
		}
		java.lang.String text = (props.get_text() == null || props.get_text().to_strptr() == null) ? "" : props.get_text().to_strptr();
		int width = props.get_wrap_width();
		// A wrap width below 1 means a single line as wide as the text, rounded up, and at least 1
		// for empty text.
		if(width < 1) {
			width = java.lang.Math.max(1, (int)java.lang.Math.ceil(Layout.getDesiredWidth(text, paint)));
		}
		Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
		if(props.get_alignment() == TextProperties.CENTER) {
			align = Layout.Alignment.ALIGN_CENTER;
		}
		else if(props.get_alignment() == TextProperties.RIGHT) {
			align = Layout.Alignment.ALIGN_OPPOSITE;
		}
		v.layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(align).build();
		return v;
	}

	public TextProperties get_text_properties() {
		return props;
	}

	public double get_width() {
		// For example, a layout 100 wide with pad 2 gives a width of 104.
		return layout.getWidth() + 2 * pad;
	}

	public double get_height() {
		return layout.getHeight() + 2 * pad;
	}

	/**
	 * The index of the character at posx, posy, counted from the top left of the box.
	 */
	public int xy_to_index(double posx, double posy) {
		// Subtracting pad turns box coordinates into layout coordinates.
		int line = layout.getLineForVertical((int)(posy - pad));
		return layout.getOffsetForHorizontal(line, (float)(posx - pad));
	}

	/**
	 * A one pixel wide box, as high as the line, before the character at pos.
	 */
	public Rectangle get_cursor_position(int pos) {
		int line = layout.getLineForOffset(pos);
		return RectangleShape.com_fenrorio_libgui_RectangleShape_create(layout.getPrimaryHorizontal(pos) + pad, layout.getLineTop(line) + pad, 1, layout.getLineBottom(line) - layout.getLineTop(line));
	}

	/**
	 * Draws the outline, if any, and then the text in its colour (black when it has none).
	 */
	final void draw(Canvas canvas, int x, int y, double alpha) {
		// This is the layout's own paint, so style and colour are set again on every call and
		// nothing left over from an earlier draw survives.
		TextPaint paint = layout.getPaint();
		canvas.save();
		// Shifting by pad keeps the outline, which reaches pad beyond the glyph edges, inside the
		// box.
		canvas.translate(x + pad, y + pad);
		if(outline != null) {
			paint.setStyle(Paint.Style.STROKE);
			// The stroke is centred on the glyph edge, so half of 2 * pad falls outside the glyph.
			paint.setStrokeWidth(2 * pad);
			paint.setColor(AndroidVgContext.argb(outline, alpha));
			layout.draw(canvas);
		}
		Color color = props.get_color();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor((color == null) ? android.graphics.Color.argb((int)(255 * alpha), 0, 0, 0) : AndroidVgContext.argb(color, alpha));
		layout.draw(canvas);
		canvas.restore();
	}
}
