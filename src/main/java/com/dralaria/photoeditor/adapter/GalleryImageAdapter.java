/*
 * Binds an array of image files to grid cells and loads each file into its cell's image with
 * Glide. A tap on a cell becomes an intent for SingleImageView that carries that file's path. The
 * array is held as passed, so the item count and the paths follow whatever array the caller
 * supplied.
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
import com.dralaria.photoeditor.R;
import com.dralaria.photoeditor.SingleImageView;

import java.io.File;

/**
 * Grid of saved pictures. Tapping one opens SingleImageView with its path in the "imagepath" extra.
 */
public class GalleryImageAdapter extends RecyclerView.Adapter<GalleryImageAdapter.ViewHolder> {
    File[] files;
    Context context;

    public GalleryImageAdapter(Context context, File[] files) {
        this.files = files;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the frame grid's cell layout, so each cell's ImageView is found by the framimg
        // id.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.frams_view_list, null);
        return new ViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(files[position]).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return files.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.framimg);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, SingleImageView.class);
                    // getPosition gives the holder's current adapter position, so the path matches
                    // the tapped cell even after the holder has been recycled for another file.
                    i.putExtra("imagepath", files[getPosition()].getPath());
                    context.startActivity(i);
                }
            });
        }
    }
}
