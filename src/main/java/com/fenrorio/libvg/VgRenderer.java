/*
 * Replays a collection of libgui drawing operations onto a VgContext. The two private converters
 * turn each operation's Shape into a VgPath and its Transform into a fresh VgTransform, and the
 * operation's position is shifted by the caller's x, y offset. Positions, sizes and radii are cast
 * to int, so fractional values are truncated toward zero, for example 2.7 to 2 and -2.7 to -2. The
 * results of the context calls are ignored, and operations of unrecognised types are skipped, so
 * rendering continues past them.
 */
package com.fenrorio.libvg;

import com.fenrorio.libgui.CircleShape;
import com.fenrorio.libgui.ClearOperation;
import com.fenrorio.libgui.ClipClearOperation;
import com.fenrorio.libgui.ClipOperation;
import com.fenrorio.libgui.CustomShape;
import com.fenrorio.libgui.CustomShapeElement;
import com.fenrorio.libgui.DrawObjectOperation;
import com.fenrorio.libgui.FillColorOperation;
import com.fenrorio.libgui.FillGradientOperation;
import com.fenrorio.libgui.Image;
import com.fenrorio.libgui.RectangleShape;
import com.fenrorio.libgui.RoundedRectangleShape;
import com.fenrorio.libgui.Shape;
import com.fenrorio.libgui.StrokeOperation;
import com.fenrorio.libgui.TextLayout;
import com.fenrorio.libgui.Transform;

import eq.api.Collection;
import eq.api.Iterator;
import eq.api.IteratorStatic;

public class VgRenderer extends eq.api.Object
{
	/**
	 * A null Transform yields null, which the context then receives; otherwise each call builds a
	 * new VgTransform that copies scale, rotation, alpha and both flips.
	 */
	private final static VgTransform com_fenrorio_libvg_VgRenderer_as_vg_transform(Transform obj) {
		if(obj == null) {
			return null;
		}
		else {
			VgTransform tr = new VgTransform();
			tr.set_scale_x(obj.get_scale_x());
			tr.set_scale_y(obj.get_scale_y());
			tr.set_rotate_angle(obj.get_rotate_angle());
			tr.set_alpha(obj.get_alpha());
			tr.set_flip_horizontal(obj.get_flip_horizontal());
			tr.set_flip_vertical(obj.get_flip_vertical());
			return tr;
		}
	}

	/**
	 * Maps each known Shape type to the matching VgPath; RoundedRectangleShape is tested before
	 * RectangleShape, so a shape that is both keeps its radius.
	 */
	private final static VgPath com_fenrorio_libvg_VgRenderer_as_vg_path(Shape shape) {
		if(shape == null) {
			return null;
		}
		else if(shape instanceof CircleShape) {
			CircleShape cs = (CircleShape)shape;
			return VgPathCircle.com_fenrorio_libvg_VgPathCircle_create((int)cs.get_xc(), (int)cs.get_yc(), (int)cs.get_radius());
		}
		else if(shape instanceof RoundedRectangleShape) {
			RoundedRectangleShape rs = (RoundedRectangleShape)shape;
			return VgPathRoundedRectangle.com_fenrorio_libvg_VgPathRoundedRectangle_create((int)rs.get_x(), (int)rs.get_y(), (int)rs.get_width(), (int)rs.get_height(), (int)rs.get_radius());
		}
		else if(shape instanceof RectangleShape) {
			RectangleShape rs = (RectangleShape)shape;
			return VgPathRectangle.com_fenrorio_libvg_VgPathRectangle_create((int)rs.get_x(), (int)rs.get_y(), (int)rs.get_width(), (int)rs.get_height());
		}
		else if(shape instanceof CustomShape) {
			CustomShape rs = (CustomShape)shape;
			// A custom shape is rebuilt step by step through line, curve and arc, which keeps the
			// element order and invalidates the cached bounds of the new path.
			VgPathCustom vp = VgPathCustom.com_fenrorio_libvg_VgPathCustom_create((int)rs.get_start_x(), (int)rs.get_start_y());
			Iterator it = rs.iterate();
			while(true) {
				eq.api.Object next = it.next();
				CustomShapeElement cse = (next instanceof CustomShapeElement) ? (CustomShapeElement)next : null;
				// The first null or non-element value from the iterator ends the copy; elements
				// with an unknown operation are skipped without stopping it.
				if(cse == null) {
					break;
				}
				else if(cse.get_operation() == CustomShapeElement.OP_LINE) {
					vp.line((int)cse.get_x1(), (int)cse.get_y1());
				}
				else if(cse.get_operation() == CustomShapeElement.OP_CURVE) {
					vp.curve((int)cse.get_x1(), (int)cse.get_y1(), (int)cse.get_x2(), (int)cse.get_y2(), (int)cse.get_x3(), (int)cse.get_y3());
				}
				else if(cse.get_operation() == CustomShapeElement.OP_ARC) {
					vp.arc((int)cse.get_x1(), (int)cse.get_y1(), (int)cse.get_radius(), cse.get_angle1(), cse.get_angle2());
				}
			}
			return vp;
		}
		// Any other shape type gives a null path, which is passed on to the context as it is.
		return null;
	}

