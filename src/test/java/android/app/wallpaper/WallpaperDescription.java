// Placeholder for an API 36 class of the Android host that Robolectric's ShadowWallpaperManager
// names; SDK 35's android-all lacks it, and without it WallpaperManager cannot load in tests.
package android.app.wallpaper;

public class WallpaperDescription {
}
