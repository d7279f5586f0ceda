/*
 * Wraps a scene sprite in an entity that can be set up before the sprite exists. The initial
 * setters record image, text, color, size, position, rotation and alpha. initialize then gets a
 * sprite from the element container when one is set, otherwise from the entity's scene, and
 * replays that state onto it. Until initialize creates the sprite, the SESprite and SEElement
 * methods do nothing and the getters report zero. An optional image sheet steps the sprite through
 * textures, one frame per next_frame call.
 */
package com.fenrorio.libspriteengine;

import com.fenrorio.libgui.Color;
import com.fenrorio.libgui.Position;
import com.fenrorio.libgui.PositionStatic;

import eq.api.Array;

public class SESpriteEntity extends SEEntity implements SESprite, SEElement
{
	/**
	 * The live sprite that every forwarding method acts on; it stays null until initialize assigns
	 * it.
	 */
	private SESprite sprite = null;
	private Position initial_position = null;
	private SEImage initial_image = null;
	private eq.api.String initial_text = null;
	private eq.api.String initial_font = null;
	private Color initial_color = null;
	private double initial_width = 0.0;
	private double initial_height = 0.0;
	private double initial_rotation = 0.0;
	private double initial_alpha = 1.0;
	private SEElementContainer container = null;

	public static final SESpriteEntity com_fenrorio_libspriteengine_SESpriteEntity_for_image(SEImage img)
	{
		return new SESpriteEntity().set_initial_image(img);
	}

	public static final SESpriteEntity com_fenrorio_libspriteengine_SESpriteEntity_for_text(eq.api.String text, eq.api.String fontid)
	{
		return new SESpriteEntity().set_initial_text(text).set_initial_font(fontid);
	}

	/**
	 * Width and height only take effect in the color form; initialize passes them to set_color
	 * along with the color.
	 */
	public static final SESpriteEntity com_fenrorio_libspriteengine_SESpriteEntity_for_color(Color color, double width, double height)
	{
		return new SESpriteEntity().set_initial_color(color).set_initial_width(width).set_initial_height(height);
	}
	/**
	 * Textures cycled by next_frame; current_frame is the index of the texture shown, and is -1
	 * before the first advance.
	 */
	private Array image_sheet = null;
	private int current_frame = -1;

	public final SESpriteEntity set_image_sheet(Array imgs)
	{
		image_sheet = imgs;
		// Resetting to -1 makes the next_frame call that follows show index 0.
		current_frame = -1;
		next_frame();
		return this;
	}

	public final boolean next_frame()
	{
		boolean ret;
		// Advances with wraparound: with three textures, index 2 goes to 3, which is not below the
		// count, so it wraps to 0. Before initialize the index still advances, but set_image does
		// nothing.
		if((image_sheet != null) && (image_sheet.count() >= 1)) {
			current_frame++;
			if(current_frame >= image_sheet.count()) {
				current_frame = 0;
			}
			set_image(SEImage.com_fenrorio_libspriteengine_SEImage_for_texture(image_sheet.get(current_frame)));
			ret = true;
		}
		else {
			// An empty or missing sheet clears the image and reports false.
			set_image(null);
			ret = false;
		}
		return(ret);
	}

	public final SESpriteEntity set_xy(double x, double y)
	{
		// The position is kept so initialize can reapply it, because move does nothing until the
		// sprite exists.
		initial_position = PositionStatic.com_fenrorio_libgui_PositionStatic_instance(x, y);
		move(x, y);
		return this;
	}

	public SESprite create_sprite()
	{
		// A container takes precedence over the scene; with neither, the result is null.
		if(container != null) {
			return container.add_sprite();
		}
		else {
			SEScene scene = get_scene();
			return((scene == null) ? null : scene.add_sprite());
		}
	}

	public void initialize(SEResourceCache rsc)
	{
		super.initialize(rsc);
		sprite = create_sprite();
		// Only one visual source is applied, checked in the order image, text, color.
		if(initial_image != null) {
			sprite.set_image(initial_image);
		}
		else if(initial_text != null) {
			sprite.set_text(initial_text, initial_font);
		}
		else if(initial_color != null) {
			sprite.set_color(initial_color, initial_width, initial_height);
		}
		// Position, rotation and alpha are replayed here because the setters called earlier had no
		// sprite to act on. Rotation and alpha are always sent, with defaults of 0 and 1.
		if(initial_position != null) {
			move(initial_position.get_x(), initial_position.get_y());
		}
		set_rotation(initial_rotation);
		set_alpha(initial_alpha);
	}

