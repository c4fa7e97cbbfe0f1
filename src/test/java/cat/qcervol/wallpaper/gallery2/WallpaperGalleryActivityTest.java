/*
 * Drives WallpaperGalleryActivity under Robolectric: clicks its buttons and checks the intents it
 * starts, runs WorkingActivity on the wallpaper request and feeds its result code back through
 * receiveResult, then checks the picture, thumbnail strip, toasts and finishing. The ad parameters
 * are replaced by reflection where a test must see their calls. JUnit builds a new instance per
 * test method, so each test gets a fresh controller.
 */
package cat.qcervol.wallpaper.gallery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qcervol.mypubli.jdk.AppParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallpaperGalleryActivityTest {

	/**
	 * Builds the activity without running any lifecycle step; each test chooses how far to drive
	 * it.
	 */
	private final ActivityController<WallpaperGalleryActivity> controller =
			Robolectric.buildActivity(WallpaperGalleryActivity.class);

	/**
	 * Runs create, start, postCreate and resume; tests that must change the activity before that
	 * call create alone.
	 */
	private WallpaperGalleryActivity open() {
		return controller.setup().get();
	}

	/**
	 * Returns the next intent the activity started, or null if the click started none; each call
	 * takes that intent off the queue, so consecutive clicks see consecutive starts.
	 */
	private Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void opensWithFirstPictureThumbnailsAndHiddenAds() throws Exception {
		// Only onCreate runs, so the appParams field can be replaced before the main looper is
		// idled.
		WallpaperGalleryActivity gallery = controller.create().get();
		// A one-element array because the anonymous class below cannot assign a captured local
		// variable.
		final boolean[] reached = new boolean[1];
		// Looked up by name; renaming the private field makes this throw NoSuchFieldException.
		Field params = WallpaperGalleryActivity.class.getDeclaredField("appParams");
		params.setAccessible(true);
		// The gallery itself is passed as the PubliInterface, so the activity must implement that
		// interface.
		params.set(gallery, new AppParams(gallery, gallery.getPackageName()) {
			@Override
			public void initPublicitat() {
				reached[0] = true;
			}
		});
		// Runs every task already due on the main looper, which is where initPublicitat is
		// expected to be reached.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(reached[0]);
		ImageView image = gallery.findViewById(R.id.imImage);
		// getCreatedFromResId gives the resource the drawable was loaded from.
		assertEquals(R.drawable.foto01, shadowOf(image.getDrawable()).getCreatedFromResId());
		LinearLayout strip = gallery.findViewById(R.id.snapShootSurface);
		// Twenty-five thumbnails; the last child, index 24, shows snap25, so child i shows the
		// snapshot numbered i + 1.
		assertEquals(25, strip.getChildCount());
		assertEquals(R.drawable.snap25, shadowOf(((ImageView) strip.getChildAt(24)).getDrawable()).getCreatedFromResId());
		// The ad area stays hidden.
		assertEquals(View.GONE, gallery.findViewById(R.id.publiSurface).getVisibility());
	}

	@Test
	public void thumbnailShowsItsPicture() {
		WallpaperGalleryActivity gallery = open();
		LinearLayout strip = gallery.findViewById(R.id.snapShootSurface);
		// Child 6 is the seventh thumbnail, so by the i + 1 rule it shows foto07.
		strip.getChildAt(6).performClick();
		ImageView image = gallery.findViewById(R.id.imImage);
		assertEquals(R.drawable.foto07, shadowOf(image.getDrawable()).getCreatedFromResId());
		Intent working = click(gallery, R.id.btnSetAsWallpaper);
		// The "index" extra holds the drawable resource id itself, not a position in the strip.
		assertEquals(R.drawable.foto07, working.getIntExtra("index", -1));
	}

	/**
	 * Advances the main looper clock by 10 ms so work delayed within that window runs; if
	 * WorkingActivity waits longer, the finishing check fails. Returns the code it passed to
	 * setResult.
	 */
	private int runWorking(Intent intent) {
		WorkingActivity working = Robolectric.buildActivity(WorkingActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		assertTrue(working.isFinishing());
		return shadowOf(working).getResultCode();
	}

	@Test
	public void setAsWallpaperSetsScaledBitmapThenToastsAndCloses() {
		WallpaperGalleryActivity gallery = open();
		Intent request = click(gallery, R.id.btnSetAsWallpaper);
		// The wallpaper button starts WorkingActivity explicitly by class.
		assertEquals(WorkingActivity.class.getName(), request.getComponent().getClassName());
		int result = runWorking(request);
		assertEquals(WallpaperGalleryActivity.RETURN_WALLPAPER_CHANGED, result);
		Bitmap set = shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		// Multiplying before dividing keeps integer precision: 180 / 320 alone would be 0. For a
		// 640-pixel-high display the expected width is 180 * 640 / 320 = 360.
		int height = gallery.getWindowManager().getDefaultDisplay().getHeight();
		assertEquals(height, set.getHeight());
		assertEquals(180 * height / 320, set.getWidth());
		// Delivers the result to the gallery as the answer to the request it started, with no data
		// intent.
		shadowOf(gallery).receiveResult(request, result, null);
		assertEquals(gallery.getString(R.string.changed), ShadowToast.getTextOfLatestToast());
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void setAsWallpaperWithoutIdToastsErrorAndStays() {
		WallpaperGalleryActivity gallery = open();
		Intent request = click(gallery, R.id.btnSetAsWallpaper);
		// The request from the click is kept for receiveResult, but WorkingActivity runs on an
		// intent without the "index" extra, which gives the error code.
		int result = runWorking(new Intent(gallery, WorkingActivity.class));
		assertEquals(WallpaperGalleryActivity.RETURN_WALLPAPER_ERROR, result);
		shadowOf(gallery).receiveResult(request, result, null);
		assertEquals(gallery.getString(R.string.error), ShadowToast.getTextOfLatestToast());
		assertFalse(gallery.isFinishing());
	}

	@Test
	public void shareOffersTextWithStoreLink() {
		Intent chooser = click(open(), R.id.btnShare);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text is the message followed by the store link for this package.
		assertEquals("Amazing nature wallpapers for your phone: "
				+ "https://play.google.com/store/apps/details?id=cat.qcervol.wallpaper.gallery2",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void infoOpensInfoActivity() {
		Intent info = click(open(), R.id.btnInfo);
		assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
	}

	@Test
	public void facebookAndAppsOpenTheirPages() {
		WallpaperGalleryActivity gallery = open();
		Intent facebook = click(gallery, R.id.btnFacebook);
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals(WallpaperGalleryActivity.NOTYX_FACEBOOK, facebook.getDataString());
		Intent apps = click(gallery, R.id.btnApps);
		assertEquals(Intent.ACTION_VIEW, apps.getAction());
		// The space in the developer name must reach the data string percent-encoded as %20.
		assertTrue(apps.getDataString().contains("Example%20Studio"));
	}

	@Test
	public void backClosesGalleryAndLifecycleTracksFront() {
		WallpaperGalleryActivity gallery = open();
		// True once resumed; the pause below must turn it false.
		assertTrue(gallery.isInFront());
		// True means the back key was consumed; idling lets any work it queued run before the
		// finishing check.
		assertTrue(gallery.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(gallery.isFinishing());
		controller.pause();
		assertFalse(gallery.isInFront());
		// Completes the lifecycle so the destroy path also runs.
		controller.stop().destroy();
	}

	@Test
	public void refreshIgnoresNullUnknownAndMissingActionsAndNoResult() {
		WallpaperGalleryActivity gallery = open();
		// A null bundle, a bundle without an "action" key and one whose action the activity does
		// not act on must all pass without throwing.
		gallery.refresh(null);
		gallery.refresh(new Bundle());
		Bundle unknown = new Bundle();
		unknown.putString("action", "intertitial_complited");
		gallery.refresh(unknown);
		// RETURN_NONE for the info request must neither close the gallery nor show a toast.
		shadowOf(gallery).receiveResult(click(gallery, R.id.btnInfo), WallpaperGalleryActivity.RETURN_NONE, null);
		assertFalse(gallery.isFinishing());
		// Null means no toast was shown at any point in this test.
		assertNull(ShadowToast.getLatestToast());
	}
}
