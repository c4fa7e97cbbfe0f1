// Fills a gap of the host: Robolectric 4.18.1's wallpaper shadow names this API 36 class, which android-all 35 lacks.
package android.app.wallpaper;

/**
 * Has no members; the type only needs to exist for the host to load it.
 */
public class WallpaperDescription {
}
