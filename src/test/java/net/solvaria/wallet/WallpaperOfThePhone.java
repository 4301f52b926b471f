/*
 * Shadows WallpaperManager so that setting a wallpaper only records the bitmap and counts the
 * calls in static fields that tests can read.
 */
package net.solvaria.wallet;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The phone's wallpaper, in place of Robolectric 4.18.1's WallpaperManager shadow, which can't load on SDK 35
 * (NoClassDefFoundError: android/app/wallpaper/WallpaperDescription). It keeps the bitmap that the app sets.
 */
@Implements(WallpaperManager.class)
public class WallpaperOfThePhone {
    /** The bitmap last set as the wallpaper, and how many times one was set. */
    static Bitmap wallpaper;
    /**
     * Counts four-argument setBitmap calls since the last reset.
     */
    static int sets;

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = bitmap;
        // Returns the running count, 1 on the first call, so the result is never zero.
        return ++sets;
    }

    @Resetter
    public static void reset() {
        wallpaper = null;
        sets = 0;
    }
}
