/*
 * Receives the wallpaper target chosen in the dialog: 0 for lock screen, 1 for desktop.
 */
package net.syretor.wallpaper.callback;

public interface WallpaperIdCallBack {
    public void selectOption(int id);
}
