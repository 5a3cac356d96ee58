/*
 * Builds the editor screen: the frame from Constant.bitmap sits in the picture layout with a photo
 * the user can move, scale and turn, and a horizontal strip whose adapter adds stickers into
 * stickerlayer. A photo pick goes out through ACTION_PICK and comes back in onActivityResult,
 * where Glide loads it into the photo view. Saving draws the picture layout as it is currently
 * laid out into a bitmap and writes it as a JPEG. Constant.bitmap is read only once, in onCreate,
 * so it has to be set before this activity starts for a frame to appear.
 */
package com.dralaria.photoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dralaria.photoeditor.adapter.Iconrecycler_Adapter;
import com.dralaria.photoeditor.util.Constant;
import com.dralaria.photoeditor.util.MultiTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor: the frame in Constant.bitmap over the user's photo, with stickers on top. Save writes
 * the picture as shown into lovelyphotoframe, the folder ImageGallery reads.
 */
public class MultiTouchActivity extends AppCompatActivity {
    /**
     * Request code that ties the gallery pick to its result in onActivityResult.
     */
    private static final int PICK_PHOTO = 1;
    FrameLayout picture, stickerlayer;
    ImageView photo, frame;
    RecyclerView stickerrecycler;
    int[] stickers = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_touch);
        picture = findViewById(R.id.picture);
        stickerlayer = findViewById(R.id.stickerlayer);
        photo = findViewById(R.id.photo);
        frame = findViewById(R.id.frame);
        stickerrecycler = findViewById(R.id.stickerrecycler);
        // The frame is read once here; later changes to Constant.bitmap do not reach this view.
        frame.setImageBitmap(Constant.bitmap);
        // One finger drags the photo and two scale and turn it; the view's own translation, scale
        // and rotation hold the result, and a touch that does not move counts as a click.
        photo.setOnTouchListener(new MultiTouchListener(photo));
        stickerrecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets stickerlayer so that a tapped icon can add a sticker view there;
        // EditorTest shows two taps on one icon adding two stickers.
        stickerrecycler.setAdapter(new Iconrecycler_Adapter(this, stickers, stickerlayer));

        findViewById(R.id.pickphoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no intent, leaves the current photo unchanged.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            // Glide loads asynchronously, so the photo appears once the load completes, not by the
            // time this method returns.
            Glide.with(this).load(data.getData()).into(photo);
        }
    }

    private void saveImage() {
        // Sized from the picture layout's laid-out width and height, so drawing into this canvas
        // captures what the layout shows, including each child's current transform.
        Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(bitmap));
        File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/lovelyphotoframe/");
        // mkdirs returns false when the folder already exists, so its result is not checked; a
        // folder that cannot be made shows up as an IOException from the stream below.
        folder.mkdirs();
        try {
            // A millisecond timestamp in the name, as in frame_<millis>.jpg, keeps successive
            // saves from overwriting each other.
            FileOutputStream out = new FileOutputStream(new File(folder, "frame_" + System.currentTimeMillis() + ".jpg"));
            // Quality 100 is the highest JPEG setting; JPEG has no alpha channel, so the ARGB_8888
            // bitmap's transparency is not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            Toast.makeText(this, "Saved in lovelyphotoframe", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // A failed write prints the trace and shows no toast.
            e.printStackTrace();
        }
    }
}
