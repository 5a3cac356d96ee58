/*
 * Shows frame drawables from an array of resource ids and loads each into its row with Glide.
 * Tapping a frame turns its drawable into a bitmap and stores it in the static Constant.bitmap. It
 * then starts MultiTouchActivity with an Intent that carries no extras. The chosen frame therefore
 * crosses to the next screen only through that shared static field.
 */
package com.dralaria.photoeditor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dralaria.photoeditor.MultiTouchActivity;
import com.dralaria.photoeditor.R;
import com.dralaria.photoeditor.util.Constant;
import com.dralaria.photoeditor.util.ImageConverter;

public class FramsAdapter extends RecyclerView.Adapter<FramsAdapter.ViewHolder> {
    int[] imgarr;
    Context context;

    public FramsAdapter(Context context, int[] img) {
        this.imgarr = img;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.frams_view_list, null);
        return new ViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide loads the resource id off the main thread and caches it, so fast scrolling does
        // not decode every frame synchronously.
        Glide.with(context).load(imgarr[position]).into(holder.framimg);
    }

    @Override
    public int getItemCount() {
        // One row per resource id, so an empty array gives an empty list.
        return imgarr.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView framimg;

        public ViewHolder(View itemView) {
            super(itemView);
            framimg = itemView.findViewById(R.id.framimg);
            framimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getPosition is read at tap time, so a recycled holder converts the frame it
                    // shows now, not the one it was first bound to.
                    Constant.bitmap= ImageConverter.drawableToBitmap(context.getResources().getDrawable(imgarr[getPosition()]));

                    // The adapter's context starts the activity, so that context must be able to
                    // launch activities.
                    Intent i = new Intent(context, MultiTouchActivity.class);
                    context.startActivity(i);

                }
            });
        }
    }
}
