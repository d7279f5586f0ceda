/*
 * Each drawing call turns a VgPath at x, y into an Android Path and applies the transform's matrix
 * about the centre of the path's box. It then draws with a Paint whose alpha is the colour's alpha
 * times the transform's alpha. clip leaves canvas saves open and counts them in clips, and
 * clip_clear unwinds them all at once. draw_graphic and draw_text balance their own save and
 * restore. A call returns false when a needed argument is null or of a type it does not handle,
 * and true once it has drawn.
 */
package com.fenrorio.libandroidgui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.fenrorio.libgui.Color;
import com.fenrorio.libgui.Image;
import com.fenrorio.libgui.TextLayout;
import com.fenrorio.libvg.VgContext;
import com.fenrorio.libvg.VgPath;
import com.fenrorio.libvg.VgPathCircle;
import com.fenrorio.libvg.VgPathCustom;
import com.fenrorio.libvg.VgPathElement;
import com.fenrorio.libvg.VgPathRoundedRectangle;
import com.fenrorio.libvg.VgTransform;

import eq.api.Iterator;

/**
 * Vector drawing on an Android canvas. Paths are placed at x, y; a transform scales, flips and
 * rotates (radians) about the centre of what is drawn, and its alpha fades it.
 */
public class AndroidVgContext extends eq.api.Object implements VgContext
{
	private Canvas canvas = null;
	/**
	 * Counts the saves that clip opened and that have not yet been restored.
	 */
	private int clips = 0;

	public AndroidVgContext(Canvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * Components run from 0 to 1 and are scaled to 0..255, with truncation: a colour alpha of 0.5
	 * with a transform alpha of 0.5 gives 63.
	 */
	static int argb(Color c, double alpha) {
		return android.graphics.Color.argb((int)(255 * c.get_a() * alpha), (int)(255 * c.get_r()), (int)(255 * c.get_g()), (int)(255 * c.get_b()));
	}

	private static double alpha(VgTransform t) {
		// Without a transform, drawing is fully opaque.
		return (t == null) ? 1.0 : t.get_alpha();
	}

	private static Matrix matrix(VgTransform t, float cx, float cy) {
		Matrix m = new Matrix();
		// The steps are: move the pivot to the origin, scale (negative for a flip), rotate
		// (radians turned into degrees), then move back, so the shape changes in place. For
		// example, a horizontal flip about cx = 50 maps x = 40 to 60.
		if(t != null) {
			m.postTranslate(-cx, -cy);
			m.postScale((float)(t.get_scale_x() * (t.get_flip_horizontal() ? -1 : 1)), (float)(t.get_scale_y() * (t.get_flip_vertical() ? -1 : 1)));
			m.postRotate((float)java.lang.Math.toDegrees(t.get_rotate_angle()));
			m.postTranslate(cx, cy);
		}
		return m;
	}

	/**
	 * Circles use their own centre and radius, and any VgPath that is not a circle, rounded
	 * rectangle or custom path is drawn as its box.
	 */
	private static Path to_path(int x, int y, VgPath vp, VgTransform t) {
		Path p = new Path();
		if(vp instanceof VgPathCircle) {
			VgPathCircle c = (VgPathCircle)vp;
			p.addCircle(x + c.get_xc(), y + c.get_yc(), c.get_radius(), Path.Direction.CW);
		}
		else if(vp instanceof VgPathRoundedRectangle) {
			float r = ((VgPathRoundedRectangle)vp).get_radius();
			p.addRoundRect(new RectF(x + vp.get_x(), y + vp.get_y(), x + vp.get_x() + vp.get_w(), y + vp.get_y() + vp.get_h()), r, r, Path.Direction.CW);
		}
		else if(vp instanceof VgPathCustom) {
			VgPathCustom c = (VgPathCustom)vp;
			p.moveTo(x + c.get_start_x(), y + c.get_start_y());
			Iterator it = c.iterate();
			// The loop ends at the first item that is not a VgPathElement, such as the end of the
			// iteration.
			for(eq.api.Object o = it.next(); o instanceof VgPathElement; o = it.next()) {
				VgPathElement e = (VgPathElement)o;
				if(e.get_operation() == VgPathElement.OP_LINE) {
					p.lineTo(x + e.get_x1(), y + e.get_y1());
				}
				else if(e.get_operation() == VgPathElement.OP_CURVE) {
					p.cubicTo(x + e.get_x1(), y + e.get_y1(), x + e.get_x2(), y + e.get_y2(), x + e.get_x3(), y + e.get_y3());
				}
				else if(e.get_operation() == VgPathElement.OP_ARC) {
					RectF oval = new RectF(x + e.get_x1() - e.get_radius(), y + e.get_y1() - e.get_radius(), x + e.get_x1() + e.get_radius(), y + e.get_y1() + e.get_radius());
					// The sweep is angle2 - angle1 in degrees, and Android's arcTo joins the
					// current point to the start of the arc with a straight line.
					p.arcTo(oval, (float)java.lang.Math.toDegrees(e.get_angle1()), (float)java.lang.Math.toDegrees(e.get_angle2() - e.get_angle1()));
				}
			}
			// A custom path is always closed back to its start.
			p.close();
		}
		else {
			p.addRect(x + vp.get_x(), y + vp.get_y(), x + vp.get_x() + vp.get_w(), y + vp.get_y() + vp.get_h(), Path.Direction.CW);
		}
		// The pivot is the centre of the path's box for every kind of shape.
		p.transform(matrix(t, x + vp.get_x() + vp.get_w() / 2.0f, y + vp.get_y() + vp.get_h() / 2.0f));
		return p;
	}

	private final boolean draw_path(int x, int y, VgPath vp, VgTransform t, Paint paint) {
		if(vp == null) {
			return false;
		}
		canvas.drawPath(to_path(x, y, vp, t), paint);
		return true;
	}

	private static Paint paint(Color c, VgTransform t) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		// With no colour the paint keeps its default colour, which the gradient fills cover with a
		// shader.
		if(c != null) {
			p.setColor(argb(c, alpha(t)));
		}
		return p;
	}

