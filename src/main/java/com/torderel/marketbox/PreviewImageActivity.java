/*
 * Shows one image file, whose path comes from the launching intent, in a TouchImageView, with the
 * activity titled from another intent extra. onCreate sets the layout and then calls initViews to
 * read the screen size and the extras. Only after that does loadImage decode the file, because it
 * needs both the path and the screen width set by initViews.
 */
package com.torderel.marketbox;

import android.os.Bundle;
import android.util.DisplayMetrics;

import com.torderel.marketbox.ui.TouchImageView;
import com.torderel.marketbox.util.BitmapUtils;
import com.orhanobut.logger.Logger;

public class PreviewImageActivity extends BaseStuffActivity {

    private TouchImageView imageView;
    private String imagePath;
    private String imageTitle;
    private int screenHeight, screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_id_card);
        initViews();
        loadImage();
    }

    private void initViews() {
        imageView = (TouchImageView) findViewById(R.id.image);
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        // A caller must put the path under exactly the key extraImage and the title under
        // extraImageTitle, or these reads return null.
        imagePath = getIntent().getExtras().getString("extraImage");
        imageTitle = getIntent().getExtras().getString("extraImageTitle");
        setTitle(imageTitle);
    }

    private void loadImage() {

        Logger.e("path---" + imagePath);
        // The screen width read in initViews is passed to the decoder, which is why loadImage has
        // to run after initViews.
        imageView.setImageBitmap(
                BitmapUtils.decodeSampledBitmap(imagePath, null, this, null, screenWidth, true));

    }
}
