/*
 * Checks the eq.api runtime the game is built on: strings and printf-style formatting, splitting,
 * the linked list, the hash table, random numbers, buffers and time values. Values pass between
 * plain Java and the runtime through StringStatic: s() wraps a Java string, and to_strptr() turns
 * it back. Iterators in this runtime end by returning null, and join() turns one into "[a][b]"
 * form so whole sequences can be compared in a single assert.
 */
package eq.api;

import static org.junit.Assert.*;

import org.junit.Test;

public class EqApiTest
{
	private static String s(java.lang.String v) {
		return StringStatic.eq_api_StringStatic_for_strptr(v);
	}

	private static java.lang.String fmt(java.lang.String f, Object... args) {
		// Each argument is added to the formatter in order and fills the next % code.
		StringFormatter sf = s(f).printf();
		for(Object o : args) {
			sf.add(o);
		}
		return sf.to_string().to_strptr();
	}

	private static java.lang.String join(Iterator it) {
		StringBuilder sb = new StringBuilder();
		for(Object o = it.next(); o != null; o = it.next()) {
			sb.append('[').append(StringStatic.eq_api_StringStatic_as_string(o).to_strptr()).append(']');
		}
		return sb.toString();
	}

	@Test
	public void runtime_data_types_work_together() {
		// strings, printf and a key-value list feeding a hash table, a linked list, a buffer and times
		KeyValueList kvl = new KeyValueList();
		// append returns the list itself, so pairs can be chained. The value for lives is a boxed
		// Primitive, which %d formats below.
		kvl.append(s("name"), (Object)s("crab")).append(s("lives"), Primitive.eq_api_Primitive_for_integer(3));
		HashTable ht = kvl.as_hash_table();
		assertEquals("crab has 3 lives", fmt("%s has %d lives", ht.get(s("name")), ht.get(s("lives"))));
		LinkedList ll = LinkedList.eq_api_LinkedList_create();
		ll.add((Object)s("a")).add((Object)s("b"));
		Array arr = ArrayStatic.eq_api_ArrayStatic_for_iterator(ll.iterate());
		assertEquals(2, arr.count());
		assertEquals("a,b", StringStatic.eq_api_StringStatic_combine(arr, ',', false).to_strptr());
		Buffer b = s("hey").to_utf8_buffer(false);
		// The buffer is decoded from a copy made by dup, and that copy must still give "hey".
		assertEquals("hey", StringStatic.eq_api_StringStatic_for_utf8_buffer(BufferStatic.eq_api_BufferStatic_dup(b), false).to_strptr());
		// Text with accents survives the trip to UTF-8 bytes and back when the flag is true on
		// both sides.
		assertEquals("crabe à l'été", StringStatic.eq_api_StringStatic_for_utf8_buffer(s("crabe à l'été").to_utf8_buffer(true), true).to_strptr());
		// 1 s plus 900000 µs plus 300000 µs is 2.2 s. The whole seconds read 2, and the difference
		// from 1 s is 1200000 µs.
		TimeVal t = TimeVal.eq_api_TimeVal_for_seconds(1).add(0, 900000).add(0, 300000);
		assertEquals(2, t.get_seconds());
		assertEquals(1200000, TimeVal.eq_api_TimeVal_diff(t, TimeVal.eq_api_TimeVal_for_seconds(1)));
	}

	@Test
	public void printf_codes() {
		// %d on the double 12.9 gives 12, dropping the fraction.
		assertEquals("7 -3 12", fmt("%d %d %d", Primitive.eq_api_Primitive_for_integer(7), Primitive.eq_api_Primitive_for_integer(-3), Primitive.eq_api_Primitive_for_double(12.9)));
		// %02x pads to two hex digits: 10 becomes 0a and 255 becomes ff.
		assertEquals("#0aff", fmt("#%02x%02x", Primitive.eq_api_Primitive_for_integer(10), Primitive.eq_api_Primitive_for_integer(255)));
		assertEquals("1.500000 100%", fmt("%f %d%%", Primitive.eq_api_Primitive_for_double(1.5), Primitive.eq_api_Primitive_for_integer(100)));
		// A null argument prints as "(null)".
		assertEquals("x=#ff0000ff (null)", fmt("x=%s %s", (Object)s("#ff0000ff"), null));
		assertEquals("<true>", fmt("<%s>", Primitive.eq_api_Primitive_for_boolean(true)));
	}

	@Test
	public void split_with_max() {
		// A limit of -1 keeps empty fields, 2 stops after two pieces and leaves "b/c/d" whole, and
		// 0 does not limit the split.
		assertEquals("[a][b][][c]", join(s("a,b,,c").split(',', -1)));
		assertEquals("[a][b/c/d]", join(s("a/b/c/d").split('/', 2)));
		assertEquals("[data]", join(s("data").split('/', 2)));
		assertEquals("[x][y]", join(StringSplitter.eq_api_StringSplitter_split(s("x y"), ' ', 0)));
		assertEquals("a-b-c", StringCommon.eq_api_StringCommon_replace_string(s("a::b::c"), s("::"), s("-")).to_strptr());
	}

