/*
 * Opens InfoActivity under Robolectric and presses its three buttons in turn, checking the email
 * chooser, the web page intent and that accepting closes the screen.
 */
package cat.qcervol.wallpaper.gallery2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

	@Test
	public void emailWebAndAccept() {
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
		info.findViewById(R.id.btnEmail).performClick();
		Intent chooser = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real email intent inside it, so the type and recipients are read
		// from that inner intent.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", email.getType());
		// Exactly one recipient is expected; an extra address fails the array comparison.
		assertArrayEquals(new String[] {"contact@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		info.findViewById(R.id.btnMorgueWeb).performClick();
		Intent web = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		// The page address comes from the string resource info4, so changing that resource changes
		// what is opened.
		assertEquals(info.getString(R.string.info4), web.getDataString());
		info.findViewById(R.id.btnAccept).performClick();
		assertTrue(info.isFinishing());
	}
}
