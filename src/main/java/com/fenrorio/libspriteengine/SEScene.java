/*
 * Connects a GUI frame to a sprite engine backend: once the frame has a positive width and height,
 * it creates or reuses a backend and calls the subclass hook initialize with the backend's
 * resource cache. Entities are kept in a list and ticked through tick() and update(). GUI key and
 * pointer events update key and pointer state, and pointer events are passed to the entities that
 * are pointer listeners. Scene switches and end requests are only flagged when made, and tick
 * carries them out after the entities have updated. Sprite and layer creation goes to the backend
 * and yields null until a backend exists.
 */
package com.fenrorio.libspriteengine;

import com.fenrorio.libgui.Color;
import com.fenrorio.libgui.Frame;
import com.fenrorio.libgui.FrameController;
import com.fenrorio.libgui.FrameResizeEvent;
import com.fenrorio.libgui.KeyPressEvent;
import com.fenrorio.libgui.KeyReleaseEvent;
import com.fenrorio.libgui.Length;
import com.fenrorio.libgui.PointerLeaveEvent;
import com.fenrorio.libgui.PointerMoveEvent;
import com.fenrorio.libgui.PointerPressEvent;
import com.fenrorio.libgui.PointerReleaseEvent;
import com.fenrorio.libgui.Scene;
import com.fenrorio.libgui.SceneController;
import com.fenrorio.libgui.SceneEndListener;
import com.fenrorio.libgui.Size;
import com.fenrorio.libgui.SizeStatic;
import com.fenrorio.libos.SystemClock;
import com.fenrorio.libos.SystemEnvironment;

import eq.api.Collection;
import eq.api.HashTable;
import eq.api.Iterator;
import eq.api.IteratorStatic;
import eq.api.LinkedList;
import eq.api.LinkedListNode;
import eq.api.Log;
import eq.api.StringStatic;
import eq.api.TimeVal;

public class SEScene extends eq.api.Object implements SEMessageListener, SEElementContainer, Scene, FrameController
{
	private Frame frame;
	private SceneController scene_controller;
	/**
	 * One SEPointerInfo per pointer id seen; get_pointer_info adds entries lazily, a leave event
	 * drops one, and stop() drops them all.
	 */
	private LinkedList pointers;
	/**
	 * Both the key name and the key string of a press are stored as true and set back to false on
	 * release.
	 */
	private HashTable keys_pressed;
	/**
	 * Null means the next tick reports a delta of 0; start() and stop() reset it so paused time is
	 * never counted.
	 */
	private TimeVal last_tick;
	/**
	 * Each entity keeps its own list node, so remove_entity can unlink it without searching.
	 */
	private LinkedList entities;
	private FrameController next_scene;
	/**
	 * Kept apart from next_scene so that a request for a null scene is still passed to the
	 * controller.
	 */
	private boolean do_switch_scene;
	private boolean stop_request;
	private boolean is_initialized;
	/**
	 * The entities that implement SEPointerListener, in the order they were added.
	 */
	private LinkedList pointer_listeners;
	private SEResourceCache resource_cache;
	private SEBackend backend;
	/**
	 * Remembers a start() that came before the backend existed, so try_initialize can start the
	 * backend once it has been created.
	 */
	private boolean started;
	private SceneEndListener scene_end_listener;
	private SESprite background_sprite;
	private boolean debug;

	public SEScene()
	{
		frame = null;
		scene_controller = null;
		last_tick = null;
		entities = LinkedList.eq_api_LinkedList_create();
		next_scene = null;
		do_switch_scene = false;
		stop_request = false;
		is_initialized = false;
		pointers = LinkedList.eq_api_LinkedList_create();
		keys_pressed = HashTable.eq_api_HashTable_create();
		resource_cache = null;
		backend = null;
		started = false;
		scene_end_listener = null;
		background_sprite = null;
		pointer_listeners = LinkedList.eq_api_LinkedList_create();
	}

