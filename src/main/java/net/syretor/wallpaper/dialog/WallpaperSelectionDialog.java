/*
 * Dialog offering two wallpaper targets, built from the wallpaper_dialog layout; each option
 * reports its id to the callback and then closes the dialog.
 */
package net.syretor.wallpaper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import net.syretor.wallpaper.R;
import net.syretor.wallpaper.callback.WallpaperIdCallBack;

public class WallpaperSelectionDialog extends Dialog {

    private RelativeLayout lockSceenRly, desktopScreenRly;
    private WallpaperIdCallBack idCallBack;

    public WallpaperSelectionDialog(Context context, WallpaperIdCallBack idCallBack) {
        super(context);
        this.idCallBack = idCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_dialog);

        lockSceenRly = findViewById(R.id.lock);
        desktopScreenRly = findViewById(R.id.desktop);

        lockSceenRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so ImageDetailsActivity sets the wallpaper
                // while the dialog is still shown.
                idCallBack.selectOption(0);
                dismiss();
            }
        });

        desktopScreenRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The desktop choice reports 1, which setWallpaper treats like any non-lock
                // target.
                idCallBack.selectOption(1);
                dismiss();
            }
        });

    }
}
