/*
 * Views a byte array from a start offset: move makes a new view that shares the same array with
 * start shifted by offset, and the byte accessors and cpyfrom index from that start, so a write
 * through one view shows in all of them.
 */
package eq.api;

public class PointerImpl extends Object implements Pointer
{
	private byte[] data = null;
	private int start = 0;

	public static final PointerImpl eq_api_PointerImpl_create(byte[] data) {
		PointerImpl v = new PointerImpl();
		v.data = data;
		return v;
	}

	public byte[] get_native_pointer() {
		if(data == null || start == 0) {
			return data;
		}
		return java.util.Arrays.copyOfRange(data, java.lang.Math.min(start, data.length), data.length);
	}

	public boolean cpyfrom(Pointer src, int src_offset, int dst_offset, int size) {
		if(!(src instanceof PointerImpl) || data == null || size < 0) {
			return false;
		}
		PointerImpl s = (PointerImpl)src;
		int so = s.start + src_offset;
		int dof = start + dst_offset;
		// Offsets count from each side's own start; a range that runs past either end returns
		// false and copies nothing, as size 4 at offset 8 into 10 bytes does.
		if(s.data == null || so < 0 || dof < 0 || so + size > s.data.length || dof + size > data.length) {
			return false;
		}
		System.arraycopy(s.data, so, data, dof, size);
		return true;
	}

	public Pointer move(int offset) {
		PointerImpl v = eq_api_PointerImpl_create(data);
		v.start = start + offset;
		return v;
	}

	public byte get_byte(int offset) {
		return data[start + offset];
	}

	public void set_byte(int offset, byte value) {
		data[start + offset] = value;
	}
}
