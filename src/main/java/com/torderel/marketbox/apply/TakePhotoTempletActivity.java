/*
 * Shows sample template pictures for one group of application photos, as a thumbnail strip in a
 * horizontal scroll view plus a ViewPager of large versions. The intent's custom_type picks the
 * group, which supplies parallel lists of TakePhotoModel entries, template resource ids and
 * descriptions, and current picks the starting item. currentIndex ties the parts together. Thumb
 * clicks move the pager, scrollThumbTo updates the index and scroll position, and refreshTitle
 * redraws title, description and thumb states. The first visit also registers an instruction
 * listener, remembered in preferences.
 */
package com.torderel.marketbox.apply;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.BaseStuffActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.adapter.ImagePagerAdapter;
import com.torderel.marketbox.model.TakePhotoModel;
import com.torderel.marketbox.ui.MagicTextView;
import com.torderel.marketbox.ui.ThumbImageView;
import com.torderel.marketbox.util.AppPrefs;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@Deprecated
public class TakePhotoTempletActivity extends BaseStuffActivity implements View.OnClickListener {

    /**
     * 当前查看得照片序号
     */
    private int currentIndex;
    /**
     * 当前照片组的照片资源id
     */
    private List<Integer> thumbResIds;
    /**
     * 当前照片组的照片描述
     */
    private List<String> descriptions;
    /**
     * 照片组对应的照片model
     */
    private ArrayList<TakePhotoModel> models;
    /**
     * 导航条
     */
    private LinearLayout thumbContainer;
    /**
     * 屏幕高
     */
    private int screenHeight;
    /**
     * 屏幕宽
     */
    private int screenWidth;
    /**
     * 标题
     */
    private MagicTextView titleView;
    /**
     * 返回
     */
    private TextView backView;
    /**
     * 缩略图滚动条
     */
    private HorizontalScrollView thumbScroll;

    /**
     * Shows descriptions.get(currentIndex), set together with the title in refreshTitle.
     */
    private TextView descView;
    /**
     * 图片资源id表
     */
    private int[][] templateResIds;

    /**
     * 照片名称表，下标对应资源id表的列
     */
    private String[] photoKeys;
    /**
     * 预览资源uri
     */
    private List<String> previewUris;
    /**
     * 大图预览ViewPager
     */
    private ViewPager previewPager;
    /**
     * 大图预览Adapter
     */
    private ImagePagerAdapter previewAdapter;

    /**
     * Order matters: initViews finds the views, initThumbs fills the lists and currentIndex, and
     * refreshTitle reads both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takephoto_templet);
        initViews();
        initThumbs();
        refreshTitle();
        showFirstTipsIfNeeded();
    }

    @Override
    protected void onResume() {
        backView.setBackgroundColor(getResources().getColor(
                R.color.btn_common_normal));
        super.onResume();
    }

    private void initViews() {
        initBaseViews();
        previewPager = (ViewPager) findViewById(R.id.vp_preview);
        backView = (TextView) findViewById(R.id.tv_back);
        backView.setOnClickListener(this);
        thumbContainer = (LinearLayout) findViewById(R.id.list_image);
        titleView = (MagicTextView) findViewById(R.id.tv_title_name);
        thumbScroll = (HorizontalScrollView) findViewById(R.id.hsv_photo_list);
        descView = (TextView) findViewById(R.id.tv_photo_desc);
        
        // screenWidth feeds scrollThumbTo, which subtracts half of it from the thumb position.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenHeight = metric.heightPixels;
        screenWidth = metric.widthPixels;
        
    }

    /**
     * The screen draws its own back button and title, so the action bar is hidden.
     */
    private void initBaseViews() {
        hideActionBar();
    }