	/**
	 * Fills the path with a gradient from start to end between the two points, given as
	 * fractions of the path's box.
	 */
	private final boolean fill_gradient(int x, int y, VgPath vp, VgTransform t, Color start, Color end, float fx0, float fy0, float fx1, float fy1) {
		if(vp == null || start == null || end == null) {
			return false;
		}
		float l = x + vp.get_x();
		float tp = y + vp.get_y();
		Paint p = paint(null, t);
		// For example, a horizontal fill of a path box at x = 10 that is 100 wide runs from x = 10
		// to 110, and CLAMP keeps the end colours beyond those points.
		p.setShader(new LinearGradient(l + fx0 * vp.get_w(), tp + fy0 * vp.get_h(), l + fx1 * vp.get_w(), tp + fy1 * vp.get_h(), argb(start, alpha(t)), argb(end, alpha(t)), Shader.TileMode.CLAMP));
		return draw_path(x, y, vp, t, p);
	}

	public boolean fill_color(int x, int y, VgPath path, VgTransform transform, Color color) {
		return color != null && draw_path(x, y, path, transform, paint(color, transform));
	}

	public boolean fill_horizontal_gradient(int x, int y, VgPath path, VgTransform transform, Color startcolor, Color endcolor) {
		return fill_gradient(x, y, path, transform, startcolor, endcolor, 0, 0, 1, 0);
	}

	public boolean fill_vertical_gradient(int x, int y, VgPath path, VgTransform transform, Color startcolor, Color endcolor) {
		return fill_gradient(x, y, path, transform, startcolor, endcolor, 0, 0, 0, 1);
	}

