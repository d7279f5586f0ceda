/*
 * Converts between ints and byte buffers. Single bytes use a one-byte DynamicBuffer, while 16- and
 * 32-bit values use java.nio.ByteBuffer in its default big-endian order. Reads take the first
 * bytes of the buffer's native array, and null buffers or pointers read as 0.
 */
package eq.api;

import java.nio.ByteBuffer;

public class IntegerStatic
{
	public static final int eq_api_IntegerStatic_as_integer(
		Object obj, int def
	)
	{
		// Unwraps obj through to_integer() when it is an Integer; otherwise returns def.
		return
			(obj!=null && (obj instanceof Integer)) ?
				((Integer)(obj)).to_integer():(def);
	}
	
	public static final Buffer eq_api_IntegerStatic_int_to_buffer( int x )
	{
		return null;
	}
	public static final Buffer eq_api_IntegerStatic_long_to_buffer( long x )
	{
		return null;
	}
	public static final Buffer eq_api_IntegerStatic_to_buffer8( int x )
	{
		DynamicBuffer b = DynamicBufferStatic.eq_api_DynamicBufferStatic_create(1);
		if (b!=null)
		{
			Pointer ptr=b.get_pointer();
			if (ptr==null)
			{
				b = null;
			} else
			{
				// Only the low byte is stored, so 258 becomes 2.
				ptr.set_byte(0,(byte)(x));
			}
		}
		return b;
	}
	private static final Buffer eq_api_IntegerStatic_to_buffer(
		int x, int bytes
	)
	{
		// A 2-byte request writes a short, and any other size writes an int into a buffer of that
		// size. As 16 bits, 258 gives bytes 0x01 0x02.
		return BufferStatic.eq_api_BufferStatic_for_pointer(
			PointerStatic.eq_api_PointerStatic_create(
				((bytes == 2) ? ByteBuffer.allocate(2).putShort((short)x) : ByteBuffer.allocate(bytes).putInt(x)).array()
			),bytes
		);
	}
	public static final Buffer eq_api_IntegerStatic_to_buffer16( int x )
	{
		return eq_api_IntegerStatic_to_buffer(x,2);
	}
	public static final Buffer eq_api_IntegerStatic_to_buffer32( int x )
	{
		return eq_api_IntegerStatic_to_buffer(x,4);
	}
	public static final int eq_api_IntegerStatic_from_buffer8( Buffer b )
	{
		int v = 0;
		// The do/while(false) block lets break jump to the return, leaving v at 0 when any piece
		// is missing.
		do {
			if (b==null)
			{
				break;
			} else
			{
				Pointer ptr=b.get_pointer();
				if (ptr==null)
				{
					break;
				} else
				{
					v = ptr.get_byte(0);
				}
			}
		} while(false);
		return v;
	}
	public static final int eq_api_IntegerStatic_from_buffer16( Buffer x )
	{
		short v = 0;
		do {
			if (x==null)
			{
				break;
			} else
			{
				Pointer ptr=x.get_pointer();
				if (ptr==null)
				{
					break;
				} else
				{
					byte[] pp=ptr.get_native_pointer();
					if (pp==null)
					{
						break;
					} else
					{
						// Reads the array's first two bytes big-endian and sign-extends them, so
						// 0xFF 0xFE gives -2. getShort throws BufferUnderflowException when fewer
						// than two bytes exist.
						v = ByteBuffer.wrap(pp).getShort();
					}
				}
			}
		} while(false);
		return (int)v;
	}
	public static final int eq_api_IntegerStatic_from_buffer32( Buffer x )
	{
		int v = 0;
		do {
			if (x==null)
			{
				break;
			} else
			{
				Pointer ptr=x.get_pointer();
				if (ptr==null)
				{
					break;
				} else
				{
					byte[] pp=ptr.get_native_pointer();
					if (pp==null)
					{
						break;
					} else
					{
						// Reads the first four bytes big-endian, so 0x00 0x00 0x01 0x02 gives 258.
						v = ByteBuffer.wrap(pp).getInt();
					}
				}
			}
		} while(false);
		return v;
	}
	public static final int eq_api_IntegerStatic_int_from_buffer( Buffer x )
	{
		do {
			if (x==null)
			{
				break;
			} else
			{
				Pointer ptr=x.get_pointer();
				if (ptr==null)
				{
					break;
				} else
				{
					ptr.get_native_pointer();
					break;
				}
			}
		} while(false);
		return 0;
	}
	public static final long eq_api_IntegerStatic_long_from_buffer( Buffer x )
	{
		do {
			if (x==null)
			{
				break;
			} else
			{
				Pointer ptr=x.get_pointer();
				if (ptr==null)
				{
					break;
				} else
				{
					ptr.get_native_pointer();
					break;
				}
			}
		} while(false);
		return 0;
	}
}
