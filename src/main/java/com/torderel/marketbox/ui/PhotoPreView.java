/*
 * A photo slot that inflates its layout into itself, binds the photo image, its frame container, a
 * description text and a status image, and loads two status drawables once. The photo and the
 * status image trade places. Setting a taken bitmap shows it with the status image visible and no
 * foreground overlay, while a template drawable hides the status image. The three status methods
 * either hide the photo behind a status icon or show the photo alone.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.R;

/**
 * Function: 图片预览控件
 */

public class PhotoPreView extends LinearLayout {

    private View rootView;
    private Context context;
    private Drawable successDrawable, warningDrawable;

    @Bind(R.id.img_photo)
    ImageView mImgPhoto;

    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    
    @Bind(R.id.fl_container)
    FrameLayout mFlContainer;
    
    @Bind(R.id.img_taken)
    ImageView mImgTaken;

    public PhotoPreView(Context context) {
        super(context);
        init(context);
    }

    public PhotoPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_photo_preview, this);
        // Binding must follow inflation so that the ids already exist inside rootView.
        ButterKnife.bind(this, rootView);
        
        // Loaded once here and reused by the status setters.
        successDrawable = context.getResources().getDrawable(R.drawable.photo_right1);
        warningDrawable = context.getResources().getDrawable(R.drawable.photo_warning1);
    }

    /**
     * 调整高度为宽度的0.7倍
     */
    public void adjustPhotoHeight() {
        // Uses the width from the last layout, so it must run after layout; before that the width
        // is 0 and the height becomes 0. A width of 400 px gives a height of 280 px. The cast
        // requires the image's parent to be a FrameLayout.
        int width = mImgPhoto.getWidth();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mImgPhoto.getLayoutParams();
        params.height = (int) (width * 0.7);
        mImgPhoto.setLayoutParams(params);
    }

    public ImageView getmImgPhoto() {
        return mImgPhoto;
    }

    public void setmImgPhoto(ImageView mImgPhoto) {
        this.mImgPhoto = mImgPhoto;
    }

    public FrameLayout getmFlContainer() {
        return mFlContainer;
    }

    public void setmFlContainer(FrameLayout mFlContainer) {
        this.mFlContainer = mFlContainer;
    }

    public TextView getmTvDesc() {
        return mTvDesc;
    }

    public void setmTvDesc(TextView mTvDesc) {
        this.mTvDesc = mTvDesc;
    }
    
    public void setImageBitmap(Bitmap bitmap) {
        // Clearing the frame's foreground removes any overlay set through setImageForeground, and
        // the status image is shown alongside the photo.
        this.mImgPhoto.setImageBitmap(bitmap);
        setImageForeground(null);
        mImgTaken.setVisibility(View.VISIBLE);
    }
    
    public void setImageDrawable(Drawable drawable) {
        this.mImgPhoto.setImageDrawable(drawable);
    }

    public void setImageUrlBitmap(Bitmap bitmap) {
        // Unlike setImageBitmap, this leaves the foreground and the status image as they are.
        mImgPhoto.setImageBitmap(bitmap);
    }
    
    public void setTemplateDrawable(Drawable drawable) {
        setImageDrawable(drawable);
        mImgTaken.setVisibility(View.GONE);
    }

    public void setDesciption(String desc) {
        mTvDesc.setText(desc);
    }
    
    public void setDesciption(int resId) {
        mTvDesc.setText(resId);
    }

    public void setImageForeground(Drawable drawable) {
        // Drawn over the whole frame container; null removes it.
        mFlContainer.setForeground(drawable);
    }

    /**
     * 拍照区域宽度
     * @return
     */
    public int getPhotoViewWidth() {
        // Returns 0 when the image field is unbound or has not been laid out yet.
        if (mImgPhoto != null) {
            return mImgPhoto.getWidth();
        }
        
        return 0;
    }
    
    /**
     * 设置图片状态为待重新提交
     */
    public void setPhotoStatusResubmit() {
        // INVISIBLE keeps the photo's space in the layout while the warning icon is shown.
        mImgPhoto.setVisibility(View.INVISIBLE);
        mImgTaken.setVisibility(View.VISIBLE);
        mImgTaken.setImageDrawable(warningDrawable);
    }
    
    /**
     * 设置图片状态为审核通过
     */
    public void setPhotoStatusPass() {
        mImgPhoto.setVisibility(View.INVISIBLE);
        mImgTaken.setVisibility(View.VISIBLE);
        mImgTaken.setImageDrawable(successDrawable);
    }
    
    /**
     * 设置图片状态为无特殊状态
     */
    public void setPhotoStatusInvisible() {
        // Returns to showing only the photo; the status image keeps its drawable and shows it
        // again if made visible.
        mImgPhoto.setVisibility(View.VISIBLE);
        mImgTaken.setVisibility(View.GONE);
    }
    
    /**
     * 清空现时图片
     */
    public void clearImages() {
        // Empties both images but leaves visibility, the foreground and the description unchanged.
        mImgPhoto.setImageDrawable(null);
        mImgTaken.setImageDrawable(null);
    }
    
}
