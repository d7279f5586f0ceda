/*
 * Walks a directory tree depth-first and hands out matching entries one per next() call, returning
 * null at the end. On the first call the root's entry iterator goes onto a stack; each later call
 * resumes the iterator on top, pushing one per subdirectory entered and popping it when it runs
 * dry. Include and exclude patterns are checked against the entry's basename only. The root is
 * cleared once its entries are taken, so a finder walks once unless set_root is called again.
 */
package com.fenrorio.libos;

import eq.api.Collection;
import eq.api.Iterator;
import eq.api.IteratorStatic;
import eq.api.LinkedList;
import eq.api.Stack;
import eq.api.StringStatic;

public class FileFinder extends eq.api.Object implements Iterator
{
	private File root = null;
	private Collection patterns = null;
	private Collection exclude_patterns = null;
	/**
	 * One iterator per open directory level, innermost on top; null means the walk has not started
	 * or has ended.
	 */
	private Stack stack = null;
	private boolean include_matching_directories = false;
	private boolean include_directories = false;

	public FileFinder() {
		this.patterns = LinkedList.eq_api_LinkedList_create();
		this.exclude_patterns = LinkedList.eq_api_LinkedList_create();
	}

	public final FileFinder set_root(File root) {
		this.root = root;
		this.stack = null;
		return(this);
	}

	public final FileFinder add_pattern(eq.api.String pattern) {
		this.patterns.add(new Pattern().set_str(pattern));
		return(this);
	}

	public final FileFinder add_exclude_pattern(eq.api.String pattern) {
		this.exclude_patterns.add(new Pattern().set_str(pattern));
		return(this);
	}

	private final boolean match_pattern(File file) {
		if(file == null) {
			return(false);
		}
		// No include patterns means every entry matches, so a finder with only exclude patterns
		// returns all files that are not excluded.
		if(this.patterns.count() < 1) {
			return(true);
		}
		eq.api.String filename = file.basename();
		{
			Iterator it = IteratorStatic.eq_api_IteratorStatic_for_object((eq.api.Object)(this.patterns));
			if(it != null) {
				for(eq.api.Object o = it.next() ; o != null ; o = it.next() ) {
					eq.api.Object item = o;
					if(item instanceof Pattern) {
						Pattern p = (Pattern)item;
						if(p.match(filename)) {
							return(true);
						}
					}
				}
			}
		}
		return(false);
	}

	private final boolean match_exclude_pattern(File file) {
		if(file == null) {
			return(false);
		}
		if(this.exclude_patterns.count() < 1) {
			return(false);
		}
		eq.api.String filename = file.basename();
		{
			Iterator it = IteratorStatic.eq_api_IteratorStatic_for_object((eq.api.Object)(this.exclude_patterns));
			if(it != null) {
				for(eq.api.Object o = it.next() ; o != null ; o = it.next() ) {
					eq.api.Object item = o;
					if(item instanceof Pattern) {
						Pattern p = (Pattern)item;
						if(p.match(filename)) {
							return(true);
						}
					}
				}
			}
		}
		return(false);
	}

	public eq.api.Object next() {
		while(true) {
			if(this.stack == null) {
				if(this.root == null) {
					return(null);
				}
				Iterator es = this.root.entries();
				this.root = null;
				if(es == null) {
					return(null);
				}
				this.stack = Stack.eq_api_Stack_create();
				this.stack.push((eq.api.Object)(es));
			}
			Iterator s = (Iterator)this.stack.peek();
			if(s == null) {
				this.stack = null;
				return(null);
			}
			eq.api.Object n = s.next();
			File e = (File)(n instanceof File ? n : null);
			if(e == null) {
				this.stack.pop();
				continue;
			}
			// Exclusion is checked before the directory branch, so an excluded directory is
			// neither returned nor descended into.
			if(this.match_exclude_pattern(e) == true) {
				continue;
			}
			if(e.is_file()) {
				if(this.match_pattern(e) == false) {
					continue;
				}
				return((eq.api.Object)(e));
			}
			// A matching directory is returned instead of entered, so its contents are skipped;
			// with no include patterns every directory matches, and nothing below the root's own
			// entries is visited.
			if(this.include_matching_directories == true && e.is_directory() && this.match_pattern(e)) {
				return((eq.api.Object)(e));
			}
			// Directories reached through a link are not followed, so a link pointing back up the
			// tree cannot make the walk loop.
			if(e.is_directory() && e.is_link() == false) {
				Iterator sub = e.entries();
				if(sub != null) {
					// The child iterator is pushed before the directory is returned, so the next
					// call continues inside it.
					this.stack.push((eq.api.Object)sub);
				}
				if(this.include_directories) {
					return((eq.api.Object)(e));
				}
			}
		}
	}

	public final FileFinder set_include_matching_directories(boolean value) {
		this.include_matching_directories = value;
		return(this);
	}
	public final boolean get_include_matching_directories() {
		return(this.include_matching_directories);
	}
	public final FileFinder set_include_directories(boolean value) {
		this.include_directories = value;
		return(this);
	}
	public final boolean get_include_directories() {
		return(this.include_directories);
	}

	private static class Pattern extends eq.api.Object
	{
		private eq.api.String str = null;
		private eq.api.String suffix = null;
		private eq.api.String prefix = null;

		public Pattern() {
		}

		// a leading "*" matches by suffix, a trailing "*" by prefix
		public final Pattern set_str(eq.api.String str) {
			this.str = str;
			if(str != null) {
				// For example "*.txt" stores suffix ".txt", "log*" stores prefix "log", and "*a*"
				// sets both.
				if(str.has_prefix(StringStatic.eq_api_StringStatic_for_strptr("*"))) {
					this.suffix = str.substring(1, -1);
				}
				if(str.has_suffix(StringStatic.eq_api_StringStatic_for_strptr("*"))) {
					this.prefix = str.substring(0, str.get_length() - 1);
				}
			}
			return(this);
		}

		/**
		 * Tests exact equality first, then the suffix, then the prefix; any one hit is a match.
		 */
		public final boolean match(eq.api.String check) {
			if(check == null) {
				return(false);
			}
			if(this.str.equals((eq.api.Object)(check))) {
				return(true);
			}
			if(this.suffix != null && check.has_suffix(this.suffix)) {
				return(true);
			}
			if(this.prefix != null && check.has_prefix(this.prefix)) {
				return(true);
			}
			return(false);
		}
	}
}
