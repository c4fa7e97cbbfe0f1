// Replaces the outside cat.lib utility library, which can't be had: only the members the app calls.
package cat.lib.timers;

import android.os.Handler;
import android.os.Looper;

public class TimerEx {

	private Handler handler = null;
	private Timezable listener = null;
	private int interval = 0;

	private final Runnable tick = new Runnable() {
		public void run() {
			handler.postDelayed(this, interval);
			listener.onTimer(TimerEx.this);
		}
	};

	/**
	 * Calls listener.onTimer on the starting thread after interval milliseconds, and again each
	 * interval until stop.
	 */
	public void start(Timezable listener, int interval) {
		stop();
		this.listener = listener;
		this.interval = interval;
		handler = new Handler(Looper.myLooper());
		handler.postDelayed(tick, interval);
	}

	public void stop() {
		if (handler != null)
			handler.removeCallbacks(tick);
	}
}
