/*
 * Writes lines, integers and text through an output stream over a growing buffer and reads them
 * back in the same order, then checks how readline splits on CR and LF and how a fixed-size buffer
 * accepts only what fits.
 */
package com.fenrorio.libio;

import static org.junit.Assert.*;

import eq.api.Buffer;
import eq.api.DynamicBufferStatic;
import eq.api.StringStatic;

import org.junit.Test;

public class StreamsTest
{
	static eq.api.String s(java.lang.String v) {
		return StringStatic.eq_api_StringStatic_for_strptr(v);
	}

	@Test
	public void streams_over_buffers_strings_and_copies() {
		BufferWriter bw = BufferWriter.com_fenrorio_libio_BufferWriter_create();
		OutputStream os = OutputStream.com_fenrorio_libio_OutputStream_for_writer(bw);
		assertTrue(os.println(s("first")));
		assertTrue(os.write_int16(-2));
		assertTrue(os.write_int32(258));
		// Only the low byte is kept: 300 - 256 = 44, as the read below shows.
		assertTrue(os.write_int8(300));
		assertTrue(os.print(s("tail")));
		InputStream ins = InputStream.com_fenrorio_libio_InputStream_for_reader(BufferReader.com_fenrorio_libio_BufferReader_for_buffer(bw.get_buffer()), 4);
		assertEquals("first", ins.readline().to_strptr());
		// Sixteen-bit values come back signed.
		assertEquals(-2, ins.read_int16().to_integer());
		assertEquals(258, ins.read_int32().to_integer());
		assertEquals(44, ins.read_int8().to_integer());
		assertEquals("tail", ins.read_all_string().to_strptr());
		// Once everything is consumed, the integer reads return null.
		assertNull(ins.read_int8());
		// copy a string through a reader into a buffer writer
		BufferWriter copy = BufferWriter.com_fenrorio_libio_BufferWriter_create();
		// write_from_reader returns the number of bytes copied, here all five.
		assertEquals(5, OutputStream.com_fenrorio_libio_OutputStream_create(copy).write_from_reader(StringReader.com_fenrorio_libio_StringReader_for_string(s("abcde"))));
		assertEquals("abcde", ReaderUtil.com_fenrorio_libio_ReaderUtil_as_string(BufferReader.com_fenrorio_libio_BufferReader_create(copy.get_buffer())).to_strptr());
	}

	@Test
	public void readline_over_cr_lf_and_empty_lines() {
		// A CR LF pair ends one line, a lone LF after it gives an empty line, and the lone CR
		// inside "b\rc" is dropped rather than ending a line.
		InputStream ins = InputStream.com_fenrorio_libio_InputStream_create(StringReader.com_fenrorio_libio_StringReader_create(s("a\r\n\nb\rc\nlast")), 3);
		assertEquals("a", ins.readline().to_strptr());
		assertEquals("", ins.readline().to_strptr());
		assertEquals("bc", ins.readline().to_strptr());
		assertEquals("last", ins.readline().to_strptr());
		// The last line needs no terminator; after it readline gives null.
		assertNull(ins.readline());
	}

	@Test
	public void fixed_buffer_writes_what_fits() {
		Buffer fixed = s("12345").to_utf8_buffer(false);
		BufferWriter bw = BufferWriter.com_fenrorio_libio_BufferWriter_for_buffer(fixed);
		// The five-byte buffer never grows: three bytes fit, then two of "xyz", then nothing.
		assertEquals(3, bw.write(s("abc").to_utf8_buffer(false), -1));
		assertEquals(2, bw.write(s("xyz").to_utf8_buffer(false), -1));
		assertEquals(0, bw.write(s("q").to_utf8_buffer(false), -1));
		assertEquals("abcxy", StringStatic.eq_api_StringStatic_for_utf8_buffer(fixed, false).to_strptr());
		BufferReader br = BufferReader.com_fenrorio_libio_BufferReader_for_buffer(fixed);
		br.seek_set(3);
		// After seeking to offset 3 two bytes remain, and the next read at the end returns 0.
		assertEquals(2, br.read(DynamicBufferStatic.eq_api_DynamicBufferStatic_create(16)));
		assertEquals(0, br.read(DynamicBufferStatic.eq_api_DynamicBufferStatic_create(16)));
	}
}
