/*
 * View of another buffer that starts offset bytes in and reports the size chosen by the caller,
 * reading through the source pointer moved by offset. create returns null when the source or its
 * pointer is null.
 */
package eq.api;

public class SubBuffer extends Object implements Buffer {
	private Buffer original = null;
	private Pointer ptr = null;
	private int size    = 0;

	public static final Buffer eq_api_SubBuffer_create(final Buffer buf, int offset, int size) {
		SubBuffer result = null;
		if(buf != null) {
			Pointer ptr = buf.get_pointer();
			if(ptr != null) {
				result			= new SubBuffer();
				result.original = buf;
				result.ptr      = ptr.move(offset);
				result.size     = size;
			}
		}
		return result;
	}

	public Pointer get_pointer() {return this.ptr;}
	public int get_size() { return this.size; }

}
