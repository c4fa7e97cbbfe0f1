package cat.qcervol.wallpaper.gallery2;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
