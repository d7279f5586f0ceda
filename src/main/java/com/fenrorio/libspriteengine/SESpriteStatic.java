/*
 * Removes a sprite through the element helper and returns the result as a sprite when it is one,
 * otherwise null.
 */
package com.fenrorio.libspriteengine;

public class SESpriteStatic
{
	public static final SESprite com_fenrorio_libspriteengine_SESpriteStatic_remove(SESprite o)
	{
		SEElement r = SEElementStatic.com_fenrorio_libspriteengine_SEElementStatic_remove(o);
		return((r instanceof SESprite) ? (SESprite)r : null);
	}
}
