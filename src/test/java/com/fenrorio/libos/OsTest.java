/*
 * Checks the host-facing helpers: environment lookup, a clock that follows Robolectric's, mutual
 * exclusion across threads started by the library, and how the log pipe handler routes lines to a
 * logger.
 */
package com.fenrorio.libos;

import static org.junit.Assert.*;

import eq.api.Logger;
import eq.api.StringStatic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OsTest
{
	@Test
	public void environment_clock_threads_locks_and_log_pipe() throws Exception {
		assertEquals(System.getenv("PATH"), SystemEnvironment.com_fenrorio_libos_SystemEnvironment_get_env_var(StringStatic.eq_api_StringStatic_for_strptr("PATH")).to_strptr());
		assertTrue(SystemEnvironment.com_fenrorio_libos_SystemEnvironment_get_current_dir().is_directory());
		// the clock runs with the host's: here Robolectric's, moved on by the test
		eq.api.TimeVal t0 = SystemClock.com_fenrorio_libos_SystemClock_timeval();
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500));
		// 2500 ms of idle time shows up as 2500000 microseconds between the two readings.
		assertEquals(2500000, eq.api.TimeVal.eq_api_TimeVal_diff(SystemClock.com_fenrorio_libos_SystemClock_timeval(), t0));
		// Four threads each add 1000 under the mutex, so the count is exactly 4000 only if no
		// increment is lost.
		final Mutex m = MutexStatic.com_fenrorio_libos_MutexStatic_create();
		final int[] counter = new int[1];
		final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(4);
		for(int i = 0; i < 4; i++) {
			assertTrue(com.fenrorio.libos.Thread.com_fenrorio_libos_Thread_start(new Runnable() {
				public void run() {
					for(int n = 0; n < 1000; n++) {
						m.lock();
						counter[0]++;
						m.unlock();
					}
					done.countDown();
				}
			}));
		}
		// The latch lets the test wait for all four threads, giving up after ten seconds.
		assertTrue(done.await(10, java.util.concurrent.TimeUnit.SECONDS));
		assertEquals(4000, counter[0]);
		final java.util.List<java.lang.String> lines = new java.util.ArrayList<java.lang.String>();
		Logger logger = new Logger() {
			public void error(eq.api.String t) { lines.add("E " + t.to_strptr()); }
			public void warning(eq.api.String t) { lines.add("W " + t.to_strptr()); }
			public void message(eq.api.String t) { lines.add("M " + t.to_strptr()); }
			public void debug(eq.api.String t) { lines.add("D " + t.to_strptr()); }
		};
		// The prefix is joined to the text with ": ", and plain lines go to message.
		LogPipeHandler lp = new LogPipeHandler().set_logger(logger).set_prefix(StringStatic.eq_api_StringStatic_for_strptr("child"));
		lp.on_pipe_string(StringStatic.eq_api_StringStatic_for_strptr("started"));
		// With debug on, lines go to debug, and a null prefix leaves the text bare.
		lp.set_debug(true).set_prefix(null).on_pipe_string(StringStatic.eq_api_StringStatic_for_strptr("raw"));
		assertEquals(java.util.List.of("M child: started", "D raw"), lines);
	}
}
