/*
 * Exercises files through the virtual file system over a temporary folder: path mapping, contents,
 * listing, renaming, deleting, mounting in a proxy, stat results, pattern search, temporary
 * directories and path arithmetic. Each test starts from native_root, which wraps the temp folder
 * as a File through its native path. The names helper reduces any file iterator to a sorted set of
 * base names so that listings can be compared whole.
 */
package com.fenrorio.libos;

import static org.junit.Assert.*;

import eq.api.Collection;
import eq.api.Iterator;
import eq.api.LinkedList;
import eq.api.StringStatic;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.junit.rules.TemporaryFolder;

@RunWith(RobolectricTestRunner.class)
public class FilesTest
{
	/**
	 * Gives every test a fresh, empty folder that JUnit deletes afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static eq.api.String s(java.lang.String v) {
		return StringStatic.eq_api_StringStatic_for_strptr(v);
	}

	private File native_root() {
		return FileStatic.com_fenrorio_libos_FileStatic_for_native_path(s(tmp.getRoot().getPath()), null);
	}

	/**
	 * Reads until next returns null; the TreeSet makes the comparison independent of listing
	 * order.
	 */
	private static java.util.TreeSet<java.lang.String> names(Iterator it) {
		java.util.TreeSet<java.lang.String> v = new java.util.TreeSet<java.lang.String>();
		for(eq.api.Object o = it.next(); o != null; o = it.next()) {
			v.add(((File)o).basename().to_strptr());
		}
		return v;
	}

	@Test
	public void files_through_the_virtual_file_system() throws Exception {
		File root = native_root();
		// Native paths appear in the virtual tree under a "/native" prefix.
		assertEquals(s("/native" + tmp.getRoot().getPath()).to_strptr(), root.get_fenrorio_path().to_strptr());
		File dir = root.entry(s("a/b"));
		assertTrue(dir.mkdir_recursive());
		File f = dir.entry(s("note.txt"));
		assertTrue(f.set_contents_string(s("hello\nworld")));
		assertEquals("hello\nworld", new java.lang.String(java.nio.file.Files.readAllBytes(tmp.getRoot().toPath().resolve("a/b/note.txt"))));
		// The "." segment is normalized away, so this reaches the file written above.
		File same = FileStatic.com_fenrorio_libos_FileStatic_for_fenrorio_path(s("/native" + tmp.getRoot().getPath() + "/a/./b/note.txt"), null);
		assertEquals("hello\nworld", same.get_contents_string().to_strptr());
		// 11 bytes: "hello", the newline and "world".
		assertEquals(11, same.stat().get_size());
		assertTrue(same.is_file());
		assertEquals(java.util.Set.of("note.txt"), names(dir.entries()));
		assertTrue(f.rename(s("moved.txt"), false));
		assertFalse(dir.entry(s("note.txt")).exists());
		assertEquals(11, dir.entry(s("moved.txt")).get_size());
		assertTrue(dir.entry(s("new.txt")).touch());
		assertTrue(root.entry(s("a")).delete_recursive());
		assertFalse(root.entry(s("a")).exists());
		// the same directory as a file system of its own, and mounted in a proxy
		assertTrue(root.entry(s("in.txt")).set_contents_string(s("x")));
		// Turns the root directory into a file system of its own, so "/in.txt" below is relative
		// to it.
		FileSystem sub = ((FileSystemFile)root).as_filesystem();
		assertEquals("x", FileSystemFile.com_fenrorio_libos_FileSystemFile_instance(s("/in.txt"), sub, true).get_contents_string().to_strptr());
		FileSystemProxy proxy = new FileSystemProxy();
		// Mounted as "data", the folder's entries appear under "/data", and listing the proxy root
		// yields the mount point itself.
		proxy.set(s("data"), FileSystemImpl.com_fenrorio_libos_FileSystemImpl_for_rootdir(s(tmp.getRoot().getPath())));
		assertTrue(proxy.is_file(s("/data/in.txt")));
		assertEquals("/data/in.txt", StringStatic.eq_api_StringStatic_as_string(proxy.entries(s("/data")).next()).to_strptr());
		assertEquals("/data", StringStatic.eq_api_StringStatic_as_string(proxy.entries(s("/")).next()).to_strptr());
		assertNotNull(FileSystemStatic.com_fenrorio_libos_FileSystemStatic_instance());
	}

