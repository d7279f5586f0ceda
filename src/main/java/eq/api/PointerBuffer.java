/*
 * Keeps exactly what set_pointer was given; size is not checked against the pointer's bytes.
 */
package eq.api;

/**
 * A Buffer over a given pointer and size; the bytes are not copied.
 */
public class PointerBuffer extends Object implements Buffer
{
	private Pointer pointer = null;
	private int size = 0;

	public final PointerBuffer set_pointer(Pointer p, int size) {
		this.pointer = p;
		this.size = size;
		return this;
	}

	public Pointer get_pointer() {
		return pointer;
	}

	public int get_size() {
		return size;
	}
}
