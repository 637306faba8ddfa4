package android.app.wallpaper;

/**
 * An SDK 36 class that Robolectric 4.18.1's WallpaperManager shadow names; empty, it lets
 * WallpaperManager load at SDK 35.
 */
public class WallpaperDescription {
}
