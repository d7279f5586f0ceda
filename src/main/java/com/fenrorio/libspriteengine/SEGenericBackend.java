/*
 * Backend built on a libgui Frame. Every layer and sprite is a Surface created in the frame (cast
 * to a SurfaceContainer) and wrapped in a MyElement subclass that caches position and rotation.
 * set_frame must run first, because it also builds the resource cache that sprites use to look up
 * textures and render text. start stores the scene and makes a TimerGameLoop at rate 60 for it;
 * stop and cleanup end that loop and drop the scene. Layers nest by creating child surfaces in the
 * same container, positioned below the parent's helper surface.
 */
package com.fenrorio.libspriteengine;

import eq.api.StringStatic;

public class SEGenericBackend extends eq.api.Object implements SEElementContainer, SEBackend
{
	public SEGenericBackend() {
	}

	private com.fenrorio.libgui.Frame frame = null;
	private SEResourceCache resource_cache = null;
	private SEScene sescene = null;
	private SEGameLoop gameloop = null;

	/**
	 * Goes through set_frame so the resource cache is built together with the frame.
	 */
	public final static SEGenericBackend com_fenrorio_libspriteengine_SEGenericBackend_instance(com.fenrorio.libgui.Frame frame) {
		return new SEGenericBackend().set_frame(frame);
	}

	/**
	 * Wraps one Surface and its container. Once it is removed, both are null: setters do nothing,
	 * and width, height, scale and alpha read 0, while get_x, get_y and get_rotation keep their
	 * last values.
	 */
	private static class MyElement extends eq.api.Object implements SEElement
	{
		public MyElement() {
		}

		private SEResourceCache rsc = null;
		private com.fenrorio.libgui.Surface surface = null;
		private com.fenrorio.libgui.SurfaceContainer surface_container = null;
		private double x = 0, y = 0, rotation = 0;

		public double get_x() {
			return x;
		}

		public double get_y() {
			return y;
		}

		public double get_width() {
			// Width is read from the surface, cast to libgui Size, rather than cached.
			return (surface == null ? 0 : ((com.fenrorio.libgui.Size)surface).get_width());
		}

		public double get_height() {
			return (surface == null ? 0 : ((com.fenrorio.libgui.Size)surface).get_height());
		}

		public void move(double x, double y) {
			// Position is recorded only when a surface exists to move, which keeps x and y in step
			// with what is shown.
			if(surface != null) {
				surface.move(x, y);
				this.x = x;
				this.y = y;
			}
		}

		public final void set_scale(double s) {
			if(surface != null) {
				surface.set_scale(s);
			}
		}

		public void set_alpha(double f) {
			if(surface != null) {
				surface.set_alpha(f);
			}
		}

		public void set_rotation(double a) {
			if(surface != null) {
				surface.set_rotation_angle(a);
				rotation = a;
			}
		}

		public final double get_scale() {
			return (surface == null ? 0 : surface.get_scale());
		}

		public double get_alpha() {
			return (surface == null ? 0 : surface.get_alpha());
		}

		public double get_rotation() {
			return rotation;
		}

		public void remove_from_container() {
			// Guarded, so a second call is a no-op once the references are cleared.
			if(surface != null && surface_container != null) {
				surface_container.remove_surface(surface);
				surface = null;
				surface_container = null;
			}
		}

		public final MyElement set_rsc(SEResourceCache v) {
			rsc = v;
			return this;
		}

		public final SEResourceCache get_rsc() {
			return rsc;
		}

		public final MyElement set_surface(com.fenrorio.libgui.Surface v) {
			surface = v;
			return this;
		}

		public final com.fenrorio.libgui.Surface get_surface() {
			return surface;
		}

		public final MyElement set_surface_container(com.fenrorio.libgui.SurfaceContainer v) {
			surface_container = v;
			return this;
		}

		public final com.fenrorio.libgui.SurfaceContainer get_surface_container() {
			return surface_container;
		}
	}

	private static class MyLayer extends MyElement implements SELayer, SEElementContainer
	{
		public MyLayer() {
		}

		// children of the layer are placed below this surface
		private com.fenrorio.libgui.Surface helper_surface = null;

