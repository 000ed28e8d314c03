/*
 * Collects the details of a new latent merchant. MyOppInfoActivity only hosts PlaceholderFragment,
 * adding it on a fresh start, and finishes on any options item. The fragment starts from an empty
 * OpportunityModel, prefills the address from the last known location, attaches one text watcher
 * to the name and phone fields, and wires the next and photo buttons to listener objects that hold
 * the fragment. Activity results set the service type (1002) or produce a photo file that
 * uploadPhoto sends (1003 camera, 1004 gallery). submitInfo sends the record with the user's
 * access token, and both network methods need hostActivity, which is set in onActivityCreated.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.BaseFragment;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.OpportunityModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.ui.MaterialInfoEditText;
import com.torderel.marketbox.ui.NextButton;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.FileUtil2;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public class MyOppInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_opp_info);

        setTitle(R.string.opportunity_info_title);

        // After a restore the fragment manager re-adds the fragment itself, so adding it only on a
        // fresh start avoids two copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new PlaceholderFragment())
                    .commit();
        }

    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Every item, the home button included, closes the screen before the superclass handles
        // it.
        finish();
        boolean result = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }

       @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public static class PlaceholderFragment extends BaseFragment {
        private ClearTextEditView remarkContinEt;
        MaterialInfoEditText nameEt;
        MaterialInfoEditText shopNameEt;
        MaterialInfoEditText addrEt;
        MaterialInfoEditText phoneEt;
        MaterialInfoEditText remarkEt;
        ClearTextEditView addrContinEt;
        NextButton nextBtn;
        Button photoBtn;
        private ImageView photoImageView;
        File photoFile;
        OpportunityModel opportunity;

        /**
         * Empty until a 1002 result brings a service id.
         */
        private String serviceId = "";

        private String serviceName = "";

        private View rootView;

        String uploadedUrl;

        private MaterialDialog progressDialog;
        /**
         * Set in onActivityCreated; submitInfo and uploadPhoto call methods on it, so they can run
         * only after that.
         */
        MyOppInfoActivity hostActivity;

        public PlaceholderFragment() {
        }

        private TextWatcher phoneWatcher = new PhoneTextWatcher(this);
        private View.OnClickListener nextClickListener = new NextClickListener2(this);
        private View.OnClickListener photoClickListener = new PhotoClickListener(this);


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = inflater.inflate(R.layout.fragment_my_opp_info, container, false);

            bindViews(rootView);

            initFields();

            bindListeners();

            return rootView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            hostActivity = (MyOppInfoActivity) getActivity();
        }

        private void bindViews(View rootView) {
            nameEt = (MaterialInfoEditText) rootView.findViewById(R.id.met_name);
            shopNameEt = (MaterialInfoEditText) rootView.findViewById(R.id.met_shop_name);
            addrEt = (MaterialInfoEditText) rootView.findViewById(R.id.met_addr);
            phoneEt = (MaterialInfoEditText) rootView.findViewById(R.id.met_phone);
            remarkEt = (MaterialInfoEditText) rootView.findViewById(R.id.met_remark);
            addrContinEt = (ClearTextEditView) rootView.findViewById(R.id.cet_addr_contin);
            remarkContinEt = (ClearTextEditView) rootView.findViewById(R.id.cet_remark_contin);
            nextBtn = (NextButton) rootView.findViewById(R.id.btn_next);
            photoBtn = (Button) rootView.findViewById(R.id.btn_photo);
            photoImageView = (ImageView) rootView.findViewById(R.id.img_upload_photo);
        }

        private void initFields() {
            // Each call to onCreateView starts a new model, so values stored in an earlier one are
            // not carried over.
            opportunity = new OpportunityModel();

            remarkEt.getEditText().setSingleLine(false);

            phoneEt.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);

            BDLocation lastLocation = IApplication.getLastLocation();
            // The address is prefilled as "province city" only when both parts are non-empty, for
            // example "Hubei Wuhan".
            if (StringUtils.isNotEmpty(lastLocation.getProvince())
                    && StringUtils.isNotEmpty(lastLocation.getCity())) {
                addrEt.setText(lastLocation.getProvince() + " " + lastLocation.getCity());
            }
        }

        private void bindListeners() {
            // One watcher observes both the name and the phone field.
            nameEt.getEditText().addTextChangedListener(phoneWatcher);
            phoneEt.getEditText().addTextChangedListener(phoneWatcher);

            nextBtn.setOnClickListener(nextClickListener);
            photoBtn.setOnClickListener(photoClickListener);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {

            OutputStream os=null;
            if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {

                serviceId = data.getStringExtra("extraServiceId");
                // The service type is set only for a non-empty id, and Integer.valueOf needs it to
                // be a decimal string.
                if (StringUtils.isNotEmpty(serviceId)) {
                    serviceName = data.getStringExtra("extraServiceName");
                    opportunity.setServiceType(Integer.valueOf(serviceId));
                }
            } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
                // The camera wrote straight into photoFile, so it is uploaded as it is.
                uploadPhoto(photoFile);
            }else if (requestCode == 1004
                    && resultCode == Activity.RESULT_OK) {
                Uri mImageCaptureUri = data.getData();
                try {
                    // Finds the picked image's file path through the MediaStore DATA column; the
                    // cursor is closed even if reading fails.
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(mImageCaptureUri, projection, null, null, null);
                    String path;
                    try {
                        cursor.moveToFirst();
                        int column_index = cursor
                                .getColumnIndex(projection[0]);
                        path = cursor.getString(column_index);
                    } finally {
                        cursor.close();
                    }
                    Bitmap photo = BitmapFactory.decodeFile(path);
                    // A null result means the file could not be decoded, so a toast shows and
                    // nothing is uploaded.
                    if (photo == null) {
                        DialogUtil.showLongToastRes(getActivity(), R.string.create_file_fail);
                        return;
                    }
                    // Re-encodes the image as a quality-100 JPEG into photoFile, replacing its
                    // contents, so uploads always come from that file.
                    os = new FileOutputStream(photoFile);
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    uploadPhoto(photoFile);
                } catch (IOException e) {
                    DialogUtil.showLongToastRes(getActivity(), R.string.create_file_fail);
                    e.printStackTrace();
                } finally {
                    // The stream is flushed and closed whether compressing or uploading succeeded
                    // or threw.
                    try {
                        if (os != null) {
                            os.flush();
                            os.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        final void submitInfo() {

            // The returned dialog is kept in progressDialog; InfoSubmitCallback, given this
            // fragment, receives the response.
            progressDialog = hostActivity.showProgress(getString(R.string.loading_wait), true);

            InfoSubmitCallback infoSubmitCallback = new InfoSubmitCallback(this);
            UserModel user = IApplication.getInstance().getUserModel();
            MarketApi.getInstance().submitOpportunity(opportunity, user.getAccessToken(), infoSubmitCallback);
        }

        private String photoFileName;

        final void createPhotoFile() {
            // A millisecond timestamp gives a new file name on each call, unlike the per-user name
            // in MyOppFollowActivity.
            photoFileName = "latent_merchant_temp_" + new Date().getTime() + ".jpg";
            try {
                String path = FileUtil2.getStorageDir(getActivity()).getAbsolutePath() + "/" + photoFileName;
                StringUtils.chmod("777", path);
                photoFile = new File(path);
                if (!photoFile.exists()) {
                    photoFile.createNewFile();
                }
            } catch (IOException e) {
                Logger.e(e, "");
                DialogUtil.showLongToastRes(getActivity(), R.string.error_getdata);
            }
        }


        public void uploadPhoto(File file) {

            hostActivity.showProgress(getResources().getString(R.string.loading_upload_photo), true);
            PhotoInfoUploadCallback uploadCallback = new PhotoInfoUploadCallback(this);
            // Sends under photoFileName, so createPhotoFile must have run first.
            MarketApi.getInstance().uploadImage(photoFileName, file, uploadCallback);
        }
    }
}
