/*
 * Lists the frame drawables in a two-column grid; FramsAdapter gets this activity and the array,
 * and EditorTest shows that a tap on a cell stores that frame in Constant.bitmap and opens
 * MultiTouchActivity.
 */
package com.dralaria.photoeditor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dralaria.photoeditor.adapter.FramsAdapter;

/**
 * Two-column grid of the frames. Tapping one opens the editor with it (see FramsAdapter).
 */
public class FramsActivity extends AppCompatActivity {
    RecyclerView framsrecycler;
    /**
     * The order matters: position 1 in the grid is imgface2, which EditorTest relies on.
     */
    int[] frames = {R.drawable.imgface1, R.drawable.imgface2, R.drawable.imgface3, R.drawable.imgface4, R.drawable.imgface5, R.drawable.imgface6};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frams);
        framsrecycler = findViewById(R.id.framsrecycler);
        framsrecycler.setLayoutManager(new GridLayoutManager(this, 2));
        framsrecycler.setAdapter(new FramsAdapter(this, frames));
    }
}