		/**
		 * Builds a layer from two surfaces. The first is a container surface, placed below the
		 * parent's helper or at the top when parent is null; the second is a helper surface inside
		 * it. Returns null when the container is null or either surface cannot be created.
		 */
		public final static MyLayer com_fenrorio_libspriteengine_SEGenericBackend_MyLayer_create(com.fenrorio.libgui.SurfaceContainer container, MyLayer parent, SEResourceCache rsc) {
			MyLayer v = null;
			if(container != null) {
				com.fenrorio.libgui.SurfaceOptions opts = null;
				if(parent != null) {
					opts = com.fenrorio.libgui.SurfaceOptions.com_fenrorio_libgui_SurfaceOptions_below(parent.get_helper_surface());
				}
				else {
					opts = com.fenrorio.libgui.SurfaceOptions.com_fenrorio_libgui_SurfaceOptions_top();
				}
				opts.set_surface_type(com.fenrorio.libgui.SurfaceOptions.SURFACE_TYPE_CONTAINER);
				com.fenrorio.libgui.Surface surf = container.add_surface(opts);
				if(surf != null) {
					com.fenrorio.libgui.Surface helper_surface = container.add_surface(com.fenrorio.libgui.SurfaceOptions.com_fenrorio_libgui_SurfaceOptions_inside(surf));
					// Removing the container surface here means a failed create leaves nothing
					// behind in the container.
					if(helper_surface == null) {
						container.remove_surface(surf);
					}
					else {
						v = new MyLayer();
						v.set_rsc(rsc);
						v.set_surface(surf);
						v.set_helper_surface(helper_surface);
						v.set_surface_container(container);
					}
				}
			}
			return v;
		}

		/**
		 * Nothing to release here; removal goes through remove_from_container.
		 */
		public void cleanup() {
		}

		public SESprite add_sprite() {
			// Children use the same container as this layer, and the create call positions them
			// below its helper surface.
			return MySprite.com_fenrorio_libspriteengine_SEGenericBackend_MySprite_create(get_surface_container(), this, get_rsc());
		}

		public SESprite add_sprite_for_image(SEImage image) {
			MySprite sprite = MySprite.com_fenrorio_libspriteengine_SEGenericBackend_MySprite_create(get_surface_container(), this, get_rsc());
			if(sprite != null) {
				sprite.set_image(image);
			}
			return sprite;
		}

		public SESprite add_sprite_for_text(eq.api.String text, eq.api.String fontid) {
			MySprite sprite = MySprite.com_fenrorio_libspriteengine_SEGenericBackend_MySprite_create(get_surface_container(), this, get_rsc());
			if(sprite != null) {
				sprite.set_text(text, fontid);
			}
			return sprite;
		}

		public SESprite add_sprite_for_color(com.fenrorio.libgui.Color color, double width, double height) {
			MySprite sprite = MySprite.com_fenrorio_libspriteengine_SEGenericBackend_MySprite_create(get_surface_container(), this, get_rsc());
			if(sprite != null) {
				sprite.set_color(color, width, height);
			}
			return sprite;
		}

		public SELayer add_layer(double x, double y, double width, double height) {
			MyLayer layer = com_fenrorio_libspriteengine_SEGenericBackend_MyLayer_create(get_surface_container(), this, get_rsc());
			if(layer != null) {
				// Move happens before resize; both act on the new layer's container surface.
				layer.move(x, y);
				layer.resize(width, height);
			}
			return layer;
		}

		public void resize(double width, double height) {
			com.fenrorio.libgui.Surface surface = get_surface();
			if(surface != null) {
				surface.resize(width, height);
			}
		}

		@Override
		public void remove_from_container() {
			// The helper must go first: super.remove_from_container clears surface_container, and
			// after that this method could no longer reach the container to remove the helper.
			com.fenrorio.libgui.SurfaceContainer surface_container = get_surface_container();
			if(helper_surface != null && surface_container != null) {
				surface_container.remove_surface(helper_surface);
				helper_surface = null;
			}
			super.remove_from_container();
		}

		public final MyLayer set_helper_surface(com.fenrorio.libgui.Surface v) {
			helper_surface = v;
			return this;
		}

		public final com.fenrorio.libgui.Surface get_helper_surface() {
			return helper_surface;
		}
	}

