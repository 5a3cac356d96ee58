/*
 * Shows one saved picture, whose path arrives in the "imagepath" extra, and offers share and
 * delete actions. Sharing decodes the file, scales it to a 480x800 thumbnail and adds that copy to
 * the media store. The content URI returned is then sent through a chooser. Deleting asks first in
 * a dialog that Back cannot dismiss. On Yes it removes the file and finishes, and ImageGallery's
 * onResume then lists the folder without it.
 */
package com.dralaria.photoeditor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

public class SingleImageView extends AppCompatActivity {
    ImageView myimage, deleteimg, shareimg;
    private AlertDialog.Builder db;
    String filepath;
    View v;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_image_view);
        myimage = findViewById(R.id.myimage);
        deleteimg = findViewById(R.id.deleteimg);
        shareimg = findViewById(R.id.shareimg);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        filepath = getIntent().getStringExtra("imagepath");
        // decodeFile returns null when the path is missing or not a picture, and a null bitmap
        // leaves the view empty.
        myimage.setImageBitmap(BitmapFactory.decodeFile(filepath));
        deleteimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeleteImage();
            }
        });

        shareimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage();
            }
        });
    }


    private void shareImage() {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");

        // extractThumbnail scales and center-crops to exactly 480 by 800, so the shared copy can
        // lose edges of a picture with another aspect ratio.
        Bitmap bmp = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(filepath), 480, 800);
        // insertImage stores a new copy in the shared media store under the fixed title "title"
        // and returns its content URI as text. The file at filepath itself is not sent.
        String pathofBmp =
                MediaStore.Images.Media.insertImage(getContentResolver(),
                        bmp, "title", null);
        Uri bmpUri = Uri.parse(pathofBmp);

        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.putExtra(Intent.EXTRA_STREAM, bmpUri);
        startActivity(Intent.createChooser(share, "Share Image"));
    }

    private void DeleteImage() {

        db = new AlertDialog.Builder(this)
                .setTitle("Do you want to delete image?." + "You will lose it permanently")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Removal is tried up to three ways, each only if the file still exists.
                        // First the given path is deleted, then its canonical form. Last,
                        // deleteFile is called by bare name, which only looks in the app's private
                        // files directory.
                        final File file = new File(filepath);
                        file.delete();
                        finish();
                        if (file.exists()) {
                            try {
                                file.getCanonicalFile().delete();
                                finish();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (file.exists()) {
                                getApplicationContext().deleteFile(file.getName());
                                finish();
                            }
                        }

                    }
                });

        db.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                db.setCancelable(true);
            }
        });
        // With the builder non-cancelable, Back or a tap outside cannot close the dialog, so only
        // Yes or No ends it.
        db.setCancelable(false);
        db.show();
    }
}
