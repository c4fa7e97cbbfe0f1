/*
 * Static helpers: one offers a plain-text subject and message to any app that accepts shares
 * through a system chooser, the other scales a bitmap to given dimensions.
 */
package cat.qcervol.wallpaper.gallery2.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

public class AppUtils {

	public static void shareToSocialApps(Activity activity, String subject, String message) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, message);
		activity.startActivity(Intent.createChooser(intent, subject));
	}

	public static Bitmap resizeImage(Bitmap image, int width, int height) {
		// Filtered scaling to exactly width by height; the aspect ratio is not kept.
		return Bitmap.createScaledBitmap(image, width, height, true);
	}
}
