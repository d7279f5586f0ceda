/*
 * Thin wrappers over java.lang.Math, plus one shared static java.util.Random.
 */
package eq.api;

public class Math extends Object
{
	private static final java.util.Random random = new java.util.Random();

	/**
	 * A random integer from a up to, not including, b; a when b is not above a.
	 */
	public static final int eq_api_Math_random(int a, int b) {
		if(b <= a) {
			return a;
		}
		// With a=3 and b=6, nextInt(3) gives 0 to 2, so the result is 3 to 5.
		return a + random.nextInt(b - a);
	}

	public static final double eq_api_Math_rint(double v) {
		return java.lang.Math.rint(v);
	}

	public static final double eq_api_Math_sqrt(double v) {
		return java.lang.Math.sqrt(v);
	}
}
