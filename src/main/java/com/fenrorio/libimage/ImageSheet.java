/*
 * Cuts a sheet image into a grid of equally sized frames, optionally resizing each one.
 * Configuration is set through the chained setters, and then to_images derives the frame size or
 * the grid counts from the sheet size and walks the grid. The configured cols and rows only matter
 * when the frame width or height is not set.
 */
package com.fenrorio.libimage;

import com.fenrorio.libgui.Image;

import eq.api.Array;
import eq.api.ArrayStatic;

public class ImageSheet extends eq.api.Object
{
	private Image sheet = null;
	private int cols = -1;
	private int rows = -1;
	private int source_skip_x = 0;
	private int source_skip_y = 0;
	private int source_image_width = -1;
	private int source_image_height = -1;
	private int max_images = -1;
	
	/**
	 * Returns null when no sheet is set, but an empty array when the grid yields no frames. For
	 * example, a sheet 100 wide with source_skip_x 4 and cols 3 gives frames (100-4)/3 = 32 pixels
	 * wide.
	 */
	public final Array to_images(int resize_to_width, int resize_to_height) {
		if(sheet!=null) {
			// Local copies keep the derived counts out of the fields, so repeated calls start from
			// the same configuration.
			int cols = this.cols;
			int rows = this.rows;
			int fwidth = source_image_width;
			if(fwidth<1) {
				fwidth = (int)((sheet.get_width() - source_skip_x) / cols);
			}
			else {
				// An explicit frame width overrides the configured cols, and integer division
				// drops leftover pixels: width 100, skip 4 and frame width 30 give 96/30 = 3
				// columns.
				cols = (int)((sheet.get_width() - source_skip_x) / fwidth);
			}
			int fheight = source_image_height;
			if(fheight<1) {
				fheight = (int)((sheet.get_height() - source_skip_y) / rows);
			}
			else {
				rows = (int)((sheet.get_height() - source_skip_y) / fheight);
			}
			Array frames = ArrayStatic.eq_api_ArrayStatic_create(0);
			// Frames are produced row by row, left to right, so index 0 is the top-left cell.
			for(int y=0; y<rows; y++) {
				for(int x=0; x<cols; x++) {
					Image img = sheet.crop(source_skip_x + x * fwidth, source_skip_y + y * fheight, fwidth, fheight);
					// Frames are resized only when both target dimensions are positive; otherwise
					// each keeps the cropped size.
					if(resize_to_width > 0 && resize_to_height > 0) {
						img = img.resize(resize_to_width, resize_to_height);
					}
					frames.add((eq.api.Object)img);
					// A positive max_images stops the walk early; for example, a limit of 5 on a
					// 3x3 grid returns the first row plus two frames of the second.
					if(max_images > 0 && frames.count() >= max_images) {
						return frames;
					}
				}
			}
			return frames;
		}
		return null;
	}

  public final ImageSheet set_sheet(Image v) { sheet = v; return this; }
  public final Image get_sheet() { return sheet; }
  public final ImageSheet set_cols(int v) { cols = v; return this; }
  public final int get_cols() { return cols; }
  public final ImageSheet set_rows(int v) { rows = v; return this; }
  public final int get_rows() { return rows; }
  public final ImageSheet set_source_skip_x(int v) { source_skip_x = v; return this; }
  public final int get_source_skip_x() { return source_skip_x; }
  public final ImageSheet set_source_skip_y(int v) { source_skip_y = v; return this; }
  public final int get_source_skip_y() { return source_skip_y; }
  public final ImageSheet set_source_image_width(int v) { source_image_width = v; return this; }
  public final int get_source_image_width() { return source_image_width; }
  public final ImageSheet set_source_image_height(int v) { source_image_height = v; return this; }
  public final int get_source_image_height() { return source_image_height; }
  public final ImageSheet set_max_images(int v) { max_images = v; return this; }
  public final int get_max_images() { return max_images; }
}
