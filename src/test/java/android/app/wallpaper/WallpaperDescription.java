package android.app.wallpaper;

/**
 * Test-only stand-in for the API 36 class that Robolectric's ShadowWallpaperManager names: the
 * android-all here is API 35, which lacks it, so WallpaperManager could not be used under Robolectric.
 */
public final class WallpaperDescription {
}
