/*
 * Describes an image by one of three sources: a resource id, a libgui Image or a ready texture.
 * Each factory sets just one of them, and as_texture resolves them through a resource cache.
 */
package com.fenrorio.libspriteengine;

public class SEImage extends eq.api.Object
{
	public SEImage() {
	}

	private eq.api.String resource = null;
	private com.fenrorio.libgui.Image image = null;
	private eq.api.Object texture = null;

	public final static SEImage com_fenrorio_libspriteengine_SEImage_for_resource(eq.api.String id) {
		return new SEImage().set_resource(id);
	}

	public final static SEImage com_fenrorio_libspriteengine_SEImage_for_image(com.fenrorio.libgui.Image image) {
		return new SEImage().set_image(image);
	}

	public final static SEImage com_fenrorio_libspriteengine_SEImage_for_texture(eq.api.Object txt) {
		return new SEImage().set_texture(txt);
	}

	/**
	 * Resolution order: the stored texture; else, with a cache, the image converted by
	 * image_to_texture; else the resource looked up by id. Without a cache, only the stored
	 * texture can come back, possibly null.
	 */
	public final eq.api.Object as_texture(SEResourceCache rsc)
	{
		eq.api.Object txt = get_texture();
		if(txt == null && rsc != null) {
			com.fenrorio.libgui.Image img = get_image();
			if(img != null) {
				txt = rsc.image_to_texture(img);
			}
			if(txt == null) {
				txt = rsc.get_texture(get_resource());
			}
		}
		return txt;
	}

	public final SEImage set_resource(eq.api.String v) {
		resource = v;
		return this;
	}

	public final eq.api.String get_resource() {
		return resource;
	}

	public final SEImage set_image(com.fenrorio.libgui.Image v) {
		image = v;
		return this;
	}

	public final com.fenrorio.libgui.Image get_image() {
		return image;
	}

	public final SEImage set_texture(eq.api.Object v) {
		texture = v;
		return this;
	}

	public final eq.api.Object get_texture() {
		return texture;
	}
}
