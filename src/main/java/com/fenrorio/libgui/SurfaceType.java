/*
 * Holds integer codes naming three kinds of rendering surface; instances carry no state.
 */
package com.fenrorio.libgui;

public class SurfaceType extends eq.api.Object
{
	public static int RENDERABLE2D = 0;
	public static int GLES20 = 1;
	public static int DIRECT3D = 2;

	public SurfaceType() {
	}
}
