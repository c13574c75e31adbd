/*
 * Displays one raw wallpaper image, identified by the resource id in the "index" extra, and
 * applies it as the device wallpaper. init reads the extra, caches the WallpaperManager and
 * display metrics, loads the preview with Glide and starts the ads. Tapping the check button shows
 * the interstitial if it has loaded, then either opens WallpaperSelectionDialog, whose choice
 * returns through selectOption, or sets the desktop wallpaper directly. setWallpaper scales the
 * image to cover the screen and confirms with a custom toast.
 */
package net.syretor.wallpaper.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.io.InputStream;

import net.syretor.wallpaper.R;
import net.syretor.wallpaper.callback.WallpaperIdCallBack;
import net.syretor.wallpaper.dialog.WallpaperSelectionDialog;
import net.syretor.wallpaper.helper.CustomToastMessage;

public class ImageDetailsActivity extends AppCompatActivity implements WallpaperIdCallBack {

    private RelativeLayout setButton;
    private AdView balacaReklam;
    private ImageView image;
    private InterstitialAd boyukReklam;
    private AdRequest adRequest;
    private WallpaperManager wm;
    private DisplayMetrics dm;
    private CustomToastMessage customToastMessage;

    /**
     * Raw resource id of the image, not a list position.
     */
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);

        init();



        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial shows only if loading has finished; the wallpaper is set either
                // way.
                if (boyukReklam.isLoaded())
                    boyukReklam.show();
                changeWallpaper();
            }
        });
    }

    /**
     * id 0 targets the lock screen and any other value the desktop; the image always comes from
     * index, and an IOException is only printed, with no toast.
     */
    private void setWallpaper(int id) {
        try (InputStream stream = this.getResources().openRawResource(index)) {
            Bitmap bmp = BitmapFactory.decodeStream(stream);
            Bitmap scaledBitmap;
            double screenRatio, imageRatio;
            screenRatio = (double)dm.heightPixels / dm.widthPixels;
            imageRatio = (double)bmp.getHeight() / bmp.getWidth();

            // Scale the image so it covers the whole screen while keeping its aspect ratio
            if (screenRatio <= imageRatio) {
                // An image at least as tall as the screen's shape matches the width, e.g.
                // 1000x2500 on a 1080x1920 screen becomes 1080x2700.
                scaledBitmap = Bitmap.createScaledBitmap(bmp,
                        dm.widthPixels,
                        (int)((double)bmp.getHeight() * dm.widthPixels
                                / bmp.getWidth()), true);
            } else {
                // A wider image matches the height, e.g. 2000x3000 becomes 1280x1920, so the width
                // overflows instead of leaving gaps.
                scaledBitmap = Bitmap
                        .createScaledBitmap(bmp, (int) ((double) bmp.getWidth()
                                * dm.heightPixels
                                / bmp.getHeight()), dm.heightPixels,
                                true
                        );
            }



            // Requests a screen-sized wallpaper with one offset step, hinting launchers not to pan
            // it.
            wm.suggestDesiredDimensions(dm.widthPixels, dm.heightPixels);
            wm.setWallpaperOffsetSteps(1, 1);

            if (id == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // FLAG_LOCK with a null crop hint applies the whole bitmap to the lock screen
                    // only.
                    WallpaperManager.getInstance(this).setBitmap(scaledBitmap, null, true,
                            WallpaperManager.FLAG_LOCK);
                } else {
                    wm.setBitmap(scaledBitmap);
                }
                customToastMessage.customToastMessage("Lock screen wallpaper changed");
            } else {
                wm.setBitmap(scaledBitmap);
                customToastMessage.customToastMessage("Desktop wallpaper changed");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void selectOption(int id) {
        setWallpaper(id);
    }

    private void init() {
        setButton = findViewById(R.id.check);
        balacaReklam = findViewById(R.id.balacaReklam);
        image = findViewById(R.id.imageView);

        // GridViewAdapter puts the raw resource id here; 0 is the default when the extra is
        // absent.
        index = getIntent().getIntExtra("index", 0);
        wm = WallpaperManager.getInstance(this);
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        customToastMessage = new CustomToastMessage(this);

        setPicture(ImageDetailsActivity.this, image, index);

        initAds();
    }

    private void initAds() {
        MobileAds.initialize(this.getApplicationContext(), getResources().getString(R.string.balacaAppId));

        boyukReklam = new InterstitialAd(this);
        boyukReklam.setAdUnitId(getResources().getString(R.string.boyukUnitId));
        // Loads asynchronously, hence the isLoaded check in the click handler.
        boyukReklam.loadAd(new AdRequest.Builder().build());

        adRequest = new AdRequest.Builder().build();
        balacaReklam.loadAd(adRequest);
    }

    private void setPicture(Context context, ImageView iv, int resId) {
        // Only an Activity context is loaded, since setImage casts to Activity.
        if (context instanceof Activity) {
            setImage(context, iv, resId);
        }
    }

    private void setImage(Context context, ImageView iv, int resId) {
        // isDestroyed exists from API 17, so older releases load without that check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Glide.with(getApplicationContext())
                    .load(resId)
                    .into(iv);
        } else if (!((Activity) context).isDestroyed()) {
            Glide.with(context.getApplicationContext())
                    .load(resId)
                    .into(iv);
        }
    }

    private void changeWallpaper() {
        // Only API 24 and later offer the lock screen choice, matching the FLAG_LOCK setBitmap
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            openSelectionOption();
        } else {
            setWallpaper(1);
        }
    }

    private void openSelectionOption() {
        Dialog dialog = new WallpaperSelectionDialog(ImageDetailsActivity.this, ImageDetailsActivity.this);
        // requestFeature must come before the content is set in the dialog's onCreate, which show
        // triggers.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_PauseDialogAnimation;
        dialog.show();
    }

}
