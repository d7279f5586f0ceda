/*
 * Byte-array buffer whose allocate and append replace the array with a new one while keeping
 * existing contents.
 */
package eq.api;

public class BufferImpl extends Object implements DynamicBuffer, Buffer
{
	private byte buffer[];
	private int sz;

	public Pointer get_pointer() {
		return PointerImpl.eq_api_PointerImpl_create(buffer);
	}

	public int get_size() {
		return sz;
	}

	public void free() {
		buffer = null;
		sz = 0;
	}

	public boolean allocate(int size) {
		boolean ret = true;
		if(buffer != null) {
			int sbc = sz;
			// Copies only the bytes that fit: shrinking 10 bytes to 4 keeps the first 4, and
			// growing to 16 keeps all 10 and zero-fills the rest.
			if(size < sz) sbc = size;
			byte nb[] = new byte[size];
			if(nb != null) System.arraycopy(buffer, 0, nb, 0, sbc);
			buffer = nb;
			sz = size;
		}
		else {
			buffer = new byte[size];
			if(buffer != null) sz = size;
			if(sz != size) ret = false;
		}
		return(ret);
	}

	public boolean append(int size) {
		byte nb[] = new byte[sz + size];
		if(nb == null) return(false);
		if(buffer != null) System.arraycopy(buffer, 0, nb, 0, sz);
		sz += size;
		buffer = nb;
		return(true);
	}
}
