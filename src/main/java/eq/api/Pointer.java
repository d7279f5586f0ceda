/*
 * A position in bytes that move shifts without copying, so a buffer can be read from any place.
 * get_byte and set_byte work at an offset from that place, and cpyfrom copies between two such
 * places.
 */
package eq.api;

/**
 * A place in a byte array. Offsets count from the place the pointer stands at.
 */
public interface Pointer
{
	/**
	 * The bytes from this place on: the live array itself for a pointer at its start, so callers
	 * can copy into it; a copy of the rest for a moved pointer.
	 */
	public byte[] get_native_pointer();
	/**
	 * Copies size bytes from src at src_offset to this pointer at dst_offset; false when either
	 * side is too short.
	 */
	public boolean cpyfrom(Pointer src, int src_offset, int dst_offset, int size);
	/**
	 * A new pointer offset bytes further on, over the same array.
	 */
	public Pointer move(int offset);
	public byte get_byte(int offset);
	public void set_byte(int offset, byte value);
}