	/**
	 * From startcolor at the centre to endcolor at clip_radius, or at the edge of the path's box
	 * when clip_radius is not positive.
	 */
	public boolean fill_radial_gradient(int x, int y, VgPath path, VgTransform transform, int clip_radius, Color startcolor, Color endcolor) {
		if(path == null || startcolor == null || endcolor == null) {
			return false;
		}
		// For example, an 80 x 40 box gives a radius of 40, and the radius is never below 1.
		float r = (clip_radius > 0) ? clip_radius : java.lang.Math.max(1, java.lang.Math.max(path.get_w(), path.get_h()) / 2.0f);
		Paint p = paint(null, transform);
		p.setShader(new RadialGradient(x + path.get_x() + path.get_w() / 2.0f, y + path.get_y() + path.get_h() / 2.0f, r, argb(startcolor, alpha(transform)), argb(endcolor, alpha(transform)), Shader.TileMode.CLAMP));
		return draw_path(x, y, path, transform, p);
	}

	public boolean fill_diagonal_gradient(int x, int y, VgPath path, VgTransform transform, Color startcolor, Color endcolor, int type) {
		// Type 1 runs from top right to bottom left, type 2 from bottom right to top left, type 3
		// from bottom left to top right, and any other value from top left to bottom right.
		if(type == 1) {
			return fill_gradient(x, y, path, transform, startcolor, endcolor, 1, 0, 0, 1);
		}
		if(type == 2) {
			return fill_gradient(x, y, path, transform, startcolor, endcolor, 1, 1, 0, 0);
		}
		if(type == 3) {
			return fill_gradient(x, y, path, transform, startcolor, endcolor, 0, 1, 1, 0);
		}
		return fill_gradient(x, y, path, transform, startcolor, endcolor, 0, 0, 1, 1);
	}

	/**
	 * Makes the path's area fully transparent.
	 */
	public boolean clear(int x, int y, VgPath path, VgTransform transform) {
		Paint p = new Paint();
		// CLEAR sets the covered pixels to transparent, and this paint has no anti-aliasing.
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		return draw_path(x, y, path, transform, p);
	}

	/**
	 * Limits later drawing to the path, within any earlier clip, until clip_clear.
	 */
	public boolean clip(int x, int y, VgPath path, VgTransform transform) {
		if(path == null) {
			return false;
		}
		// The save comes first so that clip_clear can undo the clip, and clipPath intersects with
		// any clip already in place.
		canvas.save();
		clips++;
		canvas.clipPath(to_path(x, y, path, transform));
		return true;
	}

	public boolean clip_clear() {
		// Only the saves opened by clip are restored here.
		for(; clips > 0; clips--) {
			canvas.restore();
		}
		return true;
	}

	public boolean stroke(int x, int y, VgPath path, VgTransform transform, Color color, int line_width, int line_style) {
		if(color == null) {
			return false;
		}
		Paint p = paint(color, transform);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(line_width);
		return draw_path(x, y, path, transform, p);
	}

	public boolean draw_graphic(int x, int y, VgTransform transform, Image graphic) {
		// Only AndroidBitmapImage images can be drawn, and anything else returns false.
		Bitmap bm = (graphic instanceof AndroidBitmapImage) ? ((AndroidBitmapImage)graphic).get_android_bitmap() : null;
		if(bm == null) {
			return false;
		}
		Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
		p.setAlpha((int)(255 * alpha(transform)));
		canvas.save();
		// The pivot is the centre of the bitmap placed at x, y.
		canvas.concat(matrix(transform, x + bm.getWidth() / 2.0f, y + bm.getHeight() / 2.0f));
		canvas.drawBitmap(bm, x, y, p);
		canvas.restore();
		return true;
	}

	public boolean draw_text(int x, int y, VgTransform transform, TextLayout text) {
		if((text instanceof AndroidTextLayout) == false) {
			return false;
		}
		AndroidTextLayout tl = (AndroidTextLayout)text;
		canvas.save();
		// The pivot is the centre of the padded text box.
		canvas.concat(matrix(transform, x + (float)tl.get_width() / 2.0f, y + (float)tl.get_height() / 2.0f));
		tl.draw(canvas, x, y, alpha(transform));
		canvas.restore();
		return true;
	}
}