    private void initThumbs() {
        Intent intent = getIntent();
        // getExtras() must be non-null; Bundle.getInt gives 0 for custom_type or current when the
        // key is absent.
        int customType = intent.getExtras().getInt("custom_type");
        currentIndex = intent.getExtras().getInt("current");
        // Type 0 returns before any template table, model list or preview is set up.
        if (customType == 0) {
            return;
        }
        setupTemplate(customType);
        // Only the first thumbResIds.size() children are bound, so models needs at least that many
        // entries; updateThumbStates reads every model's view, so each model is expected to be
        // bound here.
        for (int i = 0; i < thumbContainer.getChildCount(); i++) {
            ThumbImageView view = ((ThumbImageView) thumbContainer.getChildAt(i));
            if (i >= thumbResIds.size()) {
                continue;
            }
            view.setOnClickListener(this);
            // The model holds the view and the view carries the model as its tag, so onClick can
            // get from a thumb back to its position.
            models.get(i).setImageView(view);
            view.setTag(models.get(i));
            models.get(i).setPosition(i);
            loadThumb(i);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Row 0 of the template table is the small size, so each thumb shows the small template for
     * its photo name.
     */
    private void loadThumb(int position) {
        Logger.e("iiiiiiii=" + position);
        String photoName = models.get(position).getPhotoName();
        models.get(position).setImageBitmapResource(getTemplateResId(photoName, 0));
    }

    /**
     * 显示第一次提示
     */
    private void showFirstTipsIfNeeded() {
        // The flag defaults to true, so only the first visit sees it; commit writes false
        // synchronously before the layout listener is added.
        SharedPreferences sp = AppPrefs.getPrefs(this);
        if (sp.getBoolean("is_first_show_template", true)) {
            sp.edit().putBoolean("is_first_show_template", false).commit();
            getWindow().getDecorView().getViewTreeObserver()
                    .addOnGlobalLayoutListener(new InstructionLaunchListener(TakePhotoTempletActivity.this));
        }
    }

    /**
     * 根据idphotoName得到resource的id
     *
     * @param photoname 照片名称
     * @param imageSizeType 0表示小图，1表示大图
     * @return 资源id
     */
    public int getTemplateResId(String photoname, int imageSizeType) {
        // photoname must be non-null and appear in photoKeys. An unknown name leaves column at
        // photoKeys.length (15), one past the last column, so the array access throws.
        int column = photoKeys.length;
        for (int i = 0; i < photoKeys.length; i++) {
            if (photoname.equals(photoKeys[i])) {
                column = i;
                break;
            }
        }
        // Row picks the size and column the photo: "BUSINESSLICENSE" is index 4, so size 1 returns
        // templatebig_5 and size 0 returns templatesmall_5.
        return templateResIds[imageSizeType][column];
    }

    private void setupTemplate(int customType) {
        // Both rows hold 15 entries in the same order as the 15 photoKeys, so a new photo type
        // needs a matching column in each row and a key at the same index.
        templateResIds = new int[][] { { R.drawable.templatesmall_2, R.drawable.templatesmall_3,
                R.drawable.templatesmall_1, R.drawable.templatesmall_4, R.drawable.templatesmall_5,
                R.drawable.templatesmall_org_struct_code, R.drawable.templatesmall_tax_register_num,
                R.drawable.templatesmall_open_permit, R.drawable.templatesmall_6,
                R.drawable.templatesmall_8, R.drawable.templatesmall_10, R.drawable.templatesmall_11,
                R.drawable.templatesmall_9, R.drawable.templatesmall_7, R.drawable.templatesmall_12 },
                { R.drawable.templatebig_2, R.drawable.templatebig_3, R.drawable.templatebig_1,
                        R.drawable.templatebig_4, R.drawable.templatebig_5,
                        R.drawable.templatebig_org_struct_code, R.drawable.templatebig_tax_register_certificate,
                        R.drawable.templatebig_open_permit, R.drawable.templatebig_6,
                        R.drawable.templatebig_8, R.drawable.templatebig_10, R.drawable.templatebig_11,
                        R.drawable.templatebig_9, R.drawable.templatebig_7, R.drawable.templatebig_12 } };
        photoKeys = new String[] { "IDCARDPRE", "IDCARDBAK", "IDCARDHAND", "BUSINESSBANKCARD",
                "BUSINESSLICENSE", "ORGANIZATIONSTRUCTCODE", "TAXREGISTRATIONCERTIFICATE","OPENPERMITLICENCE", "RENTAL",
                "ATDOORPHOTO", "STOREPHOTO", "GOODSPHOTO", "PHOTOCASHER", "PHOTOMERCHATGROUP",
                "GROUPPHOTO"
        };
        // Each case builds three parallel lists for one photo group; any other value leaves them
        // null, and setupPreview then installs nothing.
        switch (customType) {
            case 1001:
                models = new IdCardPhotoModelList(this);
                thumbResIds = new IdCardTemplateIdList(this);
                descriptions = new IdCardDescriptionList(this);
                break;
            case 1002:
                models = new SimplePhotoModelList(this);
                thumbResIds = new SimplePhotoTemplateIdList(this);
                descriptions = new SimplePhotoDescList(this);
                break;
            case 1003:
                models = new PhotoModelList(this);
                thumbResIds = new PhotoTemplateIdList(this);
                descriptions = new PhotoDescList(this);
                break;
        }
        setupPreview();
    }

    /**
     * 安装大图预览
     */
    private void setupPreview() {
        if (thumbResIds != null) {
            previewUris = new LinkedList<>();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < thumbResIds.size(); i++) {
                sb.append("android.resource://")
                        .append(getPackageName()).append("/").append(thumbResIds.get(i));
                Logger.e(" path---" + sb.toString());
                previewUris.add(sb.toString());
                // Clearing the shared buffer stops each URI from carrying the previous ones in
                // front of it.
                sb.setLength(0);
            }
            previewAdapter = new ImagePagerAdapter(this, previewUris);
            previewPager.setAdapter(previewAdapter);
            previewPager.setOnPageChangeListener(new PhotoPageChangeListener(TakePhotoTempletActivity.this));
        }

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the back view and bound thumbnails get this listener, so the default branch relies
        // on a TakePhotoModel tag and moves the pager to its position.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            default:
                TakePhotoModel model = (TakePhotoModel) v.getTag();
                previewPager.setCurrentItem(model.getPosition());
                break;
        }
    }

