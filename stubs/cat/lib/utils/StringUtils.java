// Replaces the outside cat.lib utility library, which can't be had: only the members the app calls.
package cat.lib.utils;

import java.util.Locale;

public class StringUtils {

	public static String toLowerCase(String text) {
		return text == null ? null : text.toLowerCase(Locale.ROOT);
	}

	public static boolean isNotEmpty(String text) {
		return text != null && !text.isEmpty();
	}

	/**
	 * Up to count characters from the 0-based position start; a shorter text gives what it has.
	 */
	public static String copy(String text, int start, int count) {
		int from = Math.min(Math.max(start, 0), text.length());
		return text.substring(from, Math.min(from + Math.max(count, 0), text.length()));
	}

	/**
	 * Replaces up to times occurrences of find by replacement, searching from the 0-based
	 * position start, matching case when caseSensitive.
	 */
	public static String substString(String text, String find, String replacement, byte times, int start,
			boolean caseSensitive) {
		String result = text;
		int done = 0;
		for (int pos = Math.max(start, 0); done < times && !find.isEmpty() && pos + find.length() <= result.length(); pos++) {
			if (result.regionMatches(!caseSensitive, pos, find, 0, find.length())) {
				result = result.substring(0, pos) + replacement + result.substring(pos + find.length());
				pos += replacement.length() - 1;
				done++;
			}
		}
		return result;
	}
}
