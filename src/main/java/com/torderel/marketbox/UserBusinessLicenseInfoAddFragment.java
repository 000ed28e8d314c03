/*
 * Form for adding a business licence: company name, licence number, and a camera photo of the
 * licence. The number field takes a checker, a custom key listener and an 18-character limit. A
 * shared text watcher, plus the photo result, call updateCommitButton to enable commit. Commit
 * shows progress, then either submits directly or first uploads the photo through
 * LicenseLoadCallback. licenceFile, uploadedFile and licenceImageUrl carry state between these
 * steps and the callbacks, which use returnToActivity and submitLicenceInfo.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.BaseFragment;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.ui.TipsEditText;
import com.torderel.marketbox.util.BitmapUtils;
import com.torderel.marketbox.util.FileUtil2;
import com.torderel.marketbox.util.StringUtils;

import java.io.File;
import java.io.IOException;

/**
 * 用户营业执照信息录入页面.
 */
public class UserBusinessLicenseInfoAddFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.et_company_name)
    ClearTextEditView mCompanyNameEt;
    @Bind(R.id.tet_business_licence)
    TipsEditText mBusinessLicenceTet;
    @Bind(R.id.iv_business_license)
    ImageView mBusinessLicenseIv;
    @Bind(R.id.btn_commit)
    Button mCommitBtn;

    /**
     * Path the camera writes to. createImageFile gives it the same name in the cache folder every
     * time, so each new photo replaces the last.
     */
    File licenceFile;
    /**
     * Compared with licenceFile through File.equals, which compares paths, to decide whether the
     * photo needs uploading again.
     */
    File uploadedFile;
    /**
     * Image address sent with the licence details in submitLicenceInfo.
     */
    String licenceImageUrl;
    /**
     * Becomes true only after a successful capture in showCapturedPhoto. Until then, commit stays
     * disabled.
     */
    private boolean hasLicenceImage;

    // 营业执照编号检测
    private TipsEditText.TipsEditTextChecker licenceChecker = new BusinessLicenseValidator(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater
                .inflate(R.layout.fragment_user_business_license_info_add, container, false);
        ButterKnife.bind(this, rootView);
        getActivity().setTitle(R.string.title_add_user_business_license_info);
        bindListeners();
        return rootView;
    }

    private void bindListeners() {
        mBusinessLicenseIv.setOnClickListener(this);
        mCommitBtn.setOnClickListener(this);
        mBusinessLicenceTet.setChecker(licenceChecker);
        mBusinessLicenceTet.setRequired(true);
        //限制营业执照号可输入的字符
        mBusinessLicenceTet.getEditText().setKeyListener(new BusinessLicenseKeyListener(this));
        // Caps the licence number at 18 characters.
        mBusinessLicenceTet.getEditText().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(18)
        });
        // One watcher serves both fields, so editing either one re-evaluates the commit button.
        mBusinessLicenceTet.addTextWatcher(textWatcher);
        mCompanyNameEt.addTextChangedListener(textWatcher);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private TextWatcher textWatcher = new LicenceTextWatcher(this);

    final void updateCommitButton() {
        // Both text fields are trimmed first, so a company name of only spaces counts as empty.
        // All three conditions must hold.
        boolean enabled = !TextUtils.isEmpty(mCompanyNameEt.getText().toString().trim())
                && StringUtils.isValidLicence(mBusinessLicenceTet.getTrimText())
                && hasLicenceImage;
        mCommitBtn.setEnabled(enabled);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_commit:
                onCommitClicked();
                break;
            case R.id.iv_business_license:
                takePhoto();
                break;
            default:
                break;
        }
    }

    private void onCommitClicked() {
        UserBusinessLicenseInfoAddActivity activity = ((UserBusinessLicenseInfoAddActivity) getActivity());
        // Progress is shown before either branch. returnToActivity dismisses it.
        activity.showProgress(getString(R.string.loading), true);
        // Matching paths mean the current file was already uploaded, so only the form data is
        // submitted.
        if (uploadedFile != null && uploadedFile.equals(licenceFile)) {
            submitLicenceInfo();
        } else {
            uploadLicenceImage();
        }
    }

    /**当图片新上传时执行.*/
    private void uploadLicenceImage() {
        LicenseLoadCallback callback = new LicenseLoadCallback(this);
        // The image is always uploaded under this fixed name.
        MarketApi.getInstance().uploadImage("user_business_license.jpg", licenceFile, callback);
    }

    final void returnToActivity() {
        UserBusinessLicenseInfoAddActivity activity = ((UserBusinessLicenseInfoAddActivity) getActivity());
        activity.dismissProgress();
    }

    final void submitLicenceInfo() {
        LicenseSubmitCallback callback = new LicenseSubmitCallback(this);
        // The access token is read at submit time from the current user model.
        String accessToken = IApplication.getInstance().getUserModel().getAccessToken();
        MarketApi.getInstance().submitBusinessLicense(accessToken, licenceImageUrl,
                mCompanyNameEt.getText().toString().trim(),
                mBusinessLicenceTet.getTrimText(), callback);
    }

    /**拍照*/
    private void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app can take pictures, and then the tap does
        // nothing.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                // Error occurred while creating the File
                e.printStackTrace();
            }

            if (photoFile != null) {
                // With EXTRA_OUTPUT set, the full-size photo is written to licenceFile. The result
                // data is therefore not read; showCapturedPhoto decodes the file instead.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                startActivityForResult(takePictureIntent, REQUEST_CAPTURE_IMAGE);

            }
        }
    }

    private File createImageFile() throws IOException {

        //获取存储营业执照的地址
        String path = FileUtil2.getCacheDir(getActivity(), "pictureCache/").getPath();
        // Only builds paths. No file is created on disk here.
        File storageDir = new File(path);
        licenceFile = new File(storageDir, "user_business_license.jpg");
        return licenceFile;
    }

    private static final int REQUEST_CAPTURE_IMAGE = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture leaves the previous image and hasLicenceImage unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAPTURE_IMAGE:
                    showCapturedPhoto();
                    break;
                default:
                    break;
            }
        }

    }

    /**显示拍摄的相片*/
    private void showCapturedPhoto() {
        // The file is decoded scaled to the screen width, not at full camera resolution.
        Bitmap bitmap = BitmapUtils.decodeScaledBitmap(licenceFile.getAbsolutePath(), null,
                getActivity(), null, StringUtils.getScreenSize(getActivity()).x, true);
        mBusinessLicenseIv.setImageBitmap(bitmap);
        hasLicenceImage = true;
        updateCommitButton();
    }


}
