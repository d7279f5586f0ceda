/*
 * Holds a time as whole seconds plus microseconds, and its arithmetic always returns new objects.
 * add keeps the microsecond part within 0..999999. sub_timeval and diff both reuse add,
 * sub_timeval by negating both fields.
 */
package eq.api;

public class TimeVal extends Object {

	private int s = 0;
	private int us = 0;


	public static final TimeVal eq_api_TimeVal_for_seconds(int seconds) {
		TimeVal result = new TimeVal();
		result.set_seconds(seconds);
		return result;
	}  
	public static final TimeVal eq_api_TimeVal_create() {
		return new TimeVal();
	}

	public final int get_seconds()         	 { return this.s; }
	public final int get_useconds()        	 { return this.us; }
	public final void set_timeval(TimeVal tv)       { this.set_seconds(tv.get_seconds()); this.set_useconds(tv.get_useconds()); }
	public final void set_seconds(int s)           { this.s = s; }
	public final void set_useconds(int us)         { this.us = us; }
	/**
	 * Example: (1 s, 900000 µs) plus (0, 200000) gives 1100000 µs, which carries to 2 s and 100000
	 * µs. Example: (2, 100000) plus (-1, -300000) gives -200000 µs, and the loop borrows to 0 s
	 * and 800000 µs.
	 */
	public final TimeVal add(int s, int us) {
		int secs      = this.get_seconds() + s;
		int usecs     = this.get_useconds() + us;
		if(usecs >= 1000000) {
			secs     += (usecs / 1000000);
			usecs     = usecs % 1000000;
		}
		while(usecs < 0) {
			secs     -= 1;
			usecs    += 1000000;
		}
		TimeVal result = new TimeVal();
		result.set_seconds(secs);
		result.set_useconds(usecs);
		return result;
	}
	public final TimeVal add_timeval(TimeVal tv) { return this.add(tv.get_seconds(), tv.get_useconds()); }
	public final TimeVal sub_timeval(TimeVal tv) { return this.add(-1 * tv.get_seconds(),-1 * tv.get_useconds()); }
	/**
	 * Computed in int arithmetic, so it wraps once the seconds pass 2147.
	 */
	public final int usec()                 {
		return (this.get_seconds() * 1000000) + this.get_useconds();
	}
	/**
	 * Gives the absolute gap in microseconds. When one side is null it gives the other's total,
	 * and when both are null it gives 0. Example: (3,0) and (1,500000) subtract to (1,500000),
	 * giving 1500000.
	 */
	public static final int eq_api_TimeVal_diff (TimeVal a, TimeVal b) {
		int result = 0;
		if(a != null || b != null) {
			if(a == null) result = b.usec();
			else if(b == null) result = a.usec();
			else {
				TimeVal dtv = a.sub_timeval(b);
				if(dtv != null) {
					result = dtv.usec(); 	
					if(result < 0) result = -1 * result;
				}
			}

		}
		return result;
	}


}
