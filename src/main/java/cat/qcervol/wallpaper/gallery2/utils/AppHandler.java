/*
 * Forwards each message's data Bundle to the AppActivity's refresh method.
 */
package cat.qcervol.wallpaper.gallery2.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class AppHandler extends Handler {

	private AppActivity activity = null;
	
	public AppHandler(AppActivity activity) {
		// Binds to the creating thread's Looper, so refresh runs on that thread.
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		activity.refresh(bundle);
	}
}
