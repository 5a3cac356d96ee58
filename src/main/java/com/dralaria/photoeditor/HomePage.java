/*
 * Home screen: shows a pager of sample face images and three icon buttons that open the frame
 * picker, the saved-picture gallery, or the app's store page. onCreate builds FrameData_Model
 * entries from the drawable array and hands them to CustomPagerAdapter. Each tap switches the
 * tapped icon to its pressed image and resets the other two before leaving the screen. onResume
 * puts all three back to their normal images, so no icon stays highlighted on return.
 */
package com.dralaria.photoeditor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.dralaria.photoeditor.model.FrameData_Model;

import java.util.ArrayList;

public class HomePage extends AppCompatActivity implements View.OnClickListener {
    ViewPager viewpager;
    ImageView frame_icn, album_icn, collag_icn;
    TextView ratetext, albumtext, frametext;
       /**
        * Sample pictures for the pager, and its length sets the page count: six here.
        */
       int[] arr = {R.drawable.face1, R.drawable.face2, R.drawable.face3, R.drawable.face4, R.drawable.face5, R.drawable.face6};
    ArrayList<FrameData_Model> arrayList;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        viewpager = findViewById(R.id.viewpager);
        frame_icn = findViewById(R.id.frame_icn);
        album_icn = findViewById(R.id.album_icn);
        collag_icn = findViewById(R.id.collag_icn);
        ratetext = findViewById(R.id.ratetext);
        albumtext = findViewById(R.id.albumtext);
        frametext = findViewById(R.id.frametext);
        // The font must exist under the assets folder with this exact path and name, case
        // included.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/angelina.TTF");
        ratetext.setTypeface(font);
        albumtext.setTypeface(font);
        frametext.setTypeface(font);
        album_icn.setImageResource(R.mipmap.album);
        collag_icn.setImageResource(R.mipmap.rateus);
        frame_icn.setImageResource(R.mipmap.frame);
        arrayList = new ArrayList<>();
        // One model per drawable, with the index as its text id, so face1 gets "0" and face6 gets
        // "5".
        for (int i = 0; i < arr.length; i++) {
            arrayList.add(new FrameData_Model(arr[i], Integer.toString(i)));
        }

        // Passing arrayList.size() as the count keeps getCount in step with the list that getItem
        // indexes.
        CustomPagerAdapter adapter = new CustomPagerAdapter(getSupportFragmentManager(), arrayList.size(), arrayList);
        viewpager.setAdapter(adapter);

        frame_icn.setOnClickListener(this);
        album_icn.setOnClickListener(this);
        collag_icn.setOnClickListener(this);
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void onClick(View view) {
        // These are separate ifs, but a view has one id, so at most one branch runs per tap.
        if (view.getId() == R.id.frame_icn) {
            frame_icn.setImageResource(R.mipmap.pressedframe);
            album_icn.setImageResource(R.mipmap.album);
            collag_icn.setImageResource(R.mipmap.rateus);

            // The application context is used only to build the explicit Intent, and startActivity
            // is called on the activity itself.
            Intent i = new Intent(getApplicationContext(), FramsActivity.class);
            startActivity(i);
        }
        if (view.getId() == R.id.album_icn) {
            album_icn.setImageResource(R.mipmap.pressedalbum);
            frame_icn.setImageResource(R.mipmap.frame);
            collag_icn.setImageResource(R.mipmap.rateus);
            Intent i = new Intent(getApplicationContext(), ImageGallery.class);
            startActivity(i);
        }
        if (view.getId() == R.id.collag_icn) {
            collag_icn.setImageResource(R.mipmap.rateus_grey);
            album_icn.setImageResource(R.mipmap.album);
            frame_icn.setImageResource(R.mipmap.frame);
            openrateus_screen();
        }
    }

    private void openrateus_screen() {

        // Tries the store app's market: link first. If no app handles it, the catch opens the web
        // page for the same package id.
        Uri uri = Uri.parse("market://details?id=com.dralaria.photoeditor");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // These flags keep the store page out of this app's back stack and let it open as its own
        // task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.dralaria.photoeditor")));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Undoes whichever pressed image onClick set before this screen was left.
        album_icn.setImageResource(R.mipmap.album);
        collag_icn.setImageResource(R.mipmap.rateus);
        frame_icn.setImageResource(R.mipmap.frame);
    }
}