	public static final void com_fenrorio_libvg_VgRenderer_render_to_vg_context(Collection ops, VgContext ctx, int x, int y) {
		// With no context or no operations, nothing is drawn.
		if((ctx == null) || (ops == null)) {
			return;
		}
		Iterator it = IteratorStatic.eq_api_IteratorStatic_for_object((eq.api.Object)ops);
		if(it != null) {
			// The next item is fetched before the current one is dispatched, so the loop ends at
			// the first null from next; an item that is not an eq.api.Object leaves op null and
			// matches no branch.
			Object current = it.next();
			while(current != null) {
				Object op = null;
				if(current instanceof eq.api.Object) { op = current; }
				current = it.next();
				if(op instanceof FillColorOperation) {
					FillColorOperation fco = (FillColorOperation)op;
					// The caller's offset is added to the operation's own position and the sum is
					// then cast, so an offset x of 10 with an operation at 5 draws at 15.
					ctx.fill_color((int)(x+fco.get_x()), (int)(y+fco.get_y()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_path(fco.get_shape()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_transform(fco.get_transform()), fco.get_color());
				}
				else if(op instanceof ClearOperation) {
					ClearOperation oo = (ClearOperation)op;
					ctx.clear((int)(x+oo.get_x()), (int)(y+oo.get_y()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_path(oo.get_shape()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_transform(oo.get_transform()));
				}
				else if(op instanceof ClipClearOperation) {
					ctx.clip_clear();
				}
				else if(op instanceof ClipOperation) {
					ClipOperation oo = (ClipOperation)op;
					ctx.clip((int)(x+oo.get_x()), (int)(y+oo.get_y()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_path(oo.get_shape()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_transform(oo.get_transform()));
				}
				else if(op instanceof DrawObjectOperation) {
					DrawObjectOperation oo = (DrawObjectOperation)op;
					// Only Image and TextLayout objects are drawn; any other object, or null, is
					// ignored.
					Object ob = oo.get_object();
					if(ob instanceof Image) {
						ctx.draw_graphic((int)(x+oo.get_x()), (int)(y+oo.get_y()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_transform(oo.get_transform()), (Image)ob);
					}
					else if(ob instanceof TextLayout) {
						ctx.draw_text((int)(x+oo.get_x()), (int)(y+oo.get_y()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_transform(oo.get_transform()), (TextLayout)ob);
					}
				}
				else if(op instanceof FillGradientOperation) {
					FillGradientOperation oo = (FillGradientOperation)op;
					// The gradient type picks the context method; a type that matches none of the
					// six constants draws nothing.
					if(oo.get_type() == FillGradientOperation.VERTICAL) {
						ctx.fill_vertical_gradient((int)(x+oo.get_x()), (int)(y+oo.get_y()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_path(oo.get_shape()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_transform(oo.get_transform()), oo.get_color1(), oo.get_color2());
					}
					else if(oo.get_type() == FillGradientOperation.HORIZONTAL) {
						ctx.fill_horizontal_gradient((int)(x+oo.get_x()), (int)(y+oo.get_y()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_path(oo.get_shape()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_transform(oo.get_transform()), oo.get_color1(), oo.get_color2());
					}
					else if(oo.get_type() == FillGradientOperation.RADIAL) {
						// The gradient radius is truncated to int and passed as the clip radius.
						ctx.fill_radial_gradient((int)(x+oo.get_x()), (int)(y+oo.get_y()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_path(oo.get_shape()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_transform(oo.get_transform()), (int)oo.get_radius(), oo.get_color1(), oo.get_color2());
					}
					else if(oo.get_type() == FillGradientOperation.DIAGONAL_TLBR) {
						// The four diagonal constants map to the context's type values 0 to 3 in
						// this order.
						ctx.fill_diagonal_gradient((int)(x+oo.get_x()), (int)(y+oo.get_y()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_path(oo.get_shape()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_transform(oo.get_transform()), oo.get_color1(), oo.get_color2(), 0);
					}
					else if(oo.get_type() == FillGradientOperation.DIAGONAL_TRBL) {
						ctx.fill_diagonal_gradient((int)(x+oo.get_x()), (int)(y+oo.get_y()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_path(oo.get_shape()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_transform(oo.get_transform()), oo.get_color1(), oo.get_color2(), 1);
					}
					else if(oo.get_type() == FillGradientOperation.DIAGONAL_BRTL) {
						ctx.fill_diagonal_gradient((int)(x+oo.get_x()), (int)(y+oo.get_y()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_path(oo.get_shape()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_transform(oo.get_transform()), oo.get_color1(), oo.get_color2(), 2);
					}
					else if(oo.get_type() == FillGradientOperation.DIAGONAL_BLTR) {
						ctx.fill_diagonal_gradient((int)(x+oo.get_x()), (int)(y+oo.get_y()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_path(oo.get_shape()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_transform(oo.get_transform()), oo.get_color1(), oo.get_color2(), 3);
					}
				}
				else if(op instanceof StrokeOperation) {
					StrokeOperation oo = (StrokeOperation)op;
					// The stroke width is truncated to int, and the line style is always 0.
					ctx.stroke((int)(x+oo.get_x()), (int)(y+oo.get_y()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_path(oo.get_shape()), VgRenderer.com_fenrorio_libvg_VgRenderer_as_vg_transform(oo.get_transform()), oo.get_color(), (int)oo.get_width(), 0);
				}
			}
		}
	}

}