	@Test
	public void file_system_impl_reports_its_results() throws Exception {
		File root = native_root();
		File f = root.entry(s("t.txt"));
		assertTrue(f.touch());
		// A second touch of an existing file returns false.
		assertFalse(f.touch());
		assertTrue(f.set_contents_string(s("0123456789")));
		FileInfo fi = f.stat();
		assertEquals(10, fi.get_size());
		long secs = tmp.getRoot().toPath().resolve("t.txt").toFile().lastModified() / 1000;
		// The modify time is in whole seconds: the host's milliseconds divided by 1000.
		assertEquals(secs, fi.get_modify_time());
		// the size stays the file's own after a read into a larger buffer
		com.fenrorio.libio.SizedReader rd = f.read();
		((com.fenrorio.libio.Reader)rd).read(eq.api.DynamicBufferStatic.eq_api_DynamicBufferStatic_create(64));
		assertEquals(10, rd.get_size());
		// Removing a missing file and creating a directory under a missing parent both report
		// false.
		assertFalse(root.entry(s("missing")).remove());
		assertFalse(root.entry(s("x/y")).create_directory());
		// 4 GB of 4 KB blocks is past the int range
		org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1000000, 0, 900000);
		org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1000000, 0, 900000);
		FileSystem fs = FileSystemImpl.com_fenrorio_libos_FileSystemImpl_for_rootdir(s(tmp.getRoot().getPath()));
		// 1000000 blocks × 4096 bytes is 4096000000, past the int maximum, so size_total comes
		// back as Integer.MAX_VALUE.
		assertEquals(Integer.MAX_VALUE, fs.size_total());
		// Used is total minus available, (1000000 - 900000) × 4096 = 409600000; the free count of
		// 0 is not what gets subtracted.
		assertEquals(409600000, fs.size_used());
	}

	@Test
	public void copy_from_a_missing_file_leaves_the_destination() {
		File root = native_root();
		File dest = root.entry(s("dest.txt"));
		assertTrue(dest.set_contents_string(s("precious")));
		// A copy from a missing source returns false and leaves the destination's contents
		// untouched.
		assertFalse(root.entry(s("src.txt")).copy_to(dest, null));
		assertEquals("precious", dest.get_contents_string().to_strptr());
	}

	@Test
	public void finder_walks_all_directories_by_pattern() throws Exception {
		File root = native_root();
		root.entry(s("empty")).mkdir_recursive();
		root.entry(s("d1/d2")).mkdir_recursive();
		root.entry(s("a.txt")).set_contents_string(s("1"));
		root.entry(s("d1/b.txt")).set_contents_string(s("2"));
		root.entry(s("d1/d2/c.txt")).set_contents_string(s("3"));
		root.entry(s("d1/d2/log1")).set_contents_string(s("4"));
		root.entry(s("d1/skip.txt")).set_contents_string(s("5"));
		// Patterns match base names at any depth; the exclude pattern removes skip.txt though it
		// matches "*.txt", and the directories match nothing.
		FileFinder ff = new FileFinder().set_root(root).add_pattern(s("*.txt")).add_pattern(s("log*")).add_exclude_pattern(s("skip.txt"));
		assertEquals(java.util.Set.of("a.txt", "b.txt", "c.txt", "log1"), names(ff));
	}

	@Test
	public void tmpdir_is_made_and_released() {
		// The directory name is the given name with a "_tmp_" prefix.
		Tmpdir td = Tmpdir.com_fenrorio_libos_Tmpdir_create(native_root(), s("t1"), true, null);
		assertTrue(td.is_directory());
		assertEquals("_tmp_t1", td.basename().to_strptr());
		assertTrue(td.entry(s("f")).set_contents_string(s("data")));
		// Release removes the directory even with a file still in it.
		td.release();
		assertFalse(new java.io.File(tmp.getRoot(), "_tmp_t1").exists());
	}

	@Test
	public void paths_are_normalized() {
		assertEquals("/a/c", Path.com_fenrorio_libos_Path_normalize_path(s("/a/./b/../c/")).to_strptr());
		// ".." cannot climb above the root, and repeated slashes collapse.
		assertEquals("/", Path.com_fenrorio_libos_Path_normalize_path(s("/../..//")).to_strptr());
		assertEquals("/x/y", Path.com_fenrorio_libos_Path_absolute_path(s("y"), s("/x")).to_strptr());
		// With a null base, a relative path resolves against the working directory under
		// "/native".
		assertEquals("/native" + System.getProperty("user.dir") + "/q", Path.com_fenrorio_libos_Path_absolute_path(s("./q"), null).to_strptr());
		assertEquals("/a", Path.com_fenrorio_libos_Path_dirname(s("/a/b/")).to_strptr());
		assertEquals("/", Path.com_fenrorio_libos_Path_dirname(s("/a")).to_strptr());
		assertEquals("b.txt", Path.com_fenrorio_libos_Path_basename(s("/a/b.txt")).to_strptr());
	}

	@Test
	public void file_names_and_patterns() {
		File f = native_root().entry(s("pic.tar.png"));
		assertEquals("png", f.extension().to_strptr());
		// Only the part after the last dot is the extension.
		assertEquals("pic.tar", f.strip_extension().to_strptr());
		assertTrue(f.has_extension(s("png")));
		Collection pats = LinkedList.eq_api_LinkedList_create();
		pats.add((eq.api.Object)s("*.jpg"));
		assertFalse(f.match_pattern(pats));
		pats.add((eq.api.Object)s("pic*"));
		// A match on any one pattern is enough, and an exact name counts as a pattern too.
		assertTrue(f.match_pattern(pats));
		Collection exact = LinkedList.eq_api_LinkedList_create().add((eq.api.Object)s("pic.tar.png"));
		assertTrue(f.match_pattern(exact));
	}
}