	/**
	 * Sprite whose content comes from a resource id, an image, text or a solid color. Each setter
	 * stores its input and calls update_sprite_surface to redraw.
	 */
	private static class MySprite extends MyElement implements com.fenrorio.libgui.Renderable, SESprite
	{
		public MySprite() {
		}

		private com.fenrorio.libgui.Image image = null;
		private eq.api.String resource = null;
		private eq.api.String text = null;
		private eq.api.String fontid = null;
		private com.fenrorio.libgui.Color color = null;
		private double color_width = 0, color_height = 0;

		/**
		 * Same placement rule as layers, but with one plain surface and no helper. Returns null
		 * when the container is null or add_surface fails.
		 */
		public final static MySprite com_fenrorio_libspriteengine_SEGenericBackend_MySprite_create(com.fenrorio.libgui.SurfaceContainer container, MyLayer parent, SEResourceCache rsc) {
			MySprite v = null;
			if(container != null) {
				com.fenrorio.libgui.SurfaceOptions opts = null;
				if(parent != null) {
					opts = com.fenrorio.libgui.SurfaceOptions.com_fenrorio_libgui_SurfaceOptions_below(parent.get_helper_surface());
				}
				else {
					opts = com.fenrorio.libgui.SurfaceOptions.com_fenrorio_libgui_SurfaceOptions_top();
				}
				com.fenrorio.libgui.Surface surf = container.add_surface(opts);
				if(surf != null)
				{
					v = new MySprite();
					v.set_rsc(rsc);
					v.set_surface(surf);
					v.set_surface_container(container);
				}
			}
			return v;
		}

		public void set_color(com.fenrorio.libgui.Color color, double width, double height) {
			this.color = color;
			this.color_width = width;
			this.color_height = height;
			update_sprite_surface();
		}

		public void set_image(SEImage img) {
			// A texture that is already a libgui Image wins over get_image. The resource id is
			// kept too and, when non-empty, overrides both at redraw.
			if(img != null) {
				eq.api.Object texture = img.get_texture();
				image = (texture instanceof com.fenrorio.libgui.Image ? (com.fenrorio.libgui.Image)texture : null);
				if(image == null) {
					image = img.get_image();
				}
				resource = img.get_resource();
			}
			else {
				// Clearing the image leaves text and color as they were, so the redraw falls back
				// to them.
				image = null;
				resource = null;
			}
			update_sprite_surface();
		}

		public void set_text(eq.api.String text, eq.api.String fontid) {
			this.text = text;
			// A null fontid keeps the previous font, so text can change without restating it.
			if(fontid != null) {
				this.fontid = fontid;
			}
			update_sprite_surface();
		}

		/**
		 * Picks one source per redraw. A non-empty resource id loads its texture from the cache,
		 * replacing any stored image, and yields nothing when that texture is not a libgui Image.
		 * Otherwise non-empty text is rendered to an image; otherwise the stored image is used.
		 * Nothing happens without a resource cache.
		 */
		public final void update_sprite_surface() {
			SEResourceCache rsc = get_rsc();
			if(rsc != null) {
				com.fenrorio.libgui.Image img = image;
				if(StringStatic.eq_api_StringStatic_is_empty((eq.api.Object)resource) == false) {
					eq.api.Object texture = rsc.get_texture(resource);
					img = (texture instanceof com.fenrorio.libgui.Image ? (com.fenrorio.libgui.Image)texture : null);
				}
				else {
					if(StringStatic.eq_api_StringStatic_is_empty((eq.api.Object)text) == false) {
						img = rsc.create_image_for_text(text, fontid);
					}
				}
				com.fenrorio.libgui.Surface surface = get_surface();
				if(surface != null && surface instanceof com.fenrorio.libgui.Renderable) {
					// With no image, the color rectangle is drawn at color_width by color_height.
					// With no color either, the surface is cleared and shrunk to 0 by 0, so width
					// and height read 0.
					if(img == null) {
						if(color != null) {
							surface.resize(color_width, color_height);
							((com.fenrorio.libgui.Renderable)surface).render(
								eq.api.LinkedList.eq_api_LinkedList_create().add(new com.fenrorio.libgui.FillColorOperation().
								set_color(color).set_shape(com.fenrorio.libgui.RectangleShape.com_fenrorio_libgui_RectangleShape_create(0.0, 0.0, color_width, color_height))));
						}
						else {
							((com.fenrorio.libgui.Renderable)surface).render(null);
							surface.resize(0, 0);
						}
					}
					else {
						// Resizes only when the image size differs from the surface's current
						// size; for example, a 64x32 image on a 64x32 surface is drawn without
						// resizing.
						if(img.get_width() != get_width() || img.get_height() != get_height()) {
							surface.resize(img.get_width(), img.get_height());
						}
						((com.fenrorio.libgui.Renderable)surface).render(
							eq.api.LinkedList.eq_api_LinkedList_create().add(new com.fenrorio.libgui.DrawObjectOperation().set_object((eq.api.Object)img)));
					}
				}
			}
		}

