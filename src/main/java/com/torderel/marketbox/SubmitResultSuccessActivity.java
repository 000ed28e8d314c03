/*
 * Success screen shown after registration material is submitted. It shows a QR image loaded from a
 * remote URL, a tip text that depends on whether the flow was an edit, and a back button. finish()
 * is overridden, so every exit first brings MainActivity back to the top of the stack.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.main.MainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 资料提交成功
 */
public class SubmitResultSuccessActivity extends SubmitResultActivity
{

    private Button backButton;
    private TextView tips;
    @Bind(R.id.qrhaoda)
    ImageView mQrhaoda;
    private DisplayImageOptions displayOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_result_success);

        // Binding must come before loadQrImage, which uses mQrhaoda.
        ButterKnife.bind(this);
        setTitle(R.string.submit_material_success);
        loadQrImage("http://cdn.example/qr-guide.png");
        backButton = (Button) findViewById(R.id.back_to_home);
        tips = (TextView) findViewById(R.id.tips);
        boolean isFromEdit = getIntent().getBooleanExtra("extraIsFromModify", false);
        // A new registration shows the HTML account-and-password note; an edit shows the plain
        // modify-success text.
        if (!isFromEdit) {
            tips.setText(Html.fromHtml(getString(R.string.regist_complete_and_note_acccount_and_password)));
        } else {
            tips.setText(R.string.modify_success);
        }
        backButton.setOnClickListener(new SubmitResultFinishListener(this));
    }

    @Override
    public void finish()
    {
        // CLEAR_TOP with SINGLE_TOP closes activities above an existing MainActivity and delivers
        // this intent to that instance instead of creating a new one.
        startActivity(new Intent(this, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        super.finish();
    }
    private void loadQrImage(String imgPath)
    {
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, and it drops alpha.
        displayOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().displayImage(imgPath, mQrhaoda, displayOptions, new QrCodeImageLoadListener(this));
    }
}
