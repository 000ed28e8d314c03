/*
 * Supplies a RecyclerView with photo rows: onCreateViewHolder inflates the row layout and
 * ButterKnife binds its PhotoView and description TextView into a ViewHolder. The row count
 * follows the photos list.
 */
package com.torderel.marketbox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.PhotoModel;
import com.torderel.marketbox.ui.PhotoView;

import java.util.ArrayList;

public class PhotoPreviewAdapter extends RecyclerView.Adapter<PhotoPreviewAdapter.ViewHolder> {
    private ArrayList<PhotoModel> photos;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_photo) PhotoView mPhotoIv;
        @Bind(R.id.tv_desc) TextView mDescTv;

        public ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never asks for any holder.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // lets its layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_view_photo_preview, parent, false);
        return new ViewHolder(v);
    }
}
