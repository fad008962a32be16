package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in a
 * method signature, and SDK 35's android-all lacks it, so WallpaperManager could not initialize.
 * Nothing uses it.
 */
public final class WallpaperDescription {
}
