package android.app.wallpaper;

/**
 * Host gap, tests only: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which
 * the SDK 35 android-all lacks, so WallpaperManager can't load under Robolectric without it.
 */
public final class WallpaperDescription {
}