		/**
		 * Forwards draw operations to the surface when it is Renderable; otherwise they are
		 * dropped.
		 */
		public void render(eq.api.Collection ops) {
			com.fenrorio.libgui.Surface surface = get_surface();
			if(surface != null && surface instanceof com.fenrorio.libgui.Renderable) {
				((com.fenrorio.libgui.Renderable)surface).render(ops);
			}
		}
	}

	/**
	 * Replaces the resource cache each time a frame is set; elements created earlier keep the
	 * cache they were given.
	 */
	public final SEGenericBackend set_frame(com.fenrorio.libgui.Frame frame) {
		this.frame = frame;
		resource_cache = SEResourceCache.com_fenrorio_libspriteengine_SEResourceCache_for_frame(frame);
		return this;
	}

	public SEGameLoop create_game_loop() {
		// Needs sescene to be set; start assigns it just before calling this.
		return (sescene == null ? null : TimerGameLoop.com_fenrorio_libspriteengine_TimerGameLoop_for_scene(sescene, 60));
	}

	public SEResourceCache get_resource_cache() {
		return resource_cache;
	}

	public boolean is_high_performance() {
		return false;
	}

	public void start(SEScene scene) {
		// stop also clears sescene, so the new scene is assigned after it.
		if(gameloop != null) {
			stop();
		}
		sescene = scene;
		gameloop = create_game_loop();
	}

	public void stop() {
		if(gameloop != null) {
			gameloop.stop();
			gameloop = null;
		}
		sescene = null;
	}

	public void cleanup() {
		stop();
	}

	public SESprite add_sprite() {
		// Top-level sprites: a null parent puts the surface at the top of the frame.
		return MySprite.com_fenrorio_libspriteengine_SEGenericBackend_MySprite_create((com.fenrorio.libgui.SurfaceContainer)frame, null, resource_cache);
	}

	public SESprite add_sprite_for_image(SEImage image) {
		MySprite sprite = MySprite.com_fenrorio_libspriteengine_SEGenericBackend_MySprite_create((com.fenrorio.libgui.SurfaceContainer)frame, null, resource_cache);
		if(sprite != null) {
			sprite.set_image(image);
		}
		return sprite;
	}

	public SESprite add_sprite_for_text(eq.api.String text, eq.api.String fontid) {
		MySprite sprite = MySprite.com_fenrorio_libspriteengine_SEGenericBackend_MySprite_create((com.fenrorio.libgui.SurfaceContainer)frame, null, resource_cache);
		if(sprite != null) {
			sprite.set_text(text, fontid);
		}
		return sprite;
	}

	public SESprite add_sprite_for_color(com.fenrorio.libgui.Color color, double width, double height) {
		MySprite sprite = MySprite.com_fenrorio_libspriteengine_SEGenericBackend_MySprite_create((com.fenrorio.libgui.SurfaceContainer)frame, null, resource_cache);
		if(sprite != null) {
			sprite.set_color(color, width, height);
		}
		return sprite;
	}

	public SELayer add_layer(double x, double y, double width, double height) {
		// Same as MyLayer.add_layer but with a null parent, so the layer goes on top of the frame.
		MyLayer layer = MyLayer.com_fenrorio_libspriteengine_SEGenericBackend_MyLayer_create((com.fenrorio.libgui.SurfaceContainer)frame, null, resource_cache);
		if(layer != null) {
			layer.move(x, y);
			layer.resize(width, height);
		}
		return layer;
	}
}
