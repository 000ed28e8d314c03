/*
 * Bottom sheet for sharing a web page through the WeChat SDK. The constructor stores the title,
 * link, description and thumbnail URL, then builds the dialog and wires the cancel button. show
 * displays the sheet, and bindItemListeners attaches the share rows. A share click dismisses the
 * sheet, loads the thumbnail through ImageLoader with the app icon as fallback, and sends a
 * webpage message for the chosen scene.
 */
package com.torderel.marketbox.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.marketbox.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

/**
 * 类：ShareDialog
 */
public class ShareDialog {
    /**
     * WeChat API handle created in initView and used by shareWebpage to send requests.
     */
    private IWXAPI wxApi;

    private Context context;
    private Display display;

    private LinearLayout shareLayout;
    private LinearLayout timeLineLayout;
    private LinearLayout sessionLayout;
    private Button cancelButton;

    /**
     * Package-visible so that DismissClickListener can dismiss it and show can display it.
     */
    Dialog dialog;

    /**
     * Share content read by the click listeners when they call shareWebpage.
     */
    String title;
    String webpageUrl;//分享链接
    String description;
    String thumbUrl;

    /**
     * 构造方法
     */
    public ShareDialog(Context context, String title, String webpageUrl, String description, String thumbUrl) {
        this.context = context;
        this.title = title;
        this.webpageUrl = webpageUrl;
        this.description = description;
        this.thumbUrl = thumbUrl;

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // initView needs the display set on the line above, because it reads the display width.
        initView();
    }


    /**
     * 初始化对话框
     */
    private ShareDialog initView() {

        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");

        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context).build();
        // Initializes the global ImageLoader with default settings each time a dialog is built;
        // shareWebpage relies on it to load the thumbnail.
        ImageLoader.getInstance().init(configuration);

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.view_share, null);
        // A minimum width equal to the display width makes the sheet span the screen.
        dialogView.setMinimumWidth(display.getWidth());

        shareLayout = (LinearLayout) dialogView.findViewById(R.id.ll_share);
        timeLineLayout = (LinearLayout) dialogView.findViewById(R.id.ll_time_line);
        sessionLayout = (LinearLayout) dialogView.findViewById(R.id.ll_session);
        cancelButton = (Button) dialogView.findViewById(R.id.btn_cancle);

        // Cancel is wired here, while the share rows wait for bindItemListeners.
        cancelButton.setOnClickListener(new DismissClickListener(this));

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(dialogView);

        Window win = dialog.getWindow();
        // Anchors the sheet to the bottom-left; with x and y at 0 it sits flush against that
        // corner.
        win.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams params = win.getAttributes();
        params.x = 0;
        params.y = 0;
        win.setAttributes(params);

        // Back press and taps outside both close the sheet.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return this;
    }

    /**
     * 显示对话框
     */
    public void show() {
        Dialog dialog = this.dialog;
        // A non-null dialog always takes the VdsAgent.showDialog path.
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }
    }

    /**
     * 设置对话框元素点击监听器
     */
    public void bindItemListeners() {
        // Call this after construction for the share rows to respond to clicks.
        timeLineLayout.setOnClickListener(new ShareTimelineClickListener(this));
        sessionLayout.setOnClickListener(new ShareSessionClickListener(this));
    }

    final void shareWebpage(String title, String webpageUrl, String desc, String thumbImgUrl, int scene) {
        // The sheet is dismissed before the request is built.
        dialog.dismiss();
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = title;
        msg.description = desc;

        // loadImageSync blocks the calling thread until the image is loaded or fails. A null
        // result falls back to the app icon drawable.
        Bitmap thumbBmp = ImageLoader.getInstance().loadImageSync(thumbImgUrl);
        if (thumbBmp == null)
            thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);

        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Scene 0 targets the timeline and 1 a single chat; any other value leaves req.scene as
        // this switch found it.
        switch (scene) {
            case 0://朋友圈
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            case 1://好友
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
        }
        wxApi.sendReq(req);
    }

}
