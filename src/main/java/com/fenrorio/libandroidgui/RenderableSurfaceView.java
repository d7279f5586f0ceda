/*
 * Holds the latest operation list from render and draws it in onDraw onto an AndroidVgContext
 * after clearing the view's full area. While legacy alpha is active and alpha is below 0.05, no
 * invalidation or drawing happens; a flag is set instead.
 */
package com.fenrorio.libandroidgui;

import android.content.Context;
import android.graphics.Canvas;

import com.fenrorio.libgui.Renderable;
import com.fenrorio.libvg.VgPathRectangle;
import com.fenrorio.libvg.VgRenderer;

import eq.api.Collection;

public class RenderableSurfaceView extends SurfaceView implements Renderable
{
	private Collection ops = null;

	public RenderableSurfaceView(Context ctx) {
		super(ctx);
	}

	@Override
	public void render(Collection ops) {
		// Kept so every later onDraw can repaint the same operations.
		this.ops = ops;
		if(helper.legacy_alpha && (helper.alpha < 0.05)) {
			helper.legacy_alpha_render = true;
		}
		else {
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if(helper.legacy_alpha && (helper.alpha < 0.05)) {
			return;
		}
		AndroidVgContext ctx = new AndroidVgContext(canvas);
		// Clearing the whole view first keeps the previous frame from showing through.
		ctx.clear(0, 0, VgPathRectangle.com_fenrorio_libvg_VgPathRectangle_create(0, 0, (int)get_width(),
							 (int)get_height()), null);
		VgRenderer.com_fenrorio_libvg_VgRenderer_render_to_vg_context(ops,
			ctx, 0, 0);
	}
}
