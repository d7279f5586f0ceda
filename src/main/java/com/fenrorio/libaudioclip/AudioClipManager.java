/*
 * prepare looks up a clip by name, creates the shared pool on first need and records its sound id.
 * play prepares and then plays the clip, and clear releases everything.
 */
package com.fenrorio.libaudioclip;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.fenrorio.libandroidgui.AppMainActivity;

/**
 * Short sound clips, played by name from the app's res/raw through one SoundPool.
 */
public class AudioClipManager extends eq.api.Object
{
	/**
	 * Created lazily, shared by all clips, and limited to 8 sounds at once.
	 */
	private static SoundPool pool = null;
	/**
	 * Maps a clip name to the sound id that pool.load returned.
	 */
	private static java.util.HashMap<java.lang.String, java.lang.Integer> clips = new java.util.HashMap<java.lang.String, java.lang.Integer>();

	/**
	 * Loads res/raw/<name> once; false when there is no such clip or no app.
	 */
	public static final boolean com_fenrorio_libaudioclip_AudioClipManager_prepare(eq.api.String name) {
		if(name == null || AppMainActivity.context == null) {
			return false;
		}
		// A name already loaded is not looked up again.
		if(clips.containsKey(name.to_strptr())) {
			return true;
		}
		int resid = AppMainActivity.context.getResources().getIdentifier(AppMainActivity.context.getPackageName() + ":raw/" + name.to_strptr(), null, null);
		// getIdentifier returns 0 when no such resource exists.
		if(resid <= 0) {
			eq.api.Log.eq_api_Log_error((eq.api.Object)eq.api.StringStatic.eq_api_StringStatic_for_strptr("Audio clip `%s' not found as Android resource.").printf().add((eq.api.Object)name), null);
			return false;
		}
		if(pool == null) {
			pool = new SoundPool.Builder().setMaxStreams(8).setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
		}
		// SoundPool loads asynchronously, so a clip played just after its first prepare may not
		// sound yet.
		clips.put(name.to_strptr(), pool.load(AppMainActivity.context, resid, 1));
		return true;
	}

	/**
	 * Plays the clip, preparing it first when needed.
	 */
	public static final void com_fenrorio_libaudioclip_AudioClipManager_play(eq.api.String name) {
		if(com_fenrorio_libaudioclip_AudioClipManager_prepare(name)) {
			// Plays at full volume on both channels, priority 1, with no loop and at normal rate.
			pool.play(clips.get(name.to_strptr()), 1.0f, 1.0f, 1, 0, 1.0f);
		}
	}

	/**
	 * Releases every clip; later calls prepare them anew.
	 */
	public static final void com_fenrorio_libaudioclip_AudioClipManager_clear() {
		if(pool != null) {
			pool.release();
		}
		pool = null;
		clips.clear();
	}
}