	@Override
	public void on_message(eq.api.Object message)
	{
	}

	public final Collection get_entities()
	{
		return entities;
	}

	public final Frame get_frame()
	{
		return frame;
	}

	public final int get_dpi()
	{
		// Without a frame the scene falls back to 96 dpi.
		return (frame!=null)?frame.get_dpi():96;
	}

	public final int px(eq.api.String s, int dpi)
	{
		int dd = dpi;
		// a negative dpi means "use the frame's dpi"
		if(dd<0) {
			dd = get_dpi();
		}
		return Length.com_fenrorio_libgui_Length_to_pixels(s, dd);
	}

	public final double get_scene_width()
	{
		// A missing frame yields 0, which keeps try_initialize from running.
		return (frame==null)?0.0:((Size)frame).get_width();
	}

	public final double get_scene_height()
	{
		return (frame==null)?0.0:((Size)frame).get_height();
	}

	@Override
	public void set_scene_controller(SceneController sc)
	{
		scene_controller = sc;
	}

	/**
	 * Only records the request, and the return value is always false; tick() performs the switch
	 * after the next update.
	 */
	public final boolean switch_scene(FrameController scene)
	{
		next_scene = scene;
		do_switch_scene = true;
		return(false);
	}

	@Override
	public eq.api.String get_preferred_type()
	{
		return(StringStatic.eq_api_StringStatic_for_strptr("fullscreen"));
	}

	@Override
	public Size get_preferred_size()
	{
		return(SizeStatic.com_fenrorio_libgui_SizeStatic_instance(1024.0, 768.0));
	}

