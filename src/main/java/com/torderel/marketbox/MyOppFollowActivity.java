/*
 * Shows one latent merchant's follow-up record and lets the user act on it. onCreate reads the
 * merchant id from the launching intent, loads the status labels and requests the opportunity
 * detail from MarketApi. showOpportunity fills the views from the opportunity field, with remark
 * rows borrowed from a soft-reference object pool. Clicks are ignored until opportunity is set;
 * after that they dial, send SMS, change status, add remarks, preview the shop photo or upload a
 * new one. Results from the remark and modify screens reload the record and set RESULT_OK, while
 * camera and gallery results feed the shared photoFile into uploadPhoto.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.OpRemarkModel;
import com.torderel.marketbox.model.OpportunityModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.ui.NextButton;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.FileUtil2;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.commons.pool.impl.SoftReferenceObjectPool;

public class MyOppFollowActivity extends BaseStuffActivity implements View.OnClickListener {
    @Bind(R.id.tv_shop_name)
    TextView mShopNameTv;
    @Bind(R.id.tv_name)
    TextView mNameTv;
    @Bind(R.id.tv_phone)
    TextView mPhoneTv;
    @Bind(R.id.tv_addr)
    TextView mAddrTv;
    @Bind(R.id.tv_addr_con)
    TextView mAddrConTv;
    @Bind(R.id.btn_upload_photo)
    NextButton mUploadPhotoBtn;
    @Bind(R.id.ll_shop_photo)
    LinearLayout mShopPhotoLl;
    @Bind(R.id.tv_status)
    TextView mStatusTv;
    @Bind(R.id.ll_remarks)
    LinearLayout mRemarksLl;
    @Bind(R.id.tv_add_remark)
    TextView mAddRemarkTv;
    @Bind(R.id.btn_dial)
    Button mDialBtn;
    @Bind(R.id.btn_send_sms)
    Button mSendSmsBtn;
    @Bind(R.id.ll_modify_status)
    LinearLayout mModifyStatusLl;
    @Bind(R.id.btn_photo)
    Button mPhotoBtn;

    /**
     * Remark row layouts are recycled here: showRemarks borrows one per remark, clearRemarks
     * returns them before detaching them, and onDestroy drops the idle ones.
     */
    private SoftReferenceObjectPool<RelativeLayout> remarkPool = new SoftReferenceObjectPool<>(new RemarkViewFactory(this));

    /**
     * Read from the "latent_merchant_id" extra; when it is empty, fetchOpportunity sends no
     * request.
     */
    private String merchantId;

    /**
     * Indexed by the order produced by toStatusIndex and updateStatusText, not by the raw status
     * value.
     */
    private String[] statusLabels;

    /**
     * The value updateStatus sends; showOpportunity seeds it from the loaded record, so a new
     * choice has to be stored here before updateStatus runs.
     */
    int currentStatus;

    /**
     * onClick returns early while this is null, so no action can use an unloaded record.
     */
    OpportunityModel opportunity;

    /**
     * Name under which uploadPhoto sends the image; preparePhotoFile sets it.
     */
    private String photoFileName;

    /**
     * Target for camera output and gallery copies; preparePhotoFile must have set it before
     * results 1003 or 1004 arrive.
     */
    File photoFile;

    BaseActivity.ResultCallback photoCallback = new PhotoResultCallback(this);

    /**
     * The id travels in the "latent_merchant_id" extra that readMerchantId reads; the caller gets
     * requestCode back with RESULT_OK after a remark or modification here.
     */
    public static void start(Activity activity, String memberId, int requestCode) {
        Intent intent = new Intent(activity, MyOppFollowActivity.class);
        intent.putExtra("latent_merchant_id", memberId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_opp_follow);

        // Binding must come before bindClickListeners and any view access below.
        ButterKnife.bind(this);

        setTitle(R.string.title_activity_my_opp_follow);

        readMerchantId();

        // Loaded before the fetch so the labels exist whenever the status text is shown.
        statusLabels = getResources().getStringArray(R.array.opportunity_status);

        fetchOpportunity();
        bindClickListeners();
    }

    /**
     * Sends the request with the current user's access token, and the callback receives the
     * response; onActivityResult calls this again to refresh after a remark or modification.
     */
    final void fetchOpportunity() {
        if (StringUtils.isNotEmpty(merchantId)) {
            showProgress(getString(R.string.load_waiting), true);
            OpportunityCallback callback = new OpportunityCallback(this);
            UserModel user = IApplication.getInstance().getUserModel();
            MarketApi.getInstance().queryOpportunityDetail(merchantId, user.getAccessToken(), callback);
        }
    }

    private void readMerchantId() {
        merchantId = getIntent().getStringExtra("latent_merchant_id");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearRemarks();
        remarkPool.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // 1001: remark added, 1005: opportunity modified
            if (1001 == requestCode
                    || 1005 == requestCode) {
                fetchOpportunity();
                // Tells the launching screen that the record changed.
                setResult(RESULT_OK);
            } else if (requestCode == 1003
                    || requestCode == 1004) {
                // A gallery pick is copied into photoFile first; the camera wrote there itself.
                if (requestCode == 1004) {
                    try {
                        // Resolves the picked content URI to a file path and copies it into
                        // photoFile's directory under photoFileName, so gallery and camera both
                        // end with the same file to upload.
                        FileUtil2.copyFile(new File(FileUtil2.getPath(this, data.getData())), photoFile.getParentFile(), photoFileName);
                    } catch (Exception e) {
                        Logger.e(e, "");
                        DialogUtil.showLongToastRes(this, R.string.error_getdata);
                        // A failed copy shows a toast and skips the upload.
                        return;
                    }
                }
                uploadPhoto(photoFile);
            }
        }
    }

    /**
     * Fills the text views, then the photo section, remark rows and status label; nothing changes
     * while opportunity is null.
     */
    final void showOpportunity() {
        if (opportunity != null) {
            currentStatus = opportunity.getStatus();

            mNameTv.setText(opportunity.getMchName());
            mPhoneTv.setText(opportunity.getPhone());
            mShopNameTv.setText(opportunity.getShopName());

            String merchantAddr = opportunity.getMerchantAddr();
            // Text before the first tab goes to mAddrTv, and the rest is joined without separators
            // into mAddrConTv; for example "Zone A\tRoad 5\tNo. 2" shows "Zone A" and "Road 5No.
            // 2". An address without a tab goes entirely into mAddrTv.
            if (StringUtils.isNotEmpty(merchantAddr)&& merchantAddr.contains("\t")) {
                // Both fields are blanked first so old text cannot stay when a split part is
                // empty.
                mAddrTv.setText("");
                mAddrConTv.setText("");
                String[] addrSplits = merchantAddr.split("\t");
                // split drops trailing empty parts, so a string made only of tabs gives zero parts
                // and leaves both fields blank, and "Zone A\t" gives one part.
                if (addrSplits.length > 0) {
                    mAddrTv.setText(StringUtils.isNotEmpty(addrSplits[0]) ? addrSplits[0] : "");
                    if (addrSplits.length > 1) {
                        String addrCon = "";
                        for (int i = 1; i < addrSplits.length; i++) {
                            addrCon += addrSplits[i];
                        }
                        mAddrConTv.setText(!StringUtils.isNotEmpty(addrCon) ? "" : addrCon);
                    }
                }
            } else {
                mAddrTv.setText(opportunity.getMerchantAddr());
            }
            // Upload becomes possible only once a record is shown.
            mUploadPhotoBtn.setViewEnable(true);

            updateShopPhotoVisibility();
            showRemarks();

            updateStatusText();

        }
    }

    private void bindClickListeners() {
        mDialBtn.setOnClickListener(this);
        mSendSmsBtn.setOnClickListener(this);
        mUploadPhotoBtn.setOnClickListener(this);
        mModifyStatusLl.setOnClickListener(this);
        mAddRemarkTv.setOnClickListener(this);
        mPhotoBtn.setOnClickListener(this);
    }

    /**
     * The photo section appears only when the shop picture URL is non-empty.
     */
    final void updateShopPhotoVisibility() {
        if (StringUtils.isNotEmpty(opportunity.getShopPIC())) {
            mShopPhotoLl.setVisibility(View.VISIBLE);
        } else {
            mShopPhotoLl.setVisibility(View.GONE);
        }
    }

    /**
     * The name depends only on the user's system id, so each photo of the same user reuses one
     * file; for example id 42 gives "latent_merchant42.jpg". An existing file is kept and
     * overwritten later. On IOException a toast shows, and photoFile keeps its old value if the
     * failure comes before the assignment.
     */
    final void preparePhotoFile() {
        photoFileName = "latent_merchant" + IApplication.getInstance().getUserModel().getSystemId() + ".jpg";
        try {
            String path = FileUtil2.getStorageDir(this).getAbsolutePath() + "/" + photoFileName;
            StringUtils.chmod("777", path);
            photoFile = new File(path);
            if (!photoFile.exists()) {
                photoFile.createNewFile();
            }
        } catch (IOException e) {
            Logger.e(e, "");
            DialogUtil.showLongToastRes(this, R.string.error_getdata);
        }
    }

    /**
     * SendImageItemListener, given this activity, handles the chosen item.
     */
    private void showPhotoSourceDialog() {
        new AlertDialog.Builder(this)
                .setItems(R.array.send_img_item, new SendImageItemListener(this)).create().show();
    }

    private void showRemarks() {
        if (opportunity == null || opportunity.getArrayListOpRemark() == null) {
            return;
        }

        ArrayList<OpRemarkModel> arrayListOpRemark = opportunity.getArrayListOpRemark();
        // Sorts the model's own list in place, so the row order follows RemarkComparator.
        Collections.sort(arrayListOpRemark, new RemarkComparator(this));

        // Returns the current rows first, so reloading does not stack duplicate rows.
        clearRemarks();

        for (int i = 0; i < arrayListOpRemark.size(); i++) {
            RelativeLayout itemRemark = null;
            try {
                itemRemark = remarkPool.borrowObject();
                // Each row must carry a RemarkViewHolder as its tag for the binding below.
                RemarkViewHolder holder = (RemarkViewHolder) itemRemark.getTag();
                OpRemarkModel opRemarkModel = arrayListOpRemark.get(i);
                holder.remarkTv.setText(opRemarkModel.getRemark());
                holder.createTimeTv.setText(opRemarkModel.getCreateTime());
                mRemarksLl.addView(itemRemark);
            } catch (Exception e) {
                // A failed borrow or bind skips only that remark.
                e.printStackTrace();
            }
        }
    }

    private void clearRemarks() {
        // The count is read once and the rows are returned by index before removeViews detaches
        // them all in one call, so no index shifts during the loop.
        int childCount = mRemarksLl.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                try {
                    remarkPool.returnObject((RelativeLayout) mRemarksLl.getChildAt(i));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Logger.e("itemPool NumActive:"+remarkPool.getNumActive());
            Logger.e("itemPool NumIdle:"+remarkPool.getNumIdle());

            mRemarksLl.removeViews(0, childCount);
        }
    }

    /**
     * Stored as a row's tag so showRemarks can fill the subviews without looking them up again.
     */
    public static class RemarkViewHolder {
        TextView remarkTv;
        TextView createTimeTv;
        ImageButton deleteBtn;
    }

    // Shows the status label and returns its index in R.array.opportunity_status
    final int updateStatusText() {
        // Status 0 maps to index 3, 1 to 2, 2 to 1, and any other value to 0; for example status 1
        // shows statusLabels[2].
        int statusIndex = -1;
        switch (opportunity.getStatus()) {
            case 0:
                statusIndex = 3;
                mStatusTv.setText(statusLabels[statusIndex]);
                break;
            case 1:
                statusIndex = 2;
                mStatusTv.setText(statusLabels[statusIndex]);
                break;
            case 2:
                statusIndex = 1;
                mStatusTv.setText(statusLabels[statusIndex]);
                break;
            default:
                statusIndex = 0;
                mStatusTv.setText(statusLabels[statusIndex]);
                break;
        }
        return statusIndex;
    }

    // The status of an index in R.array.opportunity_status, the reverse of toStatusIndex
    final int getStatus(int statusIndex) {
        // Example: index 1 gives status 2 and index 0 gives 3, so any status outside 0..2 comes
        // back as 3.
        return 3 - statusIndex;
    }

    /**
     * Same mapping as updateStatusText, without touching the view.
     */
    private int toStatusIndex(int status) {
        int statusIndex = -1;

        switch (status) {
            case 0:
                statusIndex = 3;
                break;
            case 1:
                statusIndex = 2;
                break;
            case 2:
                statusIndex = 1;
                break;
            default:
                statusIndex = 0;
                break;
        }
        return statusIndex;
    }

    final void updateStatus() {
        showProgress(getString(R.string.load_waiting), true);
        StatusUpdateCallback callback = new StatusUpdateCallback(this);
        UserModel user = IApplication.getInstance().getUserModel();
        // Sends the record id, currentStatus and token; StatusUpdateCallback receives the outcome.
        MarketApi.getInstance().updateOpportunityStatus(opportunity.getId(), currentStatus,
                user.getAccessToken(), callback);
    }

    private void callMerchant() {
        // The number must be non-empty and pass StringUtils.isMobile; otherwise a format-error
        // toast shows.
        if (StringUtils.isNotEmpty(opportunity.getPhone()) && StringUtils.isMobile(opportunity.getPhone())) {
            // ACTION_CALL places the call directly rather than opening the dialer.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + opportunity.getPhone()));
            startActivity(intent);
        } else {
            DialogUtil.showLongToast(this, getString(R.string.format_error_mobile));
        }
    }

    private void sendSms() {
        if (StringUtils.isNotEmpty(opportunity.getPhone()) && StringUtils.isMobile(opportunity.getPhone())) {

            // The "sms" URI opens a messaging app addressed to the merchant's number.
            Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", opportunity.getPhone(), null));
            startActivity(smsIntent);
        } else {
            DialogUtil.showLongToast(this, getString(R.string.format_error_mobile));
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The instrumentation hook runs before the null check, so every click is recorded.
        VdsAgent.onClick(this, v);
        if (opportunity == null) {
            return;
        }
        switch (v.getId()) {

            case R.id.btn_dial:
                callMerchant();
                break;
            case R.id.btn_send_sms:
                sendSms();
                break;
            case R.id.btn_photo:
                startActivity(new Intent(this, PreviewLoadingImageActivity.class).
                        putExtra("EXTRA_URL", opportunity.getShopPIC()));
                break;
            case R.id.ll_modify_status:
                showStatusDialog();
                break;
            case R.id.tv_add_remark:
                startActivityForResult(new Intent(this, MyOppAddRemarkActivity.class)
                        .putExtra("memberId", opportunity.getId()), 1001);
                break;
            case R.id.btn_upload_photo:
                showPhotoSourceDialog();
                break;
            default:
                break;
        }
    }

    private void showStatusDialog() {
        // updateStatusText both refreshes the label and gives the preselected index.
        // StatusSelectListener handles the choice, and the confirm button has no listener, so it
        // only closes the dialog.
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(R.array.opportunity_status, updateStatusText(), new StatusSelectListener(this))
                .setPositiveButton(getString(R.string.confirm), null).create().show();
    }


    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean result = true;
        int id = item.getItemId();

        if (id == R.id.menu_next) {
            // Passes the whole record as an extra; a RESULT_OK for 1005 triggers a reload.
            startActivityForResult(new Intent(this, MyOppModifyActivity.class).
                            putExtra("opportunitymodel", opportunity),
                    1005);
            VdsAgent.handleClickResult(new Boolean(result));
        } else {
            result = super.onOptionsItemSelected(item);
            VdsAgent.handleClickResult(new Boolean(result));
        }

        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Renames the shared action menu item for this screen.
        menu.findItem(R.id.menu_next).setTitle(R.string.modify);
        return super.onPrepareOptionsMenu(menu);
    }

    public void uploadPhoto(File file) {

        this.showProgress(getString(R.string.loading_upload_photo), true);
        PhotoUploadCallback uploadCallback = new PhotoUploadCallback(this);
        // Relies on photoFileName from preparePhotoFile; PhotoUploadCallback receives the
        // response.
        MarketApi.getInstance().uploadImage(photoFileName, file, uploadCallback);
    }
}
