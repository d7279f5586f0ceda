/*
 * Sprite entity that acts as a push button. Pointer events update two flags, pressed and
 * has_pointer, and each change calls update to pick the image for the new state. A press inside
 * the bounds sets pressed. A release inside the bounds while pressed sends data to the listener as
 * a click. Moving out of bounds, or a leave event, clears both flags.
 */
package com.fenrorio.libspriteengine;

public class SEButtonEntity extends SESpriteEntity implements SEPointerListener
{
	public SEButtonEntity() {
	}

	private SEMessageListener listener = null;
	private SEImage image_normal = null;
	private SEImage image_hover = null;
	private SEImage image_pressed = null;
	private eq.api.Object data = null;
	private boolean pressed = false;
	private boolean has_pointer = false;

	public final static SEButtonEntity com_fenrorio_libspriteengine_SEButtonEntity_for_image(SEImage img)
	{
		// Hover and pressed images are null, so every state falls back to the normal image.
		return com_fenrorio_libspriteengine_SEButtonEntity_for_images(img, null, null);
	}

	public final static SEButtonEntity com_fenrorio_libspriteengine_SEButtonEntity_for_images(SEImage normal, SEImage hover, SEImage pressed)
	{
		return new SEButtonEntity().set_image_normal(normal).set_image_hover(hover).set_image_pressed(pressed);
	}

	public final boolean get_pressed() {
		return pressed;
	}

	public final boolean get_has_pointer() {
		return has_pointer;
	}

	@Override
	public void initialize(SEResourceCache rsc) {
		super.initialize(rsc);
		// Runs after super.initialize, so the image for the current state is applied once the
		// parent's setup is done.
		update();
	}

	/**
	 * Chooses the image by state with fallbacks: pressed uses the pressed image, then hover, then
	 * normal; hovering uses hover, then normal; otherwise normal.
	 */
	private final void update() {
		if(pressed) {
			SEImage img = image_pressed;
			if(img == null) {
				img = image_hover;
			}
			if(img == null) {
				img = image_normal;
			}
			set_image(img);
		}
		else if(has_pointer) {
			SEImage img = image_hover;
			if(img == null) {
				img = image_normal;
			}
			set_image(img);
		}
		else {
			set_image(image_normal);
		}
	}

	public void on_pointer_enter(SEPointerInfo pi) {
		if(has_pointer == false) {
			has_pointer = true;
			update();
		}
	}

	public void on_pointer_leave(SEPointerInfo pi) {
		// Clears pressed as well, so a pointer leaving mid-press cancels the click that the
		// release would have sent.
		if(has_pointer || pressed) {
			has_pointer = false;
			pressed = false;
			update();
		}
	}

	@Override
	public void on_pointer_move(SEPointerInfo pi) {
		// Enter and leave are derived from bounds tests here, and the guards keep update from
		// running on moves that don't change state.
		if(pi.is_inside(get_x(), get_y(), get_width(), get_height())) {
			if(has_pointer == false) {
				on_pointer_enter(pi);
			}
		}
		else {
			if(has_pointer || pressed) {
				on_pointer_leave(pi);
			}
		}
	}

	@Override
	public void on_pointer_press(SEPointerInfo pi) {
		if(pressed == false && pi.is_inside(get_x(), get_y(), get_width(), get_height())) {
			pressed = true;
			update();
		}
	}

	@Override
	public void on_pointer_release(SEPointerInfo pi) {
		if(pressed && pi.is_inside(get_x(), get_y(), get_width(), get_height())) {
			// The click fires before pressed is cleared, so a listener calling get_pressed still
			// sees true.
			on_pointer_click(pi);
			pressed = false;
			update();
		}
	}

	public void on_pointer_click(SEPointerInfo pi) {
		if(listener != null) {
			listener.on_message(data);
		}
	}

	public final SEButtonEntity set_listener(SEMessageListener v) {
		listener = v;
		return this;
	}

	public final SEMessageListener get_listener() {
		return listener;
	}

	public final SEButtonEntity set_image_normal(SEImage v) {
		image_normal = v;
		return this;
	}

	public final SEImage get_image_normal() {
		return image_normal;
	}

	public final SEButtonEntity set_image_hover(SEImage v) {
		image_hover = v;
		return this;
	}

	public final SEImage get_image_hover() {
		return image_hover;
	}

	public final SEButtonEntity set_image_pressed(SEImage v) {
		image_pressed = v;
		return this;
	}

	public final SEImage get_image_pressed() {
		return image_pressed;
	}

	public final SEButtonEntity set_data(eq.api.Object v) {
		data = v;
		return this;
	}

	public final eq.api.Object get_data() {
		return data;
	}
}
