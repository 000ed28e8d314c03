/*
 * Runs the first step of identity authentication. The button opens either the system camera, when
 * the user session reports a login, or the liveness detection screen. Either way, the captured
 * image goes to IdentityAuthResultActivity under request code 2. When that screen returns
 * RESULT_OK, the returned model is copied into the MaterialModel from the arguments (only when not
 * logged in), and the host activity finishes with that result. The standalone flag is read once in
 * onCreate and picks the capture path, the result handling and the back behaviour. resultModel,
 * imageDeleted and materialModel are the shared state that finishWithResult turns into the
 * activity result.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.BaseFragment;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.liveneess.helper.LivenessHelper;
import com.torderel.marketbox.model.LivingIdentityModel;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.FileUtil2;
import com.torderel.marketbox.session.UserSession;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class IdentityAuthFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set by createPictureFile just before the camera starts, and handed to the result screen when
     * request 1 returns OK; the liveness path never sets it.
     */
    private File frontalPortraitFile;
    /**
     * Model returned by the result screen under request 2. While it is non-null, finishWithResult
     * reports RESULT_OK, and deleteImage sets it back to null.
     */
    private LivingIdentityModel resultModel;
    /**
     * Null when the arguments carry none; the delete menu item is then hidden and
     * fillMaterialFromResult does nothing.
     */
    MaterialModel materialModel;
    @Bind(R.id.btn_take_pic)
    Button mTakePicBtn;
    /**
     * Required argument: loadArguments closes the activity without it, and createPictureFile
     * builds the image file name from its mobile value.
     */
    private LivingIdentityModel livingIdentityModel;
    /**
     * Set only by deleteImage; lets finishWithResult report RESULT_OK even without a new result,
     * so the caller receives the cleared material.
     */
    private boolean imageDeleted;
    /**
     * Output directory of the liveness screen. It is emptied of files before each liveness start
     * and searched for the first image afterwards.
     */
    private String picCacheDir;
    /**
     * True when the user session reports a login. It selects camera capture, skips the material
     * update and makes back return RESULT_CANCELED.
     */
    private Boolean standalone;

    /**
     * The bundle should carry extra_living_identity_params_model and may carry
     * extra_material_model; loadArguments reads both.
     */
    public static IdentityAuthFragment newInstance(Bundle bundle) {
        IdentityAuthFragment fragment = new IdentityAuthFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets action_menu be inflated and prepared for this fragment, which is where the delete
        // item comes from.
        setHasOptionsMenu(true);
        setHomeEnabled(true);

        picCacheDir = LivenessHelper.rootPath;

        // Read only here, so a login change later in the fragment's life does not switch the
        // capture path.
        standalone = readStandaloneFlag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_identity_auth, container, false);
        ButterKnife.bind(this, view);
        getActivity().setTitle(R.string.identity_authentication);
        // Runs before the click listener is attached, so both models are in place before the
        // button can be tapped.
        loadArguments();
        mTakePicBtn.setOnClickListener(this);
        return view;
    }

    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            materialModel = (MaterialModel) arguments.getSerializable("extra_material_model");
            livingIdentityModel = arguments.getParcelable("extra_living_identity_params_model");
            // The later steps read this model, so without it the host activity is closed; the view
            // is still returned.
            if (livingIdentityModel == null) {
                getActivity().finish();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so mTakePicBtn does not outlive the view.
        ButterKnife.unbind(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_take_pic:
                // Logged-in sessions take a plain camera photo; the others go through liveness
                // detection.
                if (standalone) {
                    takePicture();
                } else {
                    startLiveness();
                }
                break;
            default:
                break;
        }
    }

    private Boolean readStandaloneFlag() {
        return UserSession.getInstance().isLoggedIn();
    }
    private void startLiveness() {

        Context context = getActivity();
        // Settings fall back to defaults when nothing is stored: output "multiImg", complexity
        // "normal", sound on and motion sequence "BLINK MOUTH".
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String outputType = sharedPreferences.getString("outputtype", "multiImg");
        String complexity = sharedPreferences.getString("comlexity", "normal");
        boolean soundNotice = sharedPreferences.getBoolean("notice", true);
        SharedPreferences motionList = context.getSharedPreferences("detectList", Context.MODE_PRIVATE);
        String motionSeq = motionList.getString("detectList", "BLINK MOUTH");

        Intent intent = new Intent();
        intent.setClass(context, LivenessActivity.class);
        intent.putExtra("com.sensetime.liveness.motionSequence", motionSeq);
        intent.putExtra("soundNotice", soundNotice);
        intent.putExtra(LivenessActivity.OUTPUT_TYPE, outputType);
        intent.putExtra(LivenessActivity.COMPLEXITY, complexity);

        // Creates the directory if needed and deletes files left from earlier runs, so
        // findLivenessImage later picks an image from this run.
        File picCacheDirFile = new File(picCacheDir);
        if(!picCacheDirFile.exists()){
            picCacheDirFile.mkdirs();
        }
        clearDirectory(picCacheDir);
        intent.putExtra(LivenessActivity.EXTRA_RESULT_PATH, picCacheDir);
        // Request code 3 routes the outcome to the liveness branch of onActivityResult.
        startActivityForResult(intent, 3);
    }
    /**
     * Deletes only plain files directly inside the folder; subfolders stay, a missing path or
     * non-directory does nothing, and failed deletes are ignored.
     */
    public static void clearDirectory(String folderPath){
        File folder = new File(folderPath);
        if(folder != null && folder.exists() && folder.isDirectory() && folder.listFiles() != null ){
            for(File item : folder.listFiles()){
                if(item.isFile()){
                    item.delete();
                }
            }
        }
    }
    /**
     * Does nothing when no app handles the capture intent or the file can't be created. The camera
     * writes into the file given as EXTRA_OUTPUT, and request code 1 brings control back to
     * onActivityResult.
     */
    private void takePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File imageFile = null;
            try {
                imageFile = createPictureFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            if (imageFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Builds the file in the directory FileUtil2.getCacheDir returns for "pictureCache/". A mobile
     * value m gives m_frontalPortrait.jpg, so each capture for the same number reuses one name.
     */
    private File createPictureFile() throws IOException {
        File root = FileUtil2.getCacheDir(getActivity(), "pictureCache/");
        frontalPortraitFile = new File(root.getPath(), File.separator + livingIdentityModel.getMobile() + "_frontalPortrait.jpg");
        return frontalPortraitFile;
    }

    /**
     * Requests 1 (camera) and 3 (liveness) both forward the image to the result screen under
     * request 2. Request 2's answer ends this activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Only a completed capture moves on; a cancelled camera leaves the screen as
                    // it was.
                    IdentityAuthResultActivity.launch(this, livingIdentityModel, frontalPortraitFile, 2);
                }
                break;
            case 2:
                // The result screen's intent is reused as this activity's result, so its identity
                // model goes straight back to the caller.
                if (data != null) {
                    // Stored even when the code is not OK, so a later back press through
                    // finishWithResult can still report it.
                    resultModel = data.getParcelableExtra("extra_living_identity_params_model");
                    if (resultCode == Activity.RESULT_OK) {
                        // Only the not-logged-in flow writes the result into the material model
                        // and sends it back.
                        if (!standalone) {
                            fillMaterialFromResult();
                            data.putExtra("extra_material_model", materialModel);
                        }
                        getActivity().setResult(Activity.RESULT_OK, data);
                        getActivity().finish();
                    }
                }
                break;
            case 3:
                switch (resultCode){
                    case Activity.RESULT_OK:
                        // Takes the first image the liveness screen wrote into picCacheDir. If no
                        // file exists at the joined path, nothing is launched and the screen stays
                        // as it is.
                        String imageName = getLivenessImageName();
                        checkPicName(imageName);
                        String imagePath = picCacheDir + imageName;
                        File imageFile = new File(imagePath);
                        if(imageFile.exists()) {
                            IdentityAuthResultActivity.launchWithUrl(this,livingIdentityModel,
                                    imageFile,imagePath,2);
                        }
                        break;
                }
        }
    }

    //仅拼接图片路径，结果未使用
    private void checkPicName(String imageName) {
        if(!TextUtils.isEmpty(imageName)){
            String imagePath = picCacheDir + imageName;
        }
    }

    /**
     * Returns findLivenessImage's name unchanged, or null when there is none, logging which case
     * happened.
     */
    private String getLivenessImageName() {
        String localImg = findLivenessImage();
        String imageName  = null;
        if(TextUtils.isEmpty(localImg)){
            Log.d(className,"goLivenessResult: 照片为null");
        }else {
            imageName = localImg;
           Log.d(className,"goLivenessResult: 照片为"+ picCacheDir+ localImg);
        }
        return imageName;
    }
    private String findLivenessImage(){
        // Uses the first entry of LivenessHelper.listImages, so that list's order decides the
        // image when several exist.
        List<String> outputList = LivenessHelper.listImages(picCacheDir);
        String outputName = null;
        if(outputList != null && !outputList.isEmpty()){
            outputName = outputList.get(0);
        }

        return outputName;
    }
    /**
     * Requires non-null resultModel and does nothing when no material model was passed in. The
     * score is stored as text, for example 87.5 becomes "87.5".
     */
    private void fillMaterialFromResult() {
        if (materialModel == null) {
            return;
        }
        materialModel.setAuthScore(resultModel.getScores() + "");
        materialModel.addPicPath("frontalPortrait", resultModel.getImagePath());
        materialModel.setFrontalPortraitSource("1");
        materialModel.setIsfrontalPortraitPass(true);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts like back through onLazyLoad. menu_next, relabelled Delete in
        // onPrepareOptionsMenu, asks for confirmation first. Other items go to the superclass.
        boolean flag = true;
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case android.R.id.home:
                onLazyLoad();
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            case R.id.menu_next:
                showDeleteDialog();
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(flag));
                break;
        }
        return flag;
    }

    /**
     * Cancelable confirmation dialog; the confirm and cancel choices are handled by
     * IdentityAuthConfirmCallback.
     */
    private void showDeleteDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.title_warm_tips)
                .content(R.string.confirm_delete_identity_auth_image)
                .cancelable(true)
                .positiveText(R.string.confirm)
                .negativeText(R.string.alert_dialog_cancel)
                .callback(new IdentityAuthConfirmCallback(this)).show();
    }

    /**
     * Needs a non-null materialModel, which holds whenever the delete item is visible. Clears the
     * portrait fields and resultModel and sets imageDeleted, so a later finishWithResult returns
     * RESULT_OK with the emptied material.
     */
    final void deleteImage() {
        materialModel.setAuthScore("");
        materialModel.removePic("frontalPortrait");
        materialModel.setFrontalPortraitSource("");
        materialModel.setFrontalPortrait("");
        materialModel.setIsfrontalPortraitPass(false);
        resultModel = null;
        imageDeleted = true;
        DialogUtil.showLongToastRes(getActivity(), R.string.deleted);
    }

    /**
     * Casts the host to IdentityAuthActivity for its progress indicator, then queries the merchant
     * by the model's merchant id; IdentityAuthRequestCallback gets the reply.
     */
    void queryMerchant(MaterialModel materialModel) {
        IdentityAuthActivity activity = (IdentityAuthActivity) getActivity();
        activity.showProgress(getString(R.string.loading_wait), false);
        MarketApi.getInstance().queryMerchantById(materialModel.getMerchantId(), new IdentityAuthRequestCallback(this, activity));
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.action_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Reuses the shared action_menu's next item as Delete, shown only when a material model
        // was passed in.
        MenuItem menuItem = menu.findItem(R.id.menu_next);
        menuItem.setTitle(R.string.delete);
        if (materialModel == null) {
            menuItem.setVisible(false);
        } else {
            super.onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public void onLazyLoad() {
        if (standalone) {
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
        } else {
            finishWithResult();
        }
    }

    /**
     * Returns RESULT_OK when a result model exists (its data is first copied into the material) or
     * an image was deleted, and RESULT_CANCELED otherwise. The material model is attached in every
     * case.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        if (resultModel != null) {
            intent.putExtra("extra_living_identity_params_model", resultModel);
            fillMaterialFromResult();
            getActivity().setResult(Activity.RESULT_OK, intent);
        } else {
            if (imageDeleted) {
                getActivity().setResult(Activity.RESULT_OK, intent);
            } else {
                getActivity().setResult(Activity.RESULT_CANCELED, intent);
            }
        }
        // setResult holds this same intent object, so an extra added afterwards is still part of
        // the result that finish delivers.
        intent.putExtra("extra_material_model", materialModel);
        getActivity().finish();
    }
}
