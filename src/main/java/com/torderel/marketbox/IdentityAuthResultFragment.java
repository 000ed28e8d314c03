/*
 * Shows the outcome of face verification for the image handed over by IdentityAuthResultActivity.
 * When online, it either sends the file to MarketApi.faceRecognize or, when a "URL" argument is
 * present, uploads the file with MarketApi.uploadImage. submitCheck sends a string with the
 * model's getUsernm and getCertseq values to submitFaceImage. The network callbacks report back
 * through handleRecognitionResult or handleResultCode, which set the icon, texts, score and
 * button. The score and resultFlag kept here become the activity result in finishWithResult.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.BaseFragment;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.session.UserSession;
import com.torderel.marketbox.model.LivingIdentityModel;
import com.torderel.marketbox.network.model.FaceRecognitionModel;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.io.File;

public class IdentityAuthResultFragment extends BaseFragment {
    /**
     * Parsed from the recognition response, 0 when unparsable; buildResultIntent copies it into
     * the returned model.
     */
    double scores;
    @Bind(R.id.iv_result)
    ImageView mResultIv;
    @Bind(R.id.tv_result)
    TextView mResultTv;
    @Bind(R.id.tv_scores)
    TextView mScoresTv;
    @Bind(R.id.btn_next)
    Button mNextBtn;
    private LivingIdentityModel identityModel;
    private File imageFile;
    private String status;
    private String respCode;
    /**
     * Starts as "0"; only "1" makes finishWithResult return RESULT_OK.
     */
    String resultFlag = "0";
    /**
     * Only checked for null: a non-null value selects the upload route in checkNetworkAndLoad.
     */
    private String url;
    private String blank = "";


    public static IdentityAuthResultFragment newInstance(Bundle bundle) {
        IdentityAuthResultFragment fragment = new IdentityAuthResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setHomeEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_identity_auth_result, container, false);
        ButterKnife.bind(this, view);
        loadArguments();
        getActivity().setTitle(R.string.authenticating);
        mNextBtn.setOnClickListener(new IdentityAuthResultClickListener(this));
        // Verification starts only when both required arguments arrived.
        if (identityModel != null && imageFile != null) {
            checkNetworkAndLoad();
        }
        return view;
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            identityModel = bundle.getParcelable("extra_living_identity_params_model");
            imageFile = (File) bundle.getSerializable("extra_image_file");
            url = bundle.getString("URL");
            // A missing model or file pops the back stack rather than finishing; onCreateView then
            // skips the network step.
            if (identityModel == null || imageFile == null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean flag;
        switch (item.getItemId()) {
            case android.R.id.home:
                onLazyLoad();
                flag = true;
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(flag));
        }
        return flag;
    }

    /**
     * Needs identityModel to be non-null. Stores the image path and score in the model and returns
     * it; resultFlag "1" gives RESULT_OK, and the default "0" gives RESULT_CANCELED.
     */
    public void finishWithResult() {
        if (imageFile != null) {
            identityModel.setImagePath(imageFile.getPath());
        }

        Intent intent = buildResultIntent();
        int resultCode = "1".equals(resultFlag) ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        getActivity().setResult(resultCode, intent);
        getActivity().finish();
    }

    final Intent buildResultIntent() {
        identityModel.setScores(scores);
        Intent intent = new Intent();
        intent.putExtra("extra_living_identity_params_model", identityModel);
        return intent;
    }

    @Override
    public void onLazyLoad() {
        if (UserSession.getInstance().isLoggedIn()) {
            getActivity().finish();
        } else {
            finishWithResult();
        }
    }

    private void checkNetworkAndLoad() {
        // When offline, shows the network-error failure and reveals the button without making any
        // request.
        if (!StringUtils.isNetworkConnected(getActivity())) {
            showState(R.drawable.ic_failure, R.string.authentication_failure, getString(R.string.auth_neterror), R.string.identity_reauth);
            mNextBtn.setVisibility(View.VISIBLE);
        } else {
            if (url == null){
                uploadImage();
            } else {
                uploadImageFile(0);
            }

        }
    }

    private void uploadImage() {
        // Casts the host to IdentityAuthResultActivity for the progress indicator;
        // FaceRecognitionCallback receives the reply.
        IdentityAuthResultActivity activity = (IdentityAuthResultActivity) getActivity();
        activity.showProgress(getString(R.string.load_waiting), false);
        FaceRecognitionCallback faceRecognitionCallback = new FaceRecognitionCallback(this, activity);
        MarketApi.getInstance().faceRecognize(identityModel.getUsernm(), identityModel.getCertseq(), this.imageFile, faceRecognitionCallback);
    }
    /**
     * Replaced each time showRetryDialog runs.
     */
    AppAlertDialog resultDialog ;

    /**
     * Non-cancelable, transparent-backed dialog saying the upload failed. Tapping the operation
     * text hands the given type to IdentityAuthResultDialogClickListener.
     */
    void showRetryDialog(int type){
        resultDialog = new AppAlertDialog(getActivity(), R.style.MyAlertDialogStyle);
        resultDialog.setCancelable(false);
        resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = View.inflate(getActivity(),R.layout.dialog_check_message,null);
        resultDialog.setContentView(view);
        TextView checkResult = (TextView) view.findViewById(R.id.tv_check_result);
        TextView checkOperation = (TextView) view.findViewById(R.id.tv_operatation);
        checkResult.setText(R.string.up_image_fail);
        checkOperation.setText(R.string.submit_again);
        checkOperation.setOnClickListener(new IdentityAuthResultDialogClickListener(this,type));
        resultDialog.show();
    }
    /**
     * Uploads the file under its own name; IdentityAuthResultStringCallback receives the reply.
     */
    void uploadImageFile(int type){

        IdentityAuthResultStringCallback callback = new IdentityAuthResultStringCallback(this);
        MarketApi.getInstance().uploadImage(imageFile.getName(),imageFile,callback);

    }
    void submitCheck(String s){
        MarketApi.getInstance().submitFaceImage(identityModel.getUsernm(),identityModel.getCertseq(),s,new FaceScoreCallback(this));
    }


    /**
     * Response code "1" shows success with the given score; any other code shows failure. A null
     * code throws from the string switch.
     */
    final void handleResultCode(double score, String respCode) {
        mNextBtn.setVisibility(View.VISIBLE);
        switch (respCode) {
            case "1":
                showSuccess(score);
                break;
            default:
                showFailure();
                break;
        }
    }

    /**
     * The button reads Next for logged-in users and Complete otherwise.
     */
    private void showSuccess(double scores) {
        if (UserSession.getInstance().isLoggedIn()) {
            showState(R.drawable.ic_success, R.string.authentication_success, getString(R.string.identity_scores, scores + ""), R.string.next);
        } else {
            showState(R.drawable.ic_success, R.string.authentication_success, getString(R.string.identity_scores, scores + ""), R.string.complete);
        }
    }

    /**
     * Unlike showState, this leaves the score text and the title as they were.
     */
    private void showFailure() {
        mResultIv.setBackgroundResource(R.drawable.ic_failure);
        mResultTv.setText(R.string.authentication_failure);
        mNextBtn.setText(R.string.identity_reauth);
    }

    /**
     * Checks run in order: a score in [0,45) fails whatever the status; otherwise status "00" with
     * a score of 45 or more succeeds; any other status fails without touching the score text. For
     * example, 50.2 with "00" succeeds, 30 with "00" fails, and 50 with "01" fails. A negative
     * score with "00" also fails, in the inner branch. A null model only reveals the button.
     */
    void handleRecognitionResult(FaceRecognitionModel faceRecognitionModel) {
        mNextBtn.setVisibility(View.VISIBLE);
        if (faceRecognitionModel != null) {
            status = faceRecognitionModel.getStatus();
            respCode = faceRecognitionModel.getRespcd();
            try {
                scores = Double.valueOf(faceRecognitionModel.getMpssim());
            } catch (NumberFormatException e) {
                Logger.e(e, "");
                // An unparsable score counts as 0 and so falls into the first failure branch
                // below.
                scores = 0;
            }
            if(scores >= 0 && scores < 45){
                showState(R.drawable.ic_failure, R.string.authentication_failure, getString(R.string.identity_scores, scores + ""), R.string.identity_reauth);
            }else if ("00".equals(status)) {
                if (scores >= 45) {
                    if (UserSession.getInstance().isLoggedIn()) {
                        showState(R.drawable.ic_success, R.string.authentication_success, getString(R.string.identity_scores, scores + ""), R.string.next);
                    } else {
                        showState(R.drawable.ic_success, R.string.authentication_success, getString(R.string.identity_scores, scores + ""), R.string.complete);
                    }
                } else {
                    showState(R.drawable.ic_failure, R.string.authentication_failure, getString(R.string.identity_scores, scores + ""), R.string.identity_reauth);
                }

            } else {
                mResultIv.setBackgroundResource(R.drawable.ic_failure);
                mResultTv.setText(R.string.authentication_failure);
                mNextBtn.setText(R.string.identity_reauth);
            }
        }
    }

    /**
     * Sets the icon, result text, score text and button label, and reuses the result text as the
     * activity title.
     */
    private void showState(int backgroundResource, int stringResId, String scores, int stringResId1) {
        mResultIv.setBackgroundResource(backgroundResource);
        mResultTv.setText(stringResId);
        mScoresTv.setText(scores);
        mNextBtn.setText(stringResId1);
        getActivity().setTitle(stringResId);
    }

}
