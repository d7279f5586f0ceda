/*
 * Plain data holder for a gradient fill: position, shape, transform, radius, two colors and a type
 * code. Each setter returns the same object, so calls can be chained, and nothing is checked or
 * derived when values are set.
 */
package com.fenrorio.libgui;

public class FillGradientOperation extends eq.api.Object
{
	/**
	 * The gradient type codes are 0 to 6. set_type accepts any int, so a value outside this range
	 * is stored unchanged.
	 */
	public static int VERTICAL = 0;
	public static int HORIZONTAL = 1;
	public static int RADIAL = 2;
	public static int DIAGONAL_TLBR = 3;
	public static int DIAGONAL_TRBL = 4;
	public static int DIAGONAL_BRTL = 5;
	public static int DIAGONAL_BLTR = 6;

    private double x = 0.0;
    private double y = 0.0;
    private Shape shape = null;
    private Transform transform = null;
    private double radius = 0.0;
    private Color color1 = null;
    private Color color2 = null;
    /**
     * Starts at 0, which equals VERTICAL, so an operation without set_type is a vertical gradient.
     */
    private int type = 0;

    public final FillGradientOperation set_x(double x) {
        this.x = x;
        return this;
    }

    public final double get_x() {
        return this.x;
    }

    public final FillGradientOperation set_y(double y) {
        this.y = y;
        return this;
    }

    public final double get_y() {
        return this.y;
    }

    public final FillGradientOperation set_shape(Shape shape) {
        this.shape = shape;
        return this;
    }

    public final Shape get_shape() {
        return this.shape;
    }

    public final FillGradientOperation set_transform(Transform transform) {
        this.transform = transform;
        return this;
    }

    public final Transform get_transform() {
        return this.transform;
    }

    public final FillGradientOperation set_radius(double radius) {
        this.radius = radius;
        return this;
    }

    public final double get_radius() {
        return this.radius;
    }

    public final FillGradientOperation set_color1(Color color1) {
        this.color1 = color1;
        return this;
    }

    public final Color get_color1() {
        return this.color1;
    }

    public final FillGradientOperation set_color2(Color color2) {
        this.color2 = color2;
        return this;
    }

    public final Color get_color2() {
        return this.color2;
    }

    public final FillGradientOperation set_type(int type) {
        this.type = type;
        return this;
    }

    public final int get_type() {
        return this.type;
    }
}
