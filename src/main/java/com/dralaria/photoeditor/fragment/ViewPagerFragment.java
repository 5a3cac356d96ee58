/*
 * Shows one pager page: the frame drawable passed through the arguments from getInstance becomes
 * the page background, and a tap turns the face drawable that matches the page position into a
 * bitmap and opens MultiTouchActivity. The bitmap travels through the static Constant.bitmap
 * field, not through the Intent. readArguments runs in onCreateView before the click listener is
 * set.
 */
package com.dralaria.photoeditor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dralaria.photoeditor.MultiTouchActivity;
import com.dralaria.photoeditor.R;
import com.dralaria.photoeditor.util.Constant;
import com.dralaria.photoeditor.util.ImageConverter;

public class ViewPagerFragment extends Fragment {

    View rootView;
    ImageView myframe;
    private int position;
    /**
     * image holds the frame drawable id read from the arguments, and faceImage holds the face
     * drawable id chosen by position.
     */
    private int image,faceImage;

    /**
     * Each index lines up with a page position, so the six entries cover positions 0 to 5.
     */
    int[] faceImages = {R.drawable.imgface1, R.drawable.imgface2, R.drawable.imgface3, R.drawable.imgface4, R.drawable.imgface5, R.drawable.imgface6};

    /**
     * Packs the page index and frame drawable under the keys that readArguments reads back.
     */
    public static Fragment getInstance(int position,String catid, int image) {
        ViewPagerFragment f = new ViewPagerFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("id",catid);
        args.putInt("image",image);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_view_pager, container, false);
        myframe = rootView.findViewById(R.id.myframe);


        // This must come after myframe is looked up, because readArguments sets its background and
        // drawing cache.
        readArguments();

        myframe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing is put in the Intent, so the shared static field is the only way the
                // bitmap reaches the next activity.
                Constant.bitmap = ImageConverter.drawableToBitmap(getResources().getDrawable(faceImage));
                Intent i = new Intent(getActivity(), MultiTouchActivity.class);
                startActivity(i);
            }
        });

       

        return rootView;

    }

    public void readArguments() {
        position = getArguments().getInt("position");
        image= getArguments().getInt("image");

        myframe.setBackgroundResource(image);
        // Pick the face image that belongs to this page
        for(int i=0; i<faceImages.length; i++)
        {
            // Only positions 0 to 5 match a face image. Any other position leaves faceImage at
            // 0.
            if(i==position) {
                // For example, position 2 selects imgface3.
                faceImage=faceImages[i];

            }
        }
        myframe.setDrawingCacheEnabled(true);

    }
}
