/*
 * Shows the launcher screen by inflating the main layout and filling its grid through a
 * GridViewAdapter over the list that RawReader.getRawImages() returns.
 */
package net.syretor.wallpaper.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import net.syretor.wallpaper.R;
import net.syretor.wallpaper.adapter.GridViewAdapter;
import net.syretor.wallpaper.utils.RawReader;

/**
 * Launcher screen: a grid with one cell per image in res/raw.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // setContentView must run first, or findViewById finds no grid and returns null.
        GridView gridView = findViewById(R.id.gridView);
        gridView.setAdapter(new GridViewAdapter(this, RawReader.getRawImages()));
    }
}
