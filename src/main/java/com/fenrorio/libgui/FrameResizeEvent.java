/*
 * Holds a resized frame's new width and height, both 0.0 until set. Each setter returns the event,
 * so values can be chained.
 */
package com.fenrorio.libgui;

public class FrameResizeEvent extends eq.api.Object
{
    private double width = 0.0;
    private double height = 0.0;

    public final FrameResizeEvent set_width(double width) {
        this.width = width;
        return this;
    }

    public final double get_width() {
        return this.width;
    }

    public final FrameResizeEvent set_height(double height) {
        this.height = height;
        return this;
    }

    public final double get_height() {
        return this.height;
    }

}
