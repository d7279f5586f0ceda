/*
 * Layer removal through SEElementStatic; the result is always null, since that helper returns
 * null.
 */
package com.fenrorio.libspriteengine;

public class SELayerStatic
{
	public static final SELayer com_fenrorio_libspriteengine_SELayerStatic_remove(SELayer layer) {
		SEElement element = SEElementStatic.com_fenrorio_libspriteengine_SEElementStatic_remove(layer);
		return (element instanceof SELayer ? (SELayer)element : null);
	}
}