	public void cleanup()
	{
		super.cleanup();
		if(sprite != null) {
			// Keeps whatever the removal helper returns when it is a sprite, or null otherwise.
			sprite = SESpriteStatic.com_fenrorio_libspriteengine_SESpriteStatic_remove(sprite);
		}
	}

	// SpriteEntity API
	public final boolean is_inside(SEPointerInfo pi)
	{
		boolean ret = false;
		if(pi != null) {
			int x = pi.get_x();
			int y = pi.get_y();
			// The bounds are half-open: with x 10 and width 5, pointer x 10 through 14 is inside
			// and 15 is not.
			if((x >= get_x()) && (x < get_x() + get_width()) && (y >= get_y()) && (y < get_y() + get_height())) {
				ret = true;
			}
		}
		return(ret);
	}

	// SESprite API
	public void set_image(SEImage image) {
		if(sprite != null) {
			sprite.set_image(image);
		}
	}

	public void set_text(eq.api.String text, eq.api.String fontname) {
		if(sprite != null) {
			sprite.set_text(text, fontname);
		}
	}

	public void set_color(Color color, double width, double height) {
		if(sprite != null) {
			sprite.set_color(color, width, height);
		}
	}

	// SEElement API
	public void move(double x, double y) {
		if(sprite != null) {
			sprite.move(x, y);
		}
	}

	public void set_rotation(double angle) {
		if(sprite != null) {
			sprite.set_rotation(angle);
		}
	}

	public void set_alpha(double alpha) {
		if(sprite != null) {
			sprite.set_alpha(alpha);
		}
	}

	public double get_x() {
		return((sprite == null) ? 0.0 : sprite.get_x());
	}

	public double get_y() {
		return((sprite == null) ? 0.0 : sprite.get_y());
	}

	public double get_width() {
		return((sprite == null) ? 0.0 : sprite.get_width());
	}

	public double get_height() {
		return((sprite == null) ? 0.0 : sprite.get_height());
	}

	public double get_rotation() {
		return((sprite == null) ? 0.0 : sprite.get_rotation());
	}

	/**
	 * With no sprite this reports 0.0, not the initial alpha default of 1.0.
	 */
	public double get_alpha() {
		return((sprite == null) ? 0.0 : sprite.get_alpha());
	}

	public void remove_from_container() {
		// Removal from a container goes through the inherited entity removal.
		remove_entity();
	}

	/**
	 * Unlike set_xy, this only records the position; nothing moves until initialize.
	 */
	public final SESpriteEntity set_initial_position(Position v)
	{
		initial_position = v;
		return this;
	}

	public final Position get_initial_position()
	{
		return(initial_position);
	}

	public final SESpriteEntity set_initial_image(SEImage v)
	{
		initial_image = v;
		return this;
	}

	public final SEImage get_initial_image()
	{
		return(initial_image);
	}

	public final SESpriteEntity set_initial_text(eq.api.String v)
	{
		initial_text = v;
		return this;
	}

	public final eq.api.String get_initial_text()
	{
		return(initial_text);
	}

	public final SESpriteEntity set_initial_font(eq.api.String v)
	{
		initial_font = v;
		return this;
	}

	public final eq.api.String get_initial_font()
	{
		return(initial_font);
	}

	public final SESpriteEntity set_initial_color(Color v)
	{
		initial_color = v;
		return this;
	}

	public final Color get_initial_color()
	{
		return(initial_color);
	}

	public final SESpriteEntity set_initial_width(double v)
	{
		initial_width = v;
		return this;
	}

	public final double get_initial_width()
	{
		return(initial_width);
	}

	public final SESpriteEntity set_initial_height(double v)
	{
		initial_height = v;
		return this;
	}

	public final double get_initial_height()
	{
		return(initial_height);
	}

	public final SESpriteEntity set_initial_rotation(double v)
	{
		initial_rotation = v;
		return this;
	}

	public final double get_initial_rotation()
	{
		return(initial_rotation);
	}

	public final SESpriteEntity set_initial_alpha(double v)
	{
		initial_alpha = v;
		return this;
	}

	public final double get_initial_alpha()
	{
		return(initial_alpha);
	}

	public final SESpriteEntity set_container(SEElementContainer v)
	{
		container = v;
		return this;
	}

	public final SEElementContainer get_container()
	{
		return(container);
	}
}
