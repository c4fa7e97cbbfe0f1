/*
 * Declares one callback that receives a Bundle of data to refresh from.
 */
package cat.qcervol.wallpaper.gallery2.utils;

import android.os.Bundle;

public interface AppActivity {
	public void refresh(Bundle bundle);
}
