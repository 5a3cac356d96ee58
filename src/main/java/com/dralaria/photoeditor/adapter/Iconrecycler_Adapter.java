/*
 * Lists sticker icons. Tapping one adds a new, centered ImageView of that icon to the FrameLayout
 * passed in, and MultiTouchListener handles touches on it there. Each placed sticker counts its
 * own taps, and two taps within 250 ms open a dialog that can remove just that sticker. The
 * adapter, its row holders and the stickers share the context, the icon array and the canvas
 * passed to the constructor.
 */
package com.dralaria.photoeditor.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dralaria.photoeditor.R;
import com.dralaria.photoeditor.util.MultiTouchListener;

public class Iconrecycler_Adapter extends RecyclerView.Adapter<Iconrecycler_Adapter.ViewHolder> {

    /**
     * Icon resource ids. A row and any sticker made from it use the id at that row's position.
     */
    int[] iconarray;
    Context context;
    /**
     * Canvas that stickers are added to and removed from. Within this class, only the delete
     * dialog removes a view from it.
     */
    FrameLayout iconimageView;
    AlertDialog.Builder db;
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;
    private PointF start = new PointF();
    private PointF mid = new PointF();
    private float oldDist = 1f;
    private float d = 0f;
    private float newRot = 0f;
    private float[] lastEvent = null;

    public Iconrecycler_Adapter(Context context, int[] iconarray, FrameLayout iconimageView) {
        this.context = context;
        this.iconarray = iconarray;
        this.iconimageView = iconimageView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.icon_row_item, parent, false);
        return new ViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows show the icon directly by resource id, with no scaling or caching.
        holder.icnimage.setImageResource(iconarray[position]);
    }

    @Override
    public int getItemCount() {
        return iconarray.length;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icnimage;
        ImageView image;
        LinearLayout ll;

        public ViewHolder(View itemView) {
            super(itemView);
            icnimage = itemView.findViewById(R.id.icnimage);
            ll = itemView.findViewById(R.id.ll);
            icnimage.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.icnimage) {
                // A new ImageView on every tap, so tapping the same icon twice places two separate
                // stickers.
                image = new ImageView(context);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                image.setLayoutParams(params);
                // MATRIX draws the bitmap through the view's image matrix rather than fitting it
                // to the view bounds.
                image.setScaleType(ImageView.ScaleType.MATRIX);
                image.setMaxHeight(55);
                image.setMaxWidth(55);
                // getPosition is read when tapped, so the sticker matches the icon the row shows
                // at that moment.
                image.setImageResource(iconarray[getPosition()]);
                iconimageView.addView(image);
                // Android only delivers the click below if this touch listener's onTouch returns
                // false for the gesture.
                image.setOnTouchListener(new MultiTouchListener(image));
                image.setOnClickListener(new View.OnClickListener() {
                    /** Tap counter for double-tap detection, one for each placed sticker. */
                    int i = 0;

                    @Override
                    public void onClick(View view) {
                        // Worked case: a first tap sets i to 1 and schedules a reset to 0 after
                        // 250 ms. A second tap before then makes it 2 and opens the delete dialog.
                        // A tap after the reset counts as a first tap again.
                        i++;
                        // The Handler is created on the UI thread during a click, so the reset
                        // runs on that same thread and needs no locking.
                        final Handler handler = new Handler();
                        Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                i = 0;
                            }
                        };
                        if (i == 1) {
                            //Single click
                            handler.postDelayed(r, 250);
                        }
                        else if (i == 2) {

                            DeleteImageDialog((ImageView) view);
                            // Cleared at once, so a third quick tap starts a new count instead of
                            // reopening the dialog. The reset still pending from the first tap
                            // sets 0 again and changes nothing.
                            i = 0;
                        }
                    }
                });
            }

        }





    }


    /**
     * Confirms removal of one sticker. Delete takes only that view off the canvas, and Cancel
     * leaves it where it is.
     */
    private void DeleteImageDialog(final ImageView image) {

        db = new AlertDialog.Builder(context)
                .setTitle("Choose Your Option")
                .setPositiveButton("Delete", new  DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        iconimageView.removeView(image);
                    }
                });
        db.setNegativeButton("Cancel", new  DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                db.setCancelable(true);
            }
        });
        // Non-cancelable, so Back or a tap outside cannot close it, and only Delete or Cancel ends
        // it.
        db.setCancelable(false);
        db.show();
    }
}
