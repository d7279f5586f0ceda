/*
 * Builds growable byte buffers and appends bytes to them. Each append first grows dest, then takes
 * its pointer and writes past the old size. Any failed step makes the call return false.
 */
package eq.api;

public class DynamicBufferStatic
{
	public static final DynamicBuffer eq_api_DynamicBufferStatic_create(
		int size
	)
	{
		BufferImpl v = new BufferImpl();
		// A failed allocation yields null instead of a half-ready buffer.
		if (!v.allocate(size))
		{
			v = null;
		}
		return v;
	}
	public static final boolean eq_api_DynamicBufferStatic_cat(
		DynamicBuffer dest, Buffer src, int asz
	)
	{
		boolean hr = true;
		// A null dest or src fails. An empty src succeeds without touching dest.
		if (dest==null || src==null)
		{
			hr = false;
		} else
		if (src.get_size()>=1)
		{
			// A negative asz, or one larger than src, means the whole of src: with src size 10,
			// asz -1 and asz 12 both copy 10 bytes, while asz 4 copies 4.
			int sz = asz;
			if (sz<0 || sz>src.get_size())
			{
				sz = src.get_size();
			}
			Pointer sptr = src.get_pointer();
			if (sptr==null)
			{
				hr = false;
			} else
			{
				// ord is the old size and so the offset where the appended bytes begin; it must be
				// read before append changes the size. With dest size 6 and 4 bytes appended, the
				// copy fills offsets 6 to 9.
				int ord = dest.get_size();
				if (!dest.append(sz))
				{
					hr = false;
				} else
				{
					Pointer dptr = dest.get_pointer();
					if (dptr==null)
					{
						hr = false;
					} else
					{
						hr = dptr.cpyfrom(sptr,0,ord,sz);
					}
				}
			}
		}
		return hr;
	}
	public static final boolean eq_api_DynamicBufferStatic_cat_byte(
		DynamicBuffer dest, int bb
	)
	{
		boolean hr = true;
		if (dest==null)
		{
			hr = false;
		} else
		{
			int ord = dest.get_size();
			if (!dest.append(1))
			{
				hr = false;
			} else
			{
				Pointer dptr = dest.get_pointer();
				if (dptr==null)
				{
					hr = false;
				} else
				{
					// The cast keeps only the low 8 bits, so bb 300 is stored as 44.
					dptr.set_byte(ord,(byte)bb);
				}
			}
		}
		return hr;
	}
}
