/*
 * Supplies a grid with raw wallpaper images, each item being a resource id from the list passed
 * in. getView reuses or inflates a cell, loads the id into its ImageView through Glide when
 * canImageLoad allows, and on tap starts ImageDetailsActivity with that id in the "index" extra.
 */
package net.syretor.wallpaper.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.syretor.wallpaper.R;
import net.syretor.wallpaper.activities.ImageDetailsActivity;

public class GridViewAdapter extends BaseAdapter {

    private Context app;
    private ArrayList<Integer> images;

    private ImageView imageView;

    public GridViewAdapter(Context app, ArrayList<Integer> images) {
        this.app = app;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        if (view == null) {
            // Inflated only when no recycled view is given; attachToRoot false leaves attaching to
            // the grid.
            view = LayoutInflater.from(app).inflate(R.layout.gridview_adapter_view, parent, false);
        }

        imageView = view.findViewById(R.id.imageView);

        if (canImageLoad()) {
            Glide
                    .with(app.getApplicationContext())
                    .load((Integer) getItem(position))
                    .into(imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(app, ImageDetailsActivity.class);
                // The extra holds the resource id itself, which ImageDetailsActivity both displays
                // and sets as wallpaper.
                intent.putExtra("index", (int) getItem(position));
                app.startActivity(intent);
            }
        });

        return view;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean canImageLoad() {
        // Loading is allowed for a non-Activity context or an Activity not yet destroyed; a null
        // context blocks it.
        if (app != null) {
            if (!(app instanceof Activity) || !((Activity)app).isDestroyed()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
