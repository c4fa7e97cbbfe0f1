// Replaces the outside cat.lib utility library, which can't be had: only the members the app calls.
package cat.lib.timers;

public interface Timezable {
	public void onTimer(TimerEx sender);
}