	public SEBackend create_backend()
	{
		SEBackend result = null;
		// A non-empty EQ_SPRITEENGINE_BACKEND selects the backend by name, and an unset or empty
		// value selects "generic"; either way the result is null if that backend cannot be
		// created.
		eq.api.String backendname = SystemEnvironment.com_fenrorio_libos_SystemEnvironment_get_env_var(StringStatic.eq_api_StringStatic_for_strptr("EQ_SPRITEENGINE_BACKEND"));
		if(!StringStatic.eq_api_StringStatic_is_empty((eq.api.Object)backendname)) {
			result = create_backend_by_name(backendname);
			if(result==null) {
				Log.eq_api_Log_error((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("SEScene: Failed to create requested backend: `%s'").printf().add((eq.api.Object)backendname), null);
			}
			else {
				Log.eq_api_Log_debug((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("SEScene: Using requested backend: `%s'").printf().add((eq.api.Object)backendname), null);
			}
		}
		else {
			result = create_backend_by_name(StringStatic.eq_api_StringStatic_for_strptr("generic"));
			if(result==null) {
				Log.eq_api_Log_error((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("Failed to create any backend"), null);
			}
			else {
				Log.eq_api_Log_debug((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("SEScene: Using the generic surface based backend"), null);
			}
		}
		return(result);
	}

	public SEBackend create_backend_by_name(eq.api.String name)
	{
		SEBackend result = null;
		// "generic" is the only name recognised here; the backend is built on the current frame,
		// so the frame must already be set.
		if(StringStatic.eq_api_StringStatic_for_strptr("generic").equals((eq.api.Object)name)) {
			result = SEGenericBackend.com_fenrorio_libspriteengine_SEGenericBackend_instance(frame);
		}
		else {
			Log.eq_api_Log_error((eq.api.Object)StringStatic.eq_api_StringStatic_for_strptr("Unknown backend name: `%s'").printf().add((eq.api.Object)name), null);
		}
		return(result);
	}

	@Override
	public void initialize_frame(Frame new_frame)
	{
		frame = new_frame;
		try_initialize();
	}

	// initializes once the frame has a usable size
	private final void try_initialize()
	{
		// Runs the setup at most once until destroy() clears is_initialized; a frame that arrives
		// with zero size waits for a FrameResizeEvent in on_event.
		if((is_initialized==false)&&(get_scene_width()>0.0)&&(get_scene_height()>0.0)) {
			is_initialized = true;
			// A backend given through set_backend is kept instead of creating one.
			if(backend==null) {
				backend = create_backend();
				if(backend==null) {
					// The process exits with status 1 when no backend can be made.
					SystemEnvironment.com_fenrorio_libos_SystemEnvironment_terminate(1);
				}
				// start() may have run while no backend existed, so the backend is started here
				// instead.
				if(started==true) {
					backend.start(this);
				}
				resource_cache = backend.get_resource_cache();
			}
			initialize(resource_cache);
		}
	}

	/**
	 * Subclass hook, called once the frame has a size and the backend is set up; it does nothing
	 * by default.
	 */
	public void initialize(SEResourceCache rsc)
	{
	}

	/**
	 * Removes the background sprite and releases the backend, so the next initialization creates a
	 * fresh one.
	 */
	public void cleanup()
	{
		background_sprite = SESpriteStatic.com_fenrorio_libspriteengine_SESpriteStatic_remove(background_sprite);
		if(backend!=null) {
			backend.cleanup();
			backend = null;
		}
		resource_cache = null;
	}

	@Override
	public void start()
	{
		// Repeated calls while already started do nothing.
		if(started==false) {
			started = true;
			last_tick = null;
			stop_request = false;
			if(backend!=null) {
				backend.start(this);
			}
		}
	}

	public final void clear_entities()
	{
		Iterator it = IteratorStatic.eq_api_IteratorStatic_for_object(entities);
		if(it!=null) {
			for(eq.api.Object o = it.next(); o!=null; o = it.next()) {
				if(o instanceof SEEntity) {
					SEEntity entity = (SEEntity)o;
					entity.cleanup();
					// Unlinks each entity from its node and from this scene before the whole list
					// is replaced.
					entity.set_mynode(null);
					entity.set_scene(null);
				}
			}
		}
		entities = LinkedList.eq_api_LinkedList_create();
		// The listener list holds only entities, so it is emptied along with them.
		pointer_listeners = LinkedList.eq_api_LinkedList_create();
	}

	@Override
	public void stop()
	{
		if(backend!=null) {
			backend.stop();
		}
		started = false;
		// Held keys and pointers are forgotten, so after a restart is_key_pressed stays false
		// until a key is pressed again.
		pointers = LinkedList.eq_api_LinkedList_create();
		keys_pressed = HashTable.eq_api_HashTable_create();
		last_tick = null;
	}

	@Override
	public void destroy()
	{
		// Entities are cleaned up before the backend is released; because is_initialized is then
		// false, a later sized frame starts a full setup again.
		clear_entities();
		cleanup();
		is_initialized = false;
		frame = null;
		scene_controller = null;
	}

	public void on_exit_scene_request()
	{
		SystemEnvironment.com_fenrorio_libos_SystemEnvironment_terminate(0);
	}

	public void on_key_press(eq.api.String name, eq.api.String str)
	{
		// "escape" or "back" calls on_exit_scene_request, which by default ends the process with
		// status 0; subclasses can override either method.
		if(StringStatic.eq_api_StringStatic_for_strptr("escape").equals((eq.api.Object)name)||StringStatic.eq_api_StringStatic_for_strptr("back").equals((eq.api.Object)name)) {
			on_exit_scene_request();
		}
	}

	public void on_key_release(eq.api.String name, eq.api.String str)
	{
	}

	public void on_pointer_leave(SEPointerInfo pi)
	{
		Iterator it = IteratorStatic.eq_api_IteratorStatic_for_object((eq.api.Object)pointer_listeners.iterate_reverse(-1));
		if(it!=null) {
			for(eq.api.Object o = it.next(); o!=null; o = it.next()) {
				if(o instanceof SEPointerListener) {
					SEPointerListener pl = (SEPointerListener)o;
					pl.on_pointer_move(pi);
				}
			}
		}
	}

	public void on_pointer_press(SEPointerInfo pi)
	{
		// iterate_reverse(-1) walks the listeners from last added to first, so the entity added
		// most recently is notified first.
		Iterator it = IteratorStatic.eq_api_IteratorStatic_for_object((eq.api.Object)pointer_listeners.iterate_reverse(-1));
		if(it!=null) {
			for(eq.api.Object o = it.next(); o!=null; o = it.next()) {
				if(o instanceof SEPointerListener) {
					SEPointerListener pl = (SEPointerListener)o;
					pl.on_pointer_press(pi);
				}
			}
		}
	}

	public void on_pointer_release(SEPointerInfo pi)
	{
		Iterator it = IteratorStatic.eq_api_IteratorStatic_for_object((eq.api.Object)pointer_listeners.iterate_reverse(-1));
		if(it!=null) {
			for(eq.api.Object o = it.next(); o!=null; o = it.next()) {
				if(o instanceof SEPointerListener) {
					SEPointerListener pl = (SEPointerListener)o;
					pl.on_pointer_release(pi);
				}
			}
		}
	}

	public void on_pointer_move(SEPointerInfo pi)
	{
		Iterator it = IteratorStatic.eq_api_IteratorStatic_for_object((eq.api.Object)pointer_listeners.iterate_reverse(-1));
		if(it!=null) {
			for(eq.api.Object o = it.next(); o!=null; o = it.next()) {
				if(o instanceof SEPointerListener) {
					SEPointerListener pl = (SEPointerListener)o;
					pl.on_pointer_move(pi);
				}
			}
		}
	}

	@Override
	public boolean on_event(eq.api.Object e)
	{
		// Key and pointer events return true as handled, and every other event returns false.
		if(e instanceof KeyPressEvent) {
			KeyPressEvent ke = (KeyPressEvent)e;
			eq.api.String nn = ke.get_name();
			eq.api.String ns = ke.get_str();
			if(!StringStatic.eq_api_StringStatic_is_empty((eq.api.Object)nn)) {
				// Storing both the name and the string lets is_key_pressed match a key by either
				// one.
				keys_pressed.set_bool(nn, true);
			}
			if(!StringStatic.eq_api_StringStatic_is_empty((eq.api.Object)ns)) {
				keys_pressed.set_bool(ns, true);
			}
			on_key_press(nn, ns);
		}
		else if(e instanceof KeyReleaseEvent) {
			KeyReleaseEvent ke = (KeyReleaseEvent)e;
			eq.api.String nn = ke.get_name();
			eq.api.String ns = ke.get_str();
			if(!StringStatic.eq_api_StringStatic_is_empty((eq.api.Object)nn)) {
				keys_pressed.set_bool(nn, false);
			}
			if(!StringStatic.eq_api_StringStatic_is_empty((eq.api.Object)ns)) {
				keys_pressed.set_bool(ns, false);
			}
			on_key_release(nn, ns);
		}
		else if(e instanceof PointerLeaveEvent) {
			PointerLeaveEvent pe = (PointerLeaveEvent)e;
			// get_pointer_info creates an entry for an unknown id, so the info is fetched and then
			// dropped from the list before listeners see it; x and y of -1 mark it as off the
			// frame.
			SEPointerInfo pp = get_pointer_info(pe.get_id());
			remove_pointer_info(pe.get_id());
			if(pp!=null) {
				pp.set_x(-1);
				pp.set_y(-1);
				on_pointer_leave(pp);
			}
		}
		else if(e instanceof PointerPressEvent) {
			PointerPressEvent ppe = (PointerPressEvent)e;
			SEPointerInfo pp = get_pointer_info(ppe.get_id());
			// get_pointer_info never returns null, so this check always falls through.
			if(pp==null) return(true);
			// Only button 1 tracks the pressed flag and the press origin; other buttons just
			// update the position.
			if(ppe.get_button()==1) {
				pp.set_pressed(true);
				pp.set_pressed_x(ppe.get_x());
				pp.set_pressed_y(ppe.get_y());
			}
			pp.set_x(ppe.get_x());
			pp.set_y(ppe.get_y());
			on_pointer_press(pp);
		}
		else if(e instanceof PointerReleaseEvent) {
			PointerReleaseEvent pre = (PointerReleaseEvent)e;
			SEPointerInfo pp = get_pointer_info(pre.get_id());
			if(pp==null) return(true);
			if(pre.get_button()==1) {
				pp.set_pressed(false);
				// A press origin of -1 means no press is in progress.
				pp.set_pressed_x(-1);
				pp.set_pressed_y(-1);
			}
			pp.set_x(pre.get_x());
			pp.set_y(pre.get_y());
			on_pointer_release(pp);
		}
		else if(e instanceof PointerMoveEvent) {
			PointerMoveEvent pe = (PointerMoveEvent)e;
			SEPointerInfo pp = get_pointer_info(pe.get_id());
			if(pp==null) return(true);
			pp.set_x(pe.get_x());
			pp.set_y(pe.get_y());
			on_pointer_move(pp);
		}
		else {
			// A resize is used only to retry setup before initialization; after that it is left
			// unhandled.
			if(is_initialized==false) {
				if(e instanceof FrameResizeEvent) {
					try_initialize();
				}
			}
			return(false);
		}
		return(true);
	}

	@Override
	public void end_scene(SceneEndListener sel)
	{
		// The end is carried out in tick(), where the listener is called after stop().
		stop_request = true;
		this.scene_end_listener = sel;
	}

	@Override
	public int get_preferred_orientation()
	{
		return(1);
	}

	public final SEEntity add_entity(SEEntity entity)
	{
		if(entity!=null) {
			// The scene and the node are set before initialize runs, so the entity can reach the
			// scene there; resource_cache is still null if the entity is added before setup.
			entity.set_scene(this);
			LinkedListNode nn = LinkedListNode.eq_api_LinkedListNode_create(entity);
			entity.set_mynode(nn);
			entities.add_node(nn);
			entity.initialize(resource_cache);
			if(entity instanceof SEPointerListener) {
				pointer_listeners.add(entity);
			}
		}
		return(entity);
	}

	public final SEEntity remove_entity(SEEntity entity)
	{
		if(entity!=null) {
			// cleanup runs before the entity is unlinked from the list.
			entity.cleanup();
			entities.remove_node(entity.get_mynode());
			entity.set_mynode(null);
			entity.set_scene(null);
			if(entity instanceof SEPointerListener) {
				pointer_listeners.remove(entity);
			}
		}
		// Always returns null, so "e = scene.remove_entity(e)" also clears the caller's reference.
		return(null);
	}

	public final void tick()
	{
		TimeVal now = SystemClock.com_fenrorio_libos_SystemClock_timeval();
		double delta;
		if(last_tick==null) {
			delta = 0.0;
		}
		else {
			// microseconds to seconds
			delta = (TimeVal.eq_api_TimeVal_diff(now, last_tick))/1000000.0;
		}
		// Entities update before any switch or stop, so the last frame before a change still runs.
		update(now, delta);
		last_tick = now;

		if(do_switch_scene==true) {
			FrameController ns = next_scene;
			// The flags are cleared before the controller is called, so a switch requested during
			// that call is kept for the next tick.
			do_switch_scene = false;
			next_scene = null;
			if(scene_controller!=null) {
				scene_controller.switch_scene(ns);
			}
		}
		if(stop_request==true) {
			// The listener is cleared after notifying it, so each end_scene leads to one
			// on_scene_ended call.
			stop_request = false;
			stop();
			if(scene_end_listener!=null) {
				scene_end_listener.on_scene_ended();
				scene_end_listener = null;
			}
		}
	}

	/**
	 * Ticks each entity in list order; subclasses override this and call super to keep the
	 * entities running.
	 */
	public void update(TimeVal now, double delta)
	{
		Iterator it = IteratorStatic.eq_api_IteratorStatic_for_object(entities);
		if(it!=null) {
			for(eq.api.Object o = it.next(); o!=null; o = it.next()) {
				if(o instanceof SEEntity) {
					SEEntity entity = (SEEntity)o;
					entity.tick(now, delta);
				}
			}
		}
	}

	// returns the info for the pointer, creating it if not yet known
	public final SEPointerInfo get_pointer_info(int id)
	{
		SEPointerInfo result = null;
		// A linear search by id; an id that is not found gets a new entry, with only its id set,
		// appended to the list.
		Iterator it = IteratorStatic.eq_api_IteratorStatic_for_object(pointers);
		if(it!=null) {
			for(eq.api.Object o = it.next(); o!=null; o = it.next()) {
				if(o instanceof SEPointerInfo) {
					SEPointerInfo pi = (SEPointerInfo)o;
					if(pi.get_id()==id) {
						result = pi;
						break;
					}
				}
			}
		}
		if(result==null) {
			result = new SEPointerInfo()
			   .set_id(id);
			pointers.append(result);
		}
		return(result);
	}

	private final void remove_pointer_info(int id)
	{
		// Walks the nodes directly so the matching node can be removed; only the first match goes,
		// and an unknown id changes nothing.
		for(LinkedListNode node = pointers.get_first_node(); node!=null; node = node.get_next_node()) {
			eq.api.Object value = node.value;
			SEPointerInfo pi = (value instanceof SEPointerInfo)?(SEPointerInfo)value:null;
			if(pi!=null&&pi.get_id()==id) {
				pointers.remove_node(node);
				break;
			}
		}
	}

	public final Iterator iterate_pointers()
	{
		// Iterates the live list, which pointer leave events and stop() can change.
		return(pointers.iterate());
	}

	public final boolean is_key_pressed(eq.api.String name)
	{
		// Keys that have never been seen count as not pressed.
		return(keys_pressed.get_bool(name, false));
	}

	@Override
	public void on_create(eq.api.String cmd, Collection args)
	{
	}

	public final void set_background(Color color)
	{
		// The old background is always removed; a null color just clears it, and the new sprite
		// takes the scene's current size.
		background_sprite = SESpriteStatic.com_fenrorio_libspriteengine_SESpriteStatic_remove(background_sprite);
		if(color!=null) {
			background_sprite = add_sprite_for_color(color, get_scene_width(), get_scene_height());
		}
	}

	@Override
	public SESprite add_sprite()
	{
		// These five methods all pass through to the backend and return null before one is set.
		return((backend==null)?null:((SEElementContainer)backend).add_sprite());
	}

	@Override
	public SESprite add_sprite_for_image(SEImage image)
	{
		return((backend==null)?null:((SEElementContainer)backend).add_sprite_for_image(image));
	}

	@Override
	public SESprite add_sprite_for_text(eq.api.String text, eq.api.String fontid)
	{
		return((backend==null)?null:((SEElementContainer)backend).add_sprite_for_text(text, fontid));
	}

	@Override
	public SESprite add_sprite_for_color(Color color, double width, double height)
	{
		return((backend==null)?null:((SEElementContainer)backend).add_sprite_for_color(color, width, height));
	}

	@Override
	public SELayer add_layer(double x, double y, double width, double height)
	{
		return((backend==null)?null:((SEElementContainer)backend).add_layer(x, y, width, height));
	}

	/**
	 * A backend set before the frame has a size is kept by try_initialize instead of being created
	 * there.
	 */
	public final SEScene set_backend(SEBackend value) { backend = value; return(this); }
	public final SEBackend get_backend() { return(backend); }
	public final SEScene set_debug(boolean value) { debug = value; return(this); }
	public final boolean get_debug() { return(debug); }
}