    /**
     * Makes position current and refreshes the text and thumb states before scrolling. For
     * example, a thumb whose left edge is 900 on a 1080-pixel-wide screen scrolls the strip to 900
     * − 540 = 360, and HorizontalScrollView keeps a negative target within its range.
     */
    final void scrollThumbTo(int position) {
        currentIndex = position;
        refreshTitle();
        TakePhotoModel model = models.get(currentIndex);
        int[] location = new int[2];
        location[0] = model.getImageView().getLeft();
        if (position > 0) {
            thumbScroll.scrollTo((location[0]-screenWidth/2), 0);
        } else {
            thumbScroll.scrollTo((location[0]-screenWidth/2), 0);
        }
    }



    /**
     * 更新title和相关状态
     */
    private void refreshTitle() {
        // currentIndex must be a valid index into both models and descriptions; at start it comes
        // from the intent's current extra.
        titleView.setText(models.get(currentIndex).getTitleName());
        descView.setText(descriptions.get(currentIndex));
        previewPager.setCurrentItem(currentIndex);
        updateThumbStates();
    }

    /**
     * 更新几个Image的状态
     */
    private void updateThumbStates() {
        // Every view is enabled and selected first, so after the loop only the current thumb is in
        // the disabled state.
        for (int i = 0; i < models.size(); i++) {
            models.get(i).getImageView().setEnabled(true);
            models.get(i).getImageView().setSelected(true);
            if (i == currentIndex) {
                models.get(i).getImageView().setEnabled(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Swaps the content for nulllayout and drops the strip, pager and scroll references before
        // super.onDestroy; System.gc only asks the runtime to collect.
        setContentView(R.layout.nulllayout);
        System.gc();
        thumbContainer = null;
        previewPager = null;
        thumbScroll = null;
        System.gc();
        super.onDestroy();
    }
}
