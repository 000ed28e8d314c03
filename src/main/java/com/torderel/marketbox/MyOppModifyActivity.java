/*
 * Edits an existing sales opportunity. The model arrives as a parcelable intent extra and fills
 * the form. The options-menu item validates the form, writes the values back into the same model
 * and submits it. The merchant address is kept as one string with a tab between the main and
 * supplementary parts; it is split on load and joined on submit. Remarks are drawn as pooled row
 * views, which go back to the pool before each redraw and on destroy. Image results for request
 * codes 1003 and 1004 both end in photoFile3, which createPhotoFile must have set, and are then
 * uploaded.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.OpRemarkModel;
import com.torderel.marketbox.model.OpportunityModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.FileUtil2;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.apache.commons.pool.impl.SoftReferenceObjectPool;

public class MyOppModifyActivity extends BaseStuffActivity implements View.OnClickListener {
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText shopNameEdit;
    private EditText addrExtraEdit;
    private EditText addrEdit;
    private TextView nameTipsTv;
    private TextView phoneTipsTv;

    private LinearLayout remarksLayout;
    /**
     * Remark rows are borrowed here in showRemarks and handed back in clearRemarks; the factory
     * builds a new row when no idle one is left. Because this is a soft-reference pool, idle rows
     * may be reclaimed by the garbage collector under memory pressure.
     */
    private SoftReferenceObjectPool<RelativeLayout> remarkItemPool = new SoftReferenceObjectPool<RelativeLayout>(
            new ModifyRemarkViewFactory(this));

    private TextView addRemarkTv;
    private Button mapBtn;
    private Button photoBtn;

    /**
     * Model being edited. submit writes the form back into this same instance, and loadData
     * guarantees it is non-null from then on.
     */
    OpportunityModel opportunity;
    private Animation shakeAnim;
    /**
     * Destination for both image paths in onActivityResult. Only createPhotoFile assigns it,
     * together with photoFileName, which uploadPhoto sends as the image name.
     */
    File photoFile3;
    private String photoFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // loadData writes into the views that initViews looks up, so initViews has to run first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_opp_modify);
        setTitle(R.string.title_activity_my_opp_modify);
        initViews();
        loadData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Rows are handed back to the pool first, so that clear() discards them along with the
        // other idle rows.
        clearRemarks();
        remarkItemPool.clear();
        StringUtils.onActivityFinish(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Cancelled results fall through without action, and so do
        // request codes other than 1003 and 1004.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 1003) {
                    // For 1003 the image is expected to be in photoFile3 already, so it is
                    // uploaded as is.
                    uploadPhoto(photoFile3);
                } else if (requestCode == 1004) {
                    // 获取相片的Uri
                    Uri photoUri=data.getData();
                    // 通过Uri，查询Uri所对应的文件（返回：文件所在的路径）
                    String[] projection = {MediaStore.Images.Media.DATA};
                    // The picked Uri is resolved to a file path through the MediaStore DATA
                    // column. The cursor is closed in finally even if reading the row throws.
                    Cursor cursor = getContentResolver()
                            .query(photoUri, projection, null, null, null);
                    String picturePath;
                    try {
                        cursor.moveToFirst();
                        picturePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                    } finally {
                        cursor.close();
                    }
                    // decodeFile returns null when the path cannot be decoded into a bitmap; the
                    // flow then ends with a toast and no upload.
                    Bitmap bm = BitmapFactory.decodeFile(picturePath);
                    if (bm == null) {
                        DialogUtil.showLongToastRes(MyOppModifyActivity.this, R.string.create_file_fail);
                        return;
                    }
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(photoFile3);
                        // Re-encoding as JPEG at quality 100 copies the picked image into
                        // photoFile3, so both request codes upload the same file under
                        // photoFileName.
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        uploadPhoto(photoFile3);
                    } catch (IOException e) {
                        DialogUtil.showLongToastRes(MyOppModifyActivity.this, R.string.create_file_fail);
                        e.printStackTrace();
                    } finally {
                        // The stream is flushed and closed whether compression and upload
                        // succeeded or not; errors here are only logged.
                        if (null != fos) {
                            try {
                                fos.flush();
                                fos.close();
                            } catch (Exception e) {
                                Logger.e(e, "");
                            }
                        }
                    }
                }
                break;
        }
    }

    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.et_name);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        shopNameEdit = (EditText) findViewById(R.id.et_shop_name);
        addrEdit = (EditText) findViewById(R.id.et_addr);
        addrExtraEdit = (EditText) findViewById(R.id.et_addr_con);
        addRemarkTv = (TextView) findViewById(R.id.tv_add_remark);
        mapBtn = (Button) findViewById(R.id.btn_map);
        photoBtn = (Button) findViewById(R.id.btn_photo);
        remarksLayout = (LinearLayout) findViewById(R.id.ll_remarks);
        nameTipsTv = (TextView) findViewById(R.id.tips_name);
        phoneTipsTv = (TextView) findViewById(R.id.tips_phone);
    }

    private void loadData() {
        opportunity = getIntent().getParcelableExtra("opportunitymodel");
        shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        // A missing extra yields a fresh empty model, so the form and a later submit still have an
        // object to read and write.
        if (opportunity == null) {
            opportunity = new OpportunityModel();
        }
        nameEdit.setText(opportunity.getMchName());
        phoneEdit.setText(opportunity.getPhone());
        shopNameEdit.setText(opportunity.getShopName());
        addrEdit.setText(opportunity.getMerchantAddr());
        String address = opportunity.getMerchantAddr();
        // An address containing a tab is split on it. The first piece goes to addrEdit, and every
        // later piece is concatenated without separator into addrExtraEdit. For example, A, tab,
        // B, tab, C shows A and BC. A leading tab leaves addrEdit empty, because the first piece
        // is then empty. An address without a tab goes wholly into addrEdit.
        if (StringUtils.isNotEmpty(address) && address.contains("\t")) {
            addrEdit.setText("");
            addrExtraEdit.setText("");
            String[] addresses = address.split("\t");
            if (addresses != null && addresses.length > 0) {
                addrEdit.setText(StringUtils.isNotEmpty(addresses[0]) ? addresses[0] : "");
                if (addresses.length > 1) {
                    String addressSub = "";
                    for (int i = 1; i < addresses.length; i++) {
                        addressSub += addresses[i];
                    }
                    addrExtraEdit.setText(StringUtils.isNotEmpty(addressSub) ? addressSub : "");
                }
            }
        } else {
            addrEdit.setText(opportunity.getMerchantAddr());
        }
        showRemarks();
    }

    private void bindListeners() {
        mapBtn.setOnClickListener(this);
        photoBtn.setOnClickListener(this);
        addRemarkTv.setOnClickListener(this);
    }

    /**
     * Sorts the model's remark list in place with ModifyRemarkComparator and empties the
     * container. It then adds one pooled row per remark. Nothing happens when the model or its
     * remark list is null.
     */
    final void showRemarks() {
        if (opportunity == null || opportunity.getArrayListOpRemark() == null) return;
        ArrayList<OpRemarkModel> remarkList = opportunity.getArrayListOpRemark();
        Collections.sort(remarkList, new ModifyRemarkComparator(MyOppModifyActivity.this));
        clearRemarks();
        for (int i = 0; i < remarkList.size(); i++) {
            try {
                RelativeLayout remarkView = remarkItemPool.borrowObject();
                // The cast requires every pooled row to carry a
                // MyOppFollowActivity.RemarkViewHolder as its tag.
                MyOppFollowActivity.RemarkViewHolder viewHolder = (MyOppFollowActivity.RemarkViewHolder) remarkView.getTag();
                OpRemarkModel remark = remarkList.get(i);
                // The delete button is made visible and rebound to this remark on every use. A
                // reused row may still hold the listener of the remark it showed before.
                viewHolder.deleteBtn.setVisibility(View.VISIBLE);
                viewHolder.deleteBtn.setOnClickListener(new RemarkDeleteListener(MyOppModifyActivity.this, remark));
                viewHolder.remarkTv.setText(remark.getRemark());
                viewHolder.createTimeTv.setText(remark.getCreateTime());
                remarksLayout.addView(remarkView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void clearRemarks() {
        // The child count is read once, so the loop and the final removeViews cover the same rows.
        // Each row is returned to the pool while still attached, and all rows are detached
        // together afterwards.
        int childCount = remarksLayout.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                try {
                    remarkItemPool.returnObject((RelativeLayout) remarksLayout.getChildAt(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Pool counters are logged only for diagnostics.
            Logger.e("itemPool NumActive:" + remarkItemPool.getNumActive());
            Logger.e("itemPool NumIdle:" + remarkItemPool.getNumIdle());
            remarksLayout.removeViews(0, childCount);
        }
    }

    @Override
    public void finish() {
        super.finish();
        StringUtils.onActivityFinish(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem nextMenuItem = menu.findItem(R.id.menu_next);
        // The shared action menu's next item is relabelled with the over string; selecting it runs
        // submit.
        nextMenuItem.setTitle(R.string.over);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The selection is reported to the GrowingIO agent before it is handled, and the outcome
        // is reported again afterwards.
        VdsAgent.onOptionsItemSelected(this, item);
        boolean isSuccess;
        switch (item.getItemId()) {
            case R.id.menu_next:
                submit();
                isSuccess = true;
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            default:
                isSuccess = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(isSuccess));
                break;
        }
        return isSuccess;
    }

    /**
     * Shows progress and deletes the remark by its id. RemarkDeleteCallback receives the response.
     */
    final void deleteRemark(final OpRemarkModel remark) {
        showProgress(getString(R.string.load_waiting), true);
        RemarkDeleteCallback callback = new RemarkDeleteCallback(this, remark);
        // getUserModel must return a non-null user here, because its access token is read
        // directly.
        UserModel user = IApplication.getInstance().getUserModel();
        MarketApi.getInstance().queryOpportunityById(remark.getId(), user.getAccessToken(), callback);
    }

    /**
     * Checks the name first and then the phone, stopping at the first failure so that only one tip
     * shakes. Only a valid form is copied into the model and sent, and ModifySubmitCallback
     * handles the response.
     */
    private void submit() {
        nameTipsTv.setVisibility(View.GONE);
        phoneTipsTv.setVisibility(View.GONE);
        if (!StringUtils.isNotEmpty(nameEdit.getText().toString())) {
            nameTipsTv.setVisibility(View.VISIBLE);
            nameTipsTv.startAnimation(shakeAnim);
            return;
        } else {
            nameTipsTv.setVisibility(View.GONE);
        }
        // The phone must be non-empty and also pass StringUtils.isPhoneNumber.
        if (!StringUtils.isNotEmpty(phoneEdit.getText().toString()) || !StringUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            phoneTipsTv.setVisibility(View.VISIBLE);
            phoneTipsTv.startAnimation(shakeAnim);
            return;
        } else {
            phoneTipsTv.setVisibility(View.GONE);
        }
        opportunity.setMchName(nameEdit.getText().toString());
        opportunity.setPhone(phoneEdit.getText().toString());
        opportunity.setShopName(shopNameEdit.getText().toString());
        String address = "";
        // Both address parts are trimmed and joined with a tab, matching the split in loadData; if
        // both are blank the address becomes empty. For example, Road 1 with an empty supplement
        // is stored as Road 1 followed by a tab. loadData reads that back as Road 1 with an empty
        // supplement, since split drops trailing empty pieces.
        if (StringUtils.isNotEmpty(addrEdit.getText().toString().trim() + addrExtraEdit.getText().toString().trim())) {
            address = addrEdit.getText().toString().trim() + "\t" + addrExtraEdit.getText().toString().trim();
        }
        opportunity.setMerchantAddr(address);
        showProgress(getString(R.string.load_waiting), true);
        ModifySubmitCallback submitCallback = new ModifySubmitCallback(this);
        UserModel user = IApplication.getInstance().getUserModel();
        MarketApi.getInstance().submitOpportunity(opportunity, user.getAccessToken(), submitCallback);
    }

    final void createPhotoFile() {
        // The name is latent_merchant_temp_ followed by the current millisecond timestamp and
        // .jpg, so each call gives a new name.
        photoFileName = "latent_merchant_temp_" + (new Date()).getTime() + ".jpg";
        try {
            String sdcardPath = FileUtil2.getStorageDir(MyOppModifyActivity.this)
                    .getAbsolutePath() + "/" + photoFileName;
            StringUtils.chmod("777", sdcardPath);
            // photoFile3 is assigned before createNewFile, so it stays set even when creation
            // throws. In that case the error is logged and a toast is shown.
            photoFile3 = new File(sdcardPath);
            if (!photoFile3.exists()) {
                photoFile3.createNewFile();
            }
        } catch (IOException e) {
            Logger.e(e, "");
            DialogUtil.showLongToastRes(this, R.string.error_getdata);
        }
    }

    private void showPhotoDialog() {
        // The choices come from the send_img_item array, and PhotoSourceListener handles the
        // selection.
        new AlertDialog.Builder(this).setItems(R.array.send_img_item,
                new PhotoSourceListener(this)).create().show();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Adding a remark opens MyOppAddRemarkActivity with the opportunity id under request code
        // 1001; the photo button opens the source chooser.
        if (v == addRemarkTv) {
            Intent intent = new Intent(this, MyOppAddRemarkActivity.class)
                    .putExtra("memberId", opportunity.getId());
            startActivityForResult(intent, 1001);
        } else if (v == photoBtn) {
            showPhotoDialog();
        }
    }

    /**
     * The upload name comes from photoFileName, not from the file passed in, so both must come
     * from the same createPhotoFile call. A progress dialog is shown here, and
     * ModifyPhotoUploadCallback receives the response.
     */
    public void uploadPhoto(File photoFile) {
        showProgress(getString(R.string.loading_upload_photo), true);
        ModifyPhotoUploadCallback uploadPhotoCallback = new ModifyPhotoUploadCallback(this);
        MarketApi.getInstance().uploadImage(photoFileName, photoFile, uploadPhotoCallback);
    }
}