	@Test
	public void linked_list_walks_survive_removals() {
		LinkedList ll = LinkedList.eq_api_LinkedList_create();
		LinkedListNode[] nodes = new LinkedListNode[5];
		for(int i = 0; i < 5; i++) {
			nodes[i] = LinkedListNode.eq_api_LinkedListNode_create((Object)s("" + i));
			ll.add_node(nodes[i]);
		}
		StringBuilder seen = new StringBuilder();
		Iterator outer = ll.iterate();
		for(Object o = outer.next(); o != null; o = outer.next()) {
			java.lang.String v = ((String)o).to_strptr();
			seen.append(v);
			if(v.equals("1")) {
				// remove the current node and, from a nested walk, the one after it
				ll.remove_node(nodes[1]);
				Iterator inner = ll.iterate();
				for(Object p = inner.next(); p != null; p = inner.next()) {
					if(((String)p).to_strptr().equals("2")) {
						ll.remove_node(nodes[2]);
					}
				}
			}
		}
		assertEquals("0134", seen.toString());
		assertEquals(3, ll.count());
		// iterate_reverse(-1) starts from the last node.
		assertEquals("[4][3][0]", join(ll.iterate_reverse(-1)));
		// Removing a node that was already removed changes nothing, so the count stays 3.
		ll.remove_node(nodes[1]);
		assertEquals(3, ll.count());
		// Inserting at 2 puts q before the element that was there, which is 3 after p is
		// prepended.
		ll.prepend((Object)s("p")).insert((Object)s("q"), 2);
		assertEquals("[p][0][q][3][4]", join(ll.iterate()));
		// iterate_reverse(2) starts at index 2 (q) and walks back to the head.
		assertEquals("[q][0][p]", join(ll.iterate_reverse(2)));
	}

	@Test
	public void hash_table_set_get_remove_and_iterate() {
		HashTable ht = HashTable.eq_api_HashTable_create();
		// A table allocated with 3 still holds 10 keys, and allocating 17 afterwards keeps every
		// entry and value.
		ht.allocate(3);
		for(int i = 0; i < 10; i++) {
			ht.set_int(s("k" + i), i);
		}
		// Setting an existing key replaces its value without adding an entry.
		ht.set_int(s("k3"), 33);
		assertEquals(10, ht.count());
		assertEquals(33, ht.get_int(s("k3"), -1));
		ht.allocate(17);
		assertEquals(10, ht.count());
		assertEquals(33, ht.get_int(s("k3"), -1));
		assertEquals(-1, ht.get_int(s("none"), -1));
		ht.remove(s("k5"));
		assertNull(ht.get(s("k5")));
		int n = 0;
		Iterator it = ht.iterate_keys();
		for(Object o = it.next(); o != null; o = it.next()) {
			n++;
		}
		assertEquals(9, n);
		ht.set_bool(s("b"), true);
		assertTrue(ht.get_bool(s("b"), false));
		assertEquals("9", ht.get_string(s("k9"), null).to_strptr());
	}

	@Test
	public void math_random_stays_in_bounds() {
		boolean[] hit = new boolean[3];
		for(int i = 0; i < 500; i++) {
			// The upper bound is excluded, so random(0, 3) gives 0, 1 or 2, and 500 draws hit all
			// three.
			int r = Math.eq_api_Math_random(0, 3);
			assertTrue(r >= 0 && r < 3);
			hit[r] = true;
		}
		assertTrue(hit[0] && hit[1] && hit[2]);
		// Equal bounds give that bound.
		assertEquals(5, Math.eq_api_Math_random(5, 5));
	}

	@Test
	public void buffer_copies() {
		DynamicBuffer db = DynamicBufferStatic.eq_api_DynamicBufferStatic_create(2);
		db.get_pointer().set_byte(0, (byte)1);
		db.get_pointer().set_byte(1, (byte)2);
		// -1 appends the whole source. "0aFF" decodes to the bytes 10 and -1, so upper- and
		// lower-case hex both work.
		assertTrue(DynamicBufferStatic.eq_api_DynamicBufferStatic_cat(db, BufferStatic.eq_api_BufferStatic_for_hex_string(s("0aFF")), -1));
		assertArrayEquals(new byte[] { 1, 2, 10, -1 }, db.get_pointer().get_native_pointer());
		// The view starts at offset 2 and is 2 long, so index 1 is the source's last byte.
		Buffer sub = SubBuffer.eq_api_SubBuffer_create(db, 2, 2);
		assertEquals((byte)-1, sub.get_pointer().get_byte(1));
		assertArrayEquals(new byte[] { 10, -1 }, sub.get_pointer().get_native_pointer());
		DynamicBuffer dst = DynamicBufferStatic.eq_api_DynamicBufferStatic_create(3);
		// This copies 2 bytes from offset 1 of db to offset 1 of dst, giving {0, 2, 10}. Asking
		// for 2 bytes from offset 3 of a 4-byte buffer fails and leaves dst unchanged.
		assertTrue(dst.get_pointer().cpyfrom(db.get_pointer(), 1, 1, 2));
		assertFalse(dst.get_pointer().cpyfrom(db.get_pointer(), 3, 0, 2));
		assertArrayEquals(new byte[] { 0, 2, 10 }, dst.get_pointer().get_native_pointer());
		// 258 survives a round trip through both the 4-byte and the 2-byte encodings.
		assertEquals(258, IntegerStatic.eq_api_IntegerStatic_from_buffer32(IntegerStatic.eq_api_IntegerStatic_to_buffer32(258)));
		assertEquals(258, IntegerStatic.eq_api_IntegerStatic_from_buffer16(IntegerStatic.eq_api_IntegerStatic_to_buffer16(258)));
		db.free();
		// After free, append(3) grows the buffer to 3 bytes.
		assertTrue(db.append(3));
		assertEquals(3, db.get_size());
	}
}
