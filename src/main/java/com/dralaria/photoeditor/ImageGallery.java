/*
 * Lists the files in the lovelyphotoframe folder on external storage in a two-column grid. When
 * the folder is missing or holds nothing, it shows a no-image message instead. onCreate only finds
 * the views and fixes the folder path, and onResume does the listing.
 */
package com.dralaria.photoeditor;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dralaria.photoeditor.adapter.GalleryImageAdapter;

import java.io.File;

public class ImageGallery extends AppCompatActivity {
    RecyclerView imagerecycler;
    TextView noimage_tv;
    GalleryImageAdapter adapter;
    File[] allFiles =null;
    File folder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        imagerecycler = findViewById(R.id.imagerecycler);
        noimage_tv = findViewById(R.id.noimage_tv);
        imagerecycler.setLayoutManager(new GridLayoutManager(this, 2));
        folder = new File(Environment.getExternalStorageDirectory().getPath() + "/lovelyphotoframe/");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The folder is read on every return, so a picture deleted in SingleImageView is gone.
        noimage_tv.setVisibility(View.GONE);
        // Clearing the adapter first means an empty or missing folder leaves no grid left over
        // from the previous visit.
        imagerecycler.setAdapter(null);
        if(folder.exists()) {
            allFiles = folder.listFiles();
          // listFiles returns null on an I/O error or when the path is not a directory, so null is
          // handled like an empty folder.
          if(allFiles != null && allFiles.length>0) {
              adapter = new GalleryImageAdapter(this, allFiles);
              imagerecycler.setAdapter(adapter);
          }
          else
          {
              noimage_tv.setVisibility(View.VISIBLE);
          }
        }
        else
        {
            noimage_tv.setVisibility(View.VISIBLE);
        }

    }
}
