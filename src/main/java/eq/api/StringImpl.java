/*
 * Wraps a Java string, held in jstr and possibly null, behind the library's String, Boolean,
 * Double, Integer and Stringable interfaces. Most methods that change the text build a new
 * instance through StringStatic's for_strptr, and fall back to returning this when the underlying
 * Java call throws. Search, compare and conversion methods catch every exception and return a
 * fixed default such as 0, -1 or false. Character walking goes through two private index-based
 * iterators that read via get_char, and to_integer and reverse are built on them.
 */
package eq.api;

public class StringImpl extends Object implements
                     String,
                     Boolean,Double,Integer,
                     Stringable {

	/**
	 * The wrapped text. It stays null until set_strptr or set_utf8_buffer assigns it, so most
	 * methods test it before use.
	 */
	java.lang.String jstr = null;

	public final void set_utf8_buffer (Buffer data ,boolean haszero) {
		if(data!=null) {
			byte[] jptr= data.get_pointer().get_native_pointer();
			try {
				// the bytes are decoded as UTF-8; a zero or 0xFF byte ends the text
				java.io.ByteArrayOutputStream sb = new java.io.ByteArrayOutputStream();
				for (int i = 0; i< jptr.length; i++) {
					// Java bytes are signed, so 0xFF arrives here as -1, and other high bytes pass
					// through write as their low eight bits.
					int c = jptr[i];
					if (c == 0 || c == -1)
						break;
					sb.write(c);
				}
				// If decoding throws, the exception is dropped and jstr keeps its previous value,
				// just as it does when data is null.
				jstr = sb.toString("UTF-8");
			} catch (Exception e) {}
		}
	}
	public final void set_strptr (java.lang.String p) {
		this.jstr = p;
	}

	public StringFormatter printf() {
		return StringFormatterImpl.eq_api_StringFormatterImpl_create(this);
	}

	/**
	 * The new wrapper shares the same immutable Java string.
	 */
	public String dup() {
		StringImpl result = new StringImpl();
		result.jstr = this.jstr;
		return result;
	}

	/**
	 * A null or empty argument returns this itself rather than a copy. Otherwise the result is a
	 * new string, for example "ab" plus "cd" gives "abcd".
	 */
	public String append(String str) {
		return str == null? this : str.get_length()<1?this:StringStatic.eq_api_StringStatic_for_strptr(this.to_strptr() + str.to_strptr());
	}

	public int get_length() {
		int result = 0;
		if(this.jstr != null) 
			result = this.jstr.length();
		return result;
	}

	/**
	 * Returns the UTF-16 code unit as an int. Any index outside 0..length-1 gives 0, which the
	 * iterators treat as end of text.
	 */
	public int get_char(int n) {
		char c = 0;
		if(n >= 0 && n<this.get_length()) {
			try {
				if(this.jstr != null) {
					c = this.jstr.charAt(n);
				}
			} catch (Exception e) {}
		}
		return (int)c;
	}

	/**
	 * Goes through substring, so a len past the end makes substring throw and returns this
	 * unchanged, while a negative len keeps the whole text.
	 */
	public String truncate(int len) {
		return this.substring(0,len);
	}


	public String replace(int from, int to) {return this.replace_char(from,to);}
	/**
	 * The ints are cast to char, so only their low 16 bits count. Every occurrence is replaced,
	 * and a null jstr yields a new empty string.
	 */
	public String replace_char(int from, int to) {
		java.lang.String text="";
		try {
			if(jstr!=null) text= jstr.replace((char)from,(char)to);
		} catch (Exception e) {
			text=null;
		}
		return text!=null?StringStatic.eq_api_StringStatic_for_strptr(text):this;
	}
	public String replace_string(String o, String r) {
		return StringCommon.eq_api_StringCommon_replace_string(this,o,r);
	}

	public Iterator split(int delim, int max) {
		return StringCommon.eq_api_StringCommon_split(this,delim,max);
	}

	/**
	 * Example: "abcdef".remove(1,2) takes "a", then appends substring(3,-1), which is "def",
	 * giving "adef".
	 */
	public String remove(int start, int len) {
		String ss = this.substring(0,start);
		return ss != null ? ss.append(this.substring(start+len,-1)) : this;
	}

	/**
	 * Example: "abc".insert("X",1) builds "a", then "aX", then "aXbc".
	 */
	public String insert(String str, int pos) {
		String ss = this.substring(0,pos);
		return ss != null ? ss.append(str).append(this.substring(pos,-1)) : this;
	}

	/**
	 * A negative length means "to the end". Bounds that Java rejects throw, and the catch then
	 * makes the method return this. Example: "hello".substring(1,3) gives "ell".
	 */
	public String substring(int start, int length) {
		String self=this;
		java.lang.String text=null;
		try {
			if(jstr!=null)
				if(length<0) text= jstr.substring(start);
				else text= jstr.substring(start,start+length);
		} catch (Exception e){}
		if(text!=null)
			self=StringStatic.eq_api_StringStatic_for_strptr(text);
		return self;
	}

	public String strip() {
		java.lang.String text="";
		try {
			// trim removes every character at or below U+0020 from both ends.
			if(jstr!=null) text= jstr.trim();
		} catch (Exception e) {
			text=null;
		}
		return text!=null?StringStatic.eq_api_StringStatic_for_strptr(text):this;
	}

	/**
	 * Gives the index of the first match, or -1 when there is none. A null argument also gives -1,
	 * and so does an argument wrapping no text, because indexOf(null) throws.
	 */
	public int str(String s) {
		int result;
		if(s == null) result = -1;
		else {
			result 	= 0;
			try {
				if(jstr != null) result = jstr.indexOf(s.to_strptr());
			} catch (Exception e) {
				result =-1;
			}
		}
		return result;
	}

	public boolean contains(String s) {
		return this.str(s) >= 0;
	}

	/**
	 * Same rules as str but finds the last match. An empty argument returns the length of the
	 * text.
	 */
	public int rstr(String s) {
		int result;
		if(s == null) result = -1;
		else {
			result = 0;
			try {
				if(jstr!=null) result = jstr.lastIndexOf(s.to_strptr());
			} catch (Exception e) {
				result = -1;
			}
		}
		return result;
	}

	/**
	 * Searches by code point and gives -1 when absent.
	 */
	public int chr(int c) {
		int result=0;
		try {
			if(jstr != null) result = jstr.indexOf(c);
		} catch (Exception e) {
			result = -1;
		}
		return result;
	}

	public int rchr(int c) {
		int result=0;
		try {
			if(jstr != null) result = jstr.lastIndexOf(c);
		} catch (Exception e) {
			result = -1;
		}
		return result;
	}

	/**
	 * A null prefix or null text gives false, and an empty prefix gives true.
	 */
	public boolean has_prefix(String prefix) {
		boolean result = false;
		if(prefix == null) result = false;
		else {
			try {
				if(jstr != null)	result = jstr.startsWith(prefix.to_strptr());
			} catch (Exception e) {}
		}
		return result;
	}

	public boolean has_suffix(String suffix) {
		boolean result = false;
		if(suffix == null) result = false;
		else {
			try {
				if(jstr != null)
					result = jstr.endsWith(suffix.to_strptr());
			} catch (Exception e) {}
		}
		return result;
	}

	public String to_string() {
		return this;
	}

	/**
	 * Accepts a String, or any Stringable converted through to_string; anything else gives -1. The
	 * result is a character or length difference, not just a sign, for example "abc" against "ABD"
	 * gives 'c'-'d' = -1.
	 */
	public int compare_ignore_case(Object other) {
		int result;
		if (other == null) result = -1;
		else {
			String str = other instanceof String ? (String)other : null;
			if(str == null && other instanceof Stringable) str = ((Stringable)other).to_string();
			result = -1;
			try {result = str != null ? jstr.compareToIgnoreCase(str.to_strptr()) : -1;} catch (Exception e) {}
		}
		return result;
	}

	/**
	 * Follows compareTo: "ab" against "abc" gives -1 from the length difference, and "b" against
	 * "a" gives 1. A null or non-string argument also gives -1.
	 */
	public int compare(Object other) {
		int result;
		if (other == null) result = -1;
		else {
			String str = other instanceof String ? (String)other : null;
			if(str == null && other instanceof Stringable) str = ((Stringable)other).to_string();
			result = -1;
			try {result = str != null && jstr != null ? jstr.compareTo(str.to_strptr()):-1;} catch(Exception e) {}
		}
		return result;
	}

	/**
	 * Compares by text content with any String or Stringable. Two wrappers with null text are not
	 * equal.
	 */
	public boolean equals(Object other) {
		boolean result;
		if (other == null) result = false;
		else {
			String str =other instanceof String ? (String)other : null;
			if(str==null && other instanceof Stringable) str = ((Stringable)other).to_string();
			result = false;
			try {
				result = str != null && jstr != null ? jstr.equals(str.to_strptr()) : false;
			} catch(Exception e) {}
		}
		return result;
	}

	public boolean equals_ignore_case(Object other) {
		boolean result;
		if (other == null) result = false;
		else {
			String str = other instanceof String ? (String)other : null;
			if(str==null && other instanceof Stringable) str = ((Stringable)other).to_string();
			result = false;
			try {result = str != null && jstr != null ? jstr.equalsIgnoreCase(str.to_strptr()) : false;} catch (Exception e) {}
		}
		return result;
	}

	/**
	 * Example: "ff" in base 16 gives 255. Any parse failure, such as "12x", gives 0.
	 */
	public int to_integer_base(int ibase) {
		int result=0;
		try {
			if(jstr != null) result = java.lang.Integer.parseInt(jstr,ibase);
		} catch (Exception e) {}
		return result;
	}

	/**
	 * Example: "42abc" gives 42. "-5" gives 0 because '-' stops the scan, and digits that overflow
	 * an int make parseInt throw, leaving 0.
	 */
	public int to_integer() {
		int result 	= 0;
		StringBuffer sb = StringBufferStatic.eq_api_StringBufferStatic_create(null);
		StringIterator it = this.iterate();
		// only the leading decimal digits are parsed
		while(it != null) {
			// At the end of the text the iterator returns 0, which is below '0' (48), so the loop
			// relies on this break rather than on it becoming null.
			int c = it.next_char();
			if(c < 48 || c > 57) break;
			else sb.append_c(c);
		}
		if(sb.count() > 0) {
			String ss = sb.to_string();
			java.lang.String ptr = ss.to_strptr();
			try {result = java.lang.Integer.parseInt(ptr);} catch (Exception e) {}
		}
		return result;
	}

	/**
	 * parseDouble tolerates surrounding whitespace; anything it rejects gives 0.0.
	 */
	public double to_double() {
		double result = 0.0d;
		try {
			if(jstr != null) result = java.lang.Double.parseDouble(jstr);
		} catch (Exception e) {}

		return result;
	}

	public boolean to_boolean() {
		boolean result 	= false;
		try {
			// Only "true" in any letter case gives true, and null text gives false.
			result = java.lang.Boolean.parseBoolean(jstr);
		} catch (Exception e) {}
		return result;
	}

	public java.lang.String to_strptr() {
		return jstr;
	}

	/**
	 * Encodes the text as UTF-8 and gives null when jstr is null. Without zero, the buffer wraps
	 * the encoded array directly. With zero, a duplicate gains a trailing 0 byte, so "é" gives 2
	 * bytes without it and 3 with it; the result is null unless the duplicate is a DynamicBuffer.
	 */
	public Buffer to_utf8_buffer(boolean zero) {
		byte[] bts		= null;
		int sz 	    	= 0;
		try { if(jstr != null) bts = jstr.getBytes("UTF-8");} catch (Exception e) {}

		if(bts != null) sz = bts.length;


		Buffer buffer = bts != null ?BufferStatic.eq_api_BufferStatic_for_pointer(PointerStatic.eq_api_PointerStatic_create(bts), sz) : null;

		if(!zero)
			return buffer;
		if(buffer != null) {
			Buffer copy = BufferStatic.eq_api_BufferStatic_dup(buffer);
			DynamicBuffer npb = copy instanceof DynamicBuffer ? (DynamicBuffer)copy :null;
			if(npb!=null) {
				this.appendbyte(npb, (byte)0);
				return npb;
			}
		}
		return null;
	}

	private final void appendbyte(DynamicBuffer buffer, byte value) {
		Pointer ptr;
		if(buffer != null) {
			// The old size is the index of the byte being added. It is written only if append
			// reports that it grew the buffer.
			int pos = buffer.get_size();
			if(buffer.append(1)) {
				ptr = buffer.get_pointer();
				if(ptr != null) ptr.set_byte(pos, value);
			}
		}
	}

	/**
	 * Example: "abc" gives "cba". The loop stops at the first character below 1, so an embedded
	 * NUL cuts the result short.
	 */
	public String reverse() {
		StringBuffer sb = StringBufferStatic.eq_api_StringBufferStatic_create(null);
		StringIterator rit = this.iterate_reverse();
		while(rit != null) {
			int c = rit.next_char();
			if(c < 1) break;
			sb.append_c(c);
		}
		return sb.to_string();
	}

	public StringIterator iterate() {return NormalIterator.eq_api_StringImpl_NormalIterator_create(this);}
	public StringIterator iterate_reverse() {return ReverseIterator.eq_api_StringImpl_ReverseIterator_create(this);}

	public int hash() {
		int result = 0;
		try {
			// Null text hashes to 0.
			if(jstr != null) result = jstr.hashCode();
		} catch (Exception e) {}
		return result;
	}

	public String lowercase() {
		java.lang.String text="";
		try {
			// toLowerCase and toUpperCase without arguments follow the JVM's default locale.
			if(jstr!=null) text= jstr.toLowerCase();
		} catch (Exception e) {
			text=null;
		}
		return text!=null?StringStatic.eq_api_StringStatic_for_strptr(text):this;
	}

	public String uppercase() {
		java.lang.String text="";
		try {
			if(jstr!=null) text= jstr.toUpperCase();
		} catch (Exception e) {
			text=null;
		}
		return text!=null?StringStatic.eq_api_StringStatic_for_strptr(text):this;
	}

	public EditableString as_editable() {
		return SimpleEditableString.eq_api_SimpleEditableString_for_string(this);
	}

	/**
	 * idx starts at the last index and counts down; -1 means exhausted. Example for "ab":
	 * next_char gives 'b', then 'a', then 0.
	 */
	private static class ReverseIterator extends Object implements StringIterator,Iterator {
		private String str = null;
		private int idx    = 0;
		public ReverseIterator() {

		}
		public static final ReverseIterator eq_api_StringImpl_ReverseIterator_create(String str) {
			ReverseIterator result=new ReverseIterator();
			result.str = str;
			if(str != null) result.idx = str.get_length() - 1;
			return result;
		}
		public int peek_next_char() {return this.str != null && this.idx >= 0 ? this.str.get_char(this.idx): 0;}
		public int next_char() {return this.str != null && this.idx >= 0 ? this.str.get_char(this.idx--): 0;}
		/**
		 * Steps idx up before reading, so after next_char has returned the character at index i,
		 * prev_char returns that same character again.
		 */
		public int prev_char() {return this.str != null && this.idx + 1 < this.str.get_length() ? this.str.get_char(++this.idx):0;}
		/**
		 * Returns null at the end, and also for a 0 character, since both give a code below 1.
		 */
		public Object next() {
			int nc = this.next_char();
			return nc < 1 ? null : Primitive.eq_api_Primitive_for_integer(nc);
		}
		/**
		 * The copy keeps its own idx over the same string, so it moves independently of the
		 * original.
		 */
		public StringIterator copy() {
			ReverseIterator result	= new ReverseIterator();
			result.str		= this.str;
			result.idx		= this.idx;
			return result;
		}
	}

	/**
	 * idx is the index of the next character to return, from 0 up to the length.
	 */
	private static class NormalIterator extends Object implements StringIterator,Iterator {
		private String str = null;
		private int idx    = 0;
		public NormalIterator() {

		}

		public static final NormalIterator eq_api_StringImpl_NormalIterator_create(String str) {
			NormalIterator result = new NormalIterator();
			result.str = str;
			result.idx = 0;
			return result;
		}

		public int peek_next_char() {return this.str != null && this.idx < this.str.get_length() ? str.get_char(this.idx): 0;}
		public int next_char() {return this.str != null && this.idx < this.str.get_length() ? str.get_char(this.idx++): 0;}
		/**
		 * Steps back before reading, so it returns the character that next_char last gave. Example
		 * for "ab": next_char gives 'a', and prev_char then gives 'a' again with idx back at 0.
		 */
		public int prev_char() {return this.str != null && this.idx - 1 >= 0 ? str.get_char(--this.idx):0;}

		public Object next() {
			int nc = this.next_char();
			return nc < 1 ? null : Primitive.eq_api_Primitive_for_integer(nc);
		}

		public StringIterator copy() {
			NormalIterator result 	= new NormalIterator();
			result.str		= this.str;
			result.idx		= this.idx;
			return result;
		}
	}
}
