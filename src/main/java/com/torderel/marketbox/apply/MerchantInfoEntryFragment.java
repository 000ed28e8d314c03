/*
 * Drives the merchant application entry screen: it reads the MaterialModel held by the host
 * MerchantInfoEntryActivity, checks whether the photo, personal, business and account sections are
 * complete, and shows a tick for each finished one. initViews, refreshState and then onResume's
 * refreshTicks run in that order, since initViews creates the tick handler and refreshState copies
 * cached photo files into the material's mPicHash before the photo check reads it. Section rows
 * hand off to the host through OnMerchantInfoItemSelectedListener. The type label opens
 * MerchantTypeActivity, whose result replaces the material in onActivityResult. The preview button
 * runs submitApply, which checks the sections again and calls verifyBeforeEnterMerchant.
 */
package com.torderel.marketbox.apply;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.BaseFragment;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.session.MaterialStore;
import com.torderel.marketbox.photo.PhotoSource;
import com.torderel.marketbox.photo.PhotoRepository;
import com.torderel.marketbox.photo.BasicPhotoRepository;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.model.PhotoModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.ui.NextButton;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.FileUtil2;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * 商户信息录入
 */
public class MerchantInfoEntryFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tv_mobile)
    TextView mMobileTv;
    @Bind(R.id.tv_ins)
    TextView mInsTv;
    @Bind(R.id.tv_ins_qianhe)
    TextView mInsQianheTv;
    @Bind(R.id.rl_item_photo)
    RelativeLayout mItemPhotoRl;
    @Bind(R.id.rl_item_personal_info)
    RelativeLayout mItemPersonalInfoRl;
    @Bind(R.id.rl_item_business_info)
    RelativeLayout mItemBusinessInfoRl;
    @Bind(R.id.rl_item_account_info)
    RelativeLayout mItemAccountInfoRl;
    @Bind(R.id.btn_preview)
    NextButton mPreviewBtn;
    @Bind(R.id.iv_tick1)
    ImageView mTick1Iv;
    @Bind(R.id.iv_tick2)
    ImageView mTick2Iv;
    @Bind(R.id.iv_tick3)
    ImageView mTick3Iv;
    @Bind(R.id.iv_tick4)
    ImageView mTick4Iv;

    @Bind(R.id.ibtn_special_instructions)
    ImageButton mSpecialInstructionsIBtn;
    @Bind(R.id.cb_qianhe_agreement)
    CheckBox mQianheAgreementCb;

    /**
     * Host activity, cast in onAttach; it owns the MaterialModel that every check in this fragment
     * reads and sometimes changes.
     */
    MerchantInfoEntryActivity activity;

    private OnMerchantInfoItemSelectedListener listener;
    /**
     * Last known completion of each section. The update*Tick methods compare against these so a
     * tick animation is posted only when a section turns complete, and submitApply reads them
     * again before sending.
     */
    private boolean photosComplete = false;
    private boolean personalInfoComplete = false;
    private boolean businessInfoComplete = false;
    private boolean accountInfoComplete = false;

    /**
     * Created in initViews only when the material has a mobile number; it posts delayed messages 0
     * to 3 that show tick views 1 to 4.
     */
    private TickHandler tickHandler;
    /**
     * Number of tick animations scheduled so far; it is never reset, so each new one waits 100 ms
     * longer. For example, the first three completions show after 200, 300 and 400 ms, which
     * staggers ticks that complete during the same refresh.
     */
    private int tickCount;
    //所有照片：身份证正面照，身份证反面照，手持身份证照，银行卡照片，商品照片，门头照片，经营场所照片，收银台照片
    private String[] allPhotoNames = {"IDCARDPRE", "IDCARDBAK", "IDCARDHAND", "BUSINESSBANKCARD",
            "GOODSPHOTO", "ATDOORPHOTO", "STOREPHOTO", "PHOTOCASHER"};
    //必须拍照片：身份证正面照，身份证反面照，手持身份证照，银行卡照片
    private String[] requiredPhotoNames = {"IDCARDPRE", "IDCARDBAK", "IDCARDHAND", "BUSINESSBANKCARD"};

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast throws ClassCastException if the host is another activity type; only the
        // listener cast below turns the failure into a clearer message.
        this.activity = (MerchantInfoEntryActivity) activity;

        try {
            listener = (OnMerchantInfoItemSelectedListener) activity;
        } catch (ClassCastException ex) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnMerchantInfoItemSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_info_entry, null);
        // Binds the @Bind fields; ButterKnife.unbind in onDestroyView resets them to null, which
        // is why TickHandler checks each view before touching it.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews must come first: it creates tickHandler and may finish the activity when there
        // is no material, and refreshState then syncs photo paths.
        initViews();
        refreshState();
        setClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes all four ticks each time the screen comes back, for example after a section
        // page has edited the shared material.
        refreshTicks();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Same request code as the MerchantTypeActivity launch in onClick.
            case 266:
                handleMaterialResult(resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Only RESULT_OK with a non-null MaterialModel extra replaces the host's material; a cancelled
     * or empty result keeps the old one. initInstitution then relabels the type and resyncs photo
     * paths for the new level and mobile number.
     */
    private void handleMaterialResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            MaterialModel model = (MaterialModel) data.getSerializableExtra("bundle_material_model");
            if (model != null) {
                activity.setMaterial(model);
                initInstitution();
            }
        }
    }

    private void initViews() {
        activity.setTitle(R.string.title_enter_info);
        mQianheAgreementCb.setChecked(true);  // 我已阅读《钱盒协议》时默认为选中
        // Without a material or a mobile number the screen has no key for its photos, so it toasts
        // and finishes; tickHandler stays null in that case.
        if (activity.getMaterial() != null && StringUtils.isNotEmpty(activity.getMaterial().getMobile())) {
            mMobileTv.setText(getString(R.string.title_merchant_info_enter_dir) + activity.getMaterial().getMobile());
            tickHandler = new TickHandler(this);
            // Turns part of the agreement text into a link whose click goes to AgreementCallback.
            StringUtils.setAgreementLink(activity, R.string.cashbox_agreement, mInsQianheTv, 2, 10,
                    new AgreementCallback(this));
        } else {
            DialogUtil.showLongToast(activity, getString(R.string.merchant_info_not_exist));
            activity.finish();
        }
    }

    private void refreshState() {
        // With no material nothing is labelled or synced here.
        if (activity.getMaterial() != null) {
            initInstitution();
            updateRemarkIcon();
        }
    }

    private void initInstitution() {
        PhotoSource institution;

        // Levels 2 and 4 use PhotoRepository and all other levels BasicPhotoRepository; for levels
        // 2 and 4 the label also depends on the user's getOpenEnterHaoDaMcht value.
        if ("2".equals(activity.getMaterial().getLevel()) || "4".equals(activity.getMaterial().getLevel())) {
            institution = new PhotoRepository(activity);

            String haodaMode = IApplication.getInstance().getUserModel().getOpenEnterHaoDaMcht();
            // An empty value shows the account label and returns here, before the repository key
            // is set and photo paths are synced.
            if (TextUtils.isEmpty(haodaMode)) {
                mInsTv.setText(R.string.account_merchant);
                return;
            }
            // Values other than 1 and 2 leave the label as it was.
            switch (haodaMode) {
                case "1":
                    mInsTv.setText(R.string.type_merchant);
                    break;
                case "2":
                    mInsTv.setText(R.string.account_merchant);
                    break;
            }
        } else {
            if ("3".equals(activity.getMaterial().getLevel())) {
                institution = new BasicPhotoRepository(activity);
                mInsTv.setText(R.string.account_type_qr_code);
            } else {
                institution = new BasicPhotoRepository(activity);
                mInsTv.setText(R.string.type_personal);
            }
        }

        // The repository is keyed by mobile number, then updatePhotoPaths matches its photo list
        // against files in the picture cache.
        institution.setCurrentKey(activity.getMaterial().getMobile());
        ArrayList<PhotoModel> photoList = institution.getPhotos();
        updatePhotoPaths(photoList);
    }

    private void setClickListeners() {
        mItemPhotoRl.setOnClickListener(this);
        mItemPersonalInfoRl.setOnClickListener(this);
        mItemBusinessInfoRl.setOnClickListener(this);
        mItemAccountInfoRl.setOnClickListener(this);
        mPreviewBtn.setOnClickListener(this);
        mSpecialInstructionsIBtn.setOnClickListener(this);
        mInsTv.setOnClickListener(this);
    }

    final void updateRemarkIcon() {
        // The edit icon shows when a remark exists and the add icon otherwise, so it must be
        // called again after the remark changes.
        if (StringUtils.isNotEmpty(activity.getMaterial().getApplyRemark())) {
            mSpecialInstructionsIBtn.setBackgroundResource(R.drawable.ic_edit_selector);
        } else {
            mSpecialInstructionsIBtn.setBackgroundResource(R.drawable.ic_add_selector);
        }
    }

    public void refreshTicks() {
        updatePhotoTick();
        updatePersonalTick();
        updateBusinessTick();
        updateAccountTick();

        // Preview is enabled only when all four flags are true; submitApply still checks each flag
        // in case it is reached anyway.
        mPreviewBtn.setViewEnable(photosComplete && personalInfoComplete && businessInfoComplete && accountInfoComplete);
    }

    private void updatePhotoTick() {
        // A section that newly becomes complete schedules its tick instead of showing it at once,
        // and one that was already complete posts nothing more. An incomplete section hides its
        // tick at once and clears its flag, so completing it again animates once more; the other
        // three update methods follow the same pattern.
        if (isPhotoComplete()) {
            if (!photosComplete) {
                tickHandler.sendMessageDelayed(Message.obtain(null, 0), 200 + 100 * tickCount);
                tickCount++;
            }
            photosComplete = true;
        } else {
            mTick1Iv.setVisibility(View.INVISIBLE);
            photosComplete = false;
        }
    }

    /**
     * 照片是否拍照完成（快乐平台商户和普通商户必须上传全部相关证件照和营业执照）
     * 两者照片存放于MaterialModel.mPicHash
     */
    private boolean isPhotoComplete() {
        boolean result = false;
        // A null or empty mPicHash means no photos at all, so the section counts as incomplete.
        if (isMaterialEmpty(activity.getMaterial())) {
            Logger.e("mMaterialModel.mPicHash = null");
        } else {
            if ("2".equals(activity.getMaterial().getLevel()) || "4".equals(activity.getMaterial().getLevel())) {
                // Levels 2 and 4 need all eight photos plus a rental or business license photo;
                // other levels need only the four identity and bank card photos. Missing files are
                // pruned first, so hasRentalOrLicense sees the pruned map.
                boolean requiredPhotoTaken = removeMissingPhotos(allPhotoNames);
                if (requiredPhotoTaken && hasRentalOrLicense()) {
                    result = true;
                }
            } else {
                result = removeMissingPhotos(requiredPhotoNames);
            }
        }
        return result;
    }

    private boolean hasRentalOrLicense() {
        return activity.getMaterial().mPicHash.containsKey("RENTAL") || activity.getMaterial().mPicHash.containsKey("BUSINESSLICENSE");
    }

    private boolean isMaterialEmpty(MaterialModel material) {
        return material.mPicHash == null || material.mPicHash.isEmpty();
    }

    /**
     * 判断照片是否存在，不存在删除，保存
     */
    private boolean removeMissingPhotos(String[] photoNames) {
        // Prunes the whole map, not just photoNames: entries with an empty path or whose file is
        // no longer on disk are removed through the iterator, which avoids
        // ConcurrentModificationException. An exception while checking a file is logged and that
        // entry is kept.
        boolean hasRemovePhoto = false;
        //判断照片是否存在，不存在删除
        Iterator<Map.Entry<String, String>> it = activity.getMaterial().mPicHash.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            final String photoName = entry.getKey();
            final String photoPath = entry.getValue();
            if (StringUtils.isNotEmpty(photoPath)) {
                try {
                    File file = new File(photoPath);
                    if (!file.exists()) {
                        hasRemovePhoto = true;
                        Logger.e("remove photoName=" + photoName);
                        it.remove();
                    }
                } catch (Exception e) {
                    Logger.e(e, "");
                }
            } else {
                hasRemovePhoto = true;
                Logger.e("remove photoName=" + photoName);
                it.remove();
            }
        }

        Logger.e("hasRemovePhoto--------" + hasRemovePhoto);

        // Saves the pruned material under its mobile number only when something was removed.
        if (hasRemovePhoto) {
            MaterialStore.saveMaterial(activity, activity.getMaterial().getMobile(), activity.getMaterial());
        }
        return allPhotosPresent(photoNames);
    }

    /**
     * 判断照片是否全部拍完
     */
    private boolean allPhotosPresent(String[] photoNames) {
        // Checks keys only, with one scan of the map per name, and stops at the first missing
        // name; an empty name array yields true.
        for (int i = 0; i < photoNames.length; ++i) {
            boolean find = false;
            Iterator<Map.Entry<String, String>> it = activity.getMaterial().mPicHash.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                final String photoName = entry.getKey();

                if (photoNames[i].equals(photoName)) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                Logger.e("照片没拍完：" + photoNames[i]);
                return false;
            }
        }
        return true;
    }

    private void updatePersonalTick() {
        // Personal info is complete when contact and ID card pass the StringUtils checks, an SN is
        // present unless the level is 4 or level 2 with the haoda flag set, and, when
        // getSnApplication is "1", a terminal price and a non-null asses explanation exist. For
        // example, level 3 with an empty SN fails, while level 4 with an empty SN passes.
        if (StringUtils.isContactValid(activity.getMaterial().getMerchantContact())
                && StringUtils.isIdCardValid(activity.getMaterial().getCardId())
                && ((("2".equals(activity.getMaterial().getLevel()) && activity.getMaterial().getHaodaFlag()) || "4".equals(activity.getMaterial().getLevel()))
                || (StringUtils.isNotEmpty(activity.getMaterial().getSN()) && activity.getMaterial().getSN().length() > 0))
                && (!"1".equals(activity.getMaterial().getSnApplication()) || (!TextUtils.isEmpty(activity.getMaterial().getTerminalPrice()) && activity.getMaterial().getAssesExplain() != null))) {
            if (!personalInfoComplete) {
                tickHandler.sendMessageDelayed(Message.obtain(null, 1), 200 + 100 * tickCount);
                tickCount++;
            }
            personalInfoComplete = true;
        } else {
            mTick2Iv.setVisibility(View.INVISIBLE);
            personalInfoComplete = false;
        }
    }

    private void updateBusinessTick() {
        if (isBusinessInfoComplete()) {
            if (!businessInfoComplete) {
                tickHandler.sendMessageDelayed(Message.obtain(null, 2), 200 + 100 * tickCount);
                tickCount++;
            }
            businessInfoComplete = true;
        } else {
            mTick3Iv.setVisibility(View.INVISIBLE);
            businessInfoComplete = false;
        }
    }

    /**
     * 商户信息是否录入完整
     */
    private boolean isBusinessInfoComplete() {
        boolean result = false;
        // Region name, address and both MCC fields are needed at every level before any level rule
        // applies.
        if (StringUtils.isNotEmpty(activity.getMaterial().getMerchantPccName())
                && StringUtils.isNotEmpty(activity.getMaterial().getMerchantAddress())
                && StringUtils.isNotEmpty(activity.getMaterial().getMccSortCode())
                && StringUtils.isNotEmpty(activity.getMaterial().getMccInfoDescr())) {
            // Levels 2 and 4 need a merchant name and a valid license number, level 3 needs only a
            // merchant name, and any other level passes on the base fields alone.
            boolean isMerchantLevel = ("2".equals(activity.getMaterial().getLevel())
                    || "4".equals(activity.getMaterial().getLevel()));
            if (isMerchantLevel) {
                if (StringUtils.isNotEmpty(activity.getMaterial().getMerchantName()) && isLicenseValid()) {
                    // 旧营业执照，除了上面新营业执照验证之外，还要验证组织机构代码证和税务登记证
                    if (MaterialModel.IS_ONE_CERTIFICATE_CODE_YES != activity.getMaterial().getIsOneCertificateCode()) {
                        result = isOrgCodeValid() && isTaxCertValid();
                    } else {
                        result = true;
                    }
                }
            } else {
                if (TextUtils.equals("3", activity.getMaterial().getLevel())) {
                    if (StringUtils.isNotEmpty(activity.getMaterial().getMerchantName())) {
                        result = true;
                    }
                } else {
                    result = true;
                }

            }

        }
        return result;
    }

    /**
     * 检查税务登记证号是否有效
     * <p/>
     * 1.三证合一
     * 2.导照片，有校验码
     * 3.非空检测（不填或者有效都能通过）
     *
     * @return true, 有效或无证件号
     */
    private boolean isTaxCertValid() {
        boolean bValid = false;
        // Under three-in-one certification, or with a tax certificate photo, the number must pass
        // isTaxRegisterNumValid; otherwise an empty number passes and a filled one must still be
        // valid.
        if (MaterialModel.IS_ONE_CERTIFICATE_YES == activity.getMaterial().getIsOneCertificate() || hasPicKey(activity.getMaterial(), "TAXREGISTRATIONCERTIFICATE")) {
            final String taxCert = activity.getMaterial().getTaxRegisterNum();
            bValid = StringUtils.isTaxRegisterNumValid(taxCert);
        } else {
            if (!TextUtils.isEmpty(activity.getMaterial().getTaxRegisterNum())) {
                bValid = StringUtils.isTaxRegisterNumValid(activity.getMaterial().getTaxRegisterNum());
            } else {
                bValid = true;
            }
        }
        return bValid;
    }

    /**
     * 检查组织机构代码证是否有效
     * <p/>
     * 1.三证合一
     * 2.导照片，有校验码
     * 3.非空检测（不填或者有效都能通过）
     *
     * @return true, 有效或没填
     */
    private boolean isOrgCodeValid() {
        boolean bValid = false;
        // Same rule as isTaxCertValid, keyed on the organization code photo and its own validator.
        if (MaterialModel.IS_ONE_CERTIFICATE_YES == activity.getMaterial().getIsOneCertificate() || hasPicKey(activity.getMaterial(), "ORGANIZATIONSTRUCTCODE")) {
            final String orgCode = activity.getMaterial().getOrganizationStructCode();
            bValid = StringUtils.isOrgStructCodeValid(orgCode);
        } else {
            if (!TextUtils.isEmpty(activity.getMaterial().getOrganizationStructCode())) {
                bValid = StringUtils.isOrgStructCodeValid(activity.getMaterial().getOrganizationStructCode());
            } else {
                bValid = true;
            }
        }
        return bValid;
    }

    private boolean isLicenseValid() {
        boolean bValid = false;
        // Unlike the tax and organization checks, this looks only for a license photo, not
        // three-in-one certification; without the photo an empty number passes.
        if (hasPicKey(activity.getMaterial(), "BUSINESSLICENSE")) {
            final String licenseNum = activity.getMaterial().getBusinessLicenseNum();
            bValid = StringUtils.isBusinessLicenseNumValid(licenseNum);
        } else {
            if (!TextUtils.isEmpty(activity.getMaterial().getBusinessLicenseNum())) {
                bValid = StringUtils.isBusinessLicenseNumValid(activity.getMaterial().getBusinessLicenseNum());
            } else {
                bValid = true;
            }
        }
        return bValid;
    }

    private boolean hasPicKey(MaterialModel material, String photoKey) {
        // Returns false for a null or empty map, so the validators above fall back to their
        // optional-number branch.
        return !isMaterialEmpty(material) && material.mPicHash.containsKey(photoKey);
    }

    private void updateAccountTick() {
        if (isAccountInfoComplete()) {
            if (!accountInfoComplete) {
                tickHandler.sendMessageDelayed(Message.obtain(null, 3), 200 + 100 * tickCount);
                tickCount++;
            }
            accountInfoComplete = true;
        } else {
            mTick4Iv.setVisibility(View.INVISIBLE);
            accountInfoComplete = false;
        }
    }

    private boolean isAccountInfoComplete() {
        // All seven bank and settlement fields must be non-empty; no format check is done here.
        return StringUtils.isNotEmpty(activity.getMaterial().getBankPccName())
                && StringUtils.isNotEmpty(activity.getMaterial().getBankCardNum())
                && StringUtils.isNotEmpty(activity.getMaterial().getBankName())
                && StringUtils.isNotEmpty(activity.getMaterial().getUnionName())
                && StringUtils.isNotEmpty(activity.getMaterial().getAccoutType())
                && StringUtils.isNotEmpty(activity.getMaterial().getSettleRateDisplay())
                && StringUtils.isNotEmpty(activity.getMaterial().getBankAccName());
    }

    private void updatePhotoPaths(ArrayList<PhotoModel> photoList) {
        // One builder is reused for every photo and cleared at the end of each pass. For mobile M
        // and photo IDCARDPRE the file is M_IDCARDPRE.jpg under pictureCache/ in the cache dir. An
        // existing file is recorded on the photo and in mPicHash, while a missing one clears both.
        // An exception skips only that photo.
        StringBuilder fileName = new StringBuilder();
        for (int i = 0; i < photoList.size(); i++) {
            fileName.append(File.separator).append(activity.getMaterial().getMobile())
                    .append("_").append(photoList.get(i).getPhotoName()).append(".jpg");
            try {
                File file = new File(FileUtil2.getCacheDir(activity, "pictureCache/").getPath(), fileName.toString());
                if (file.exists()) {
                    photoList.get(i).setBmpPath(file.getPath());
                    activity.getMaterial().addPicPath(photoList.get(i).getPhotoName(), file.getPath());
                } else {
                    photoList.get(i).setBmpPath("");
                    activity.getMaterial().removePic(photoList.get(i).getPhotoName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            fileName.setLength(0);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_ins:
                // Request code 266 brings the chosen type back through onActivityResult.
                MerchantTypeActivity.startForResult(activity,
                        34979,
                        activity.getMaterial(),
                        266);
                break;
            case R.id.ibtn_special_instructions: // 特殊须知
                showSpecialInstructionsDialog();
                break;
            case R.id.rl_item_photo:
                // Each row passes its own code to the host through the listener set in onAttach.
                listener.onSectionSelected(529);
                break;
            case R.id.rl_item_personal_info:
                listener.onSectionSelected(530);
                break;
            case R.id.rl_item_business_info:
                listener.onSectionSelected(531);
                break;
            case R.id.rl_item_account_info:
                listener.onSectionSelected(532);
                break;
            case R.id.btn_preview:
                submitApply();
                break;
        }

    }

    public void showSpecialInstructionsDialog() {
        // Builds a bottom-left dialog stretched to the display width, prefilled with the current
        // remark and the cursor at its end. The cancel and save listeners get the fragment, the
        // input and the dialog so they can act on all three.
        final Dialog dialog = new Dialog(activity, R.style.cusdom_dialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_specialinstructions, null);
        dialog.setContentView(view);
        ImageButton btnSpeLeft = (ImageButton) view.findViewById(R.id.btn_spe_left);
        ImageButton btnSpeRight = (ImageButton) view.findViewById(R.id.btn_spe_right);
        final EditText edtSpeContents = (EditText) view.findViewById(R.id.edt_spe_contents);
        edtSpeContents.setText(activity.getMaterial().getApplyRemark());
        edtSpeContents.setSelection(edtSpeContents.length());
        edtSpeContents.setFocusable(true);
        edtSpeContents.setFocusableInTouchMode(true);
        edtSpeContents.requestFocus();
        btnSpeLeft.setOnClickListener(new DescriptionCancelListener(this, edtSpeContents, dialog));
        btnSpeRight.setOnClickListener(new DescriptionSaveListener(this, edtSpeContents, dialog));

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        lp.width = activity.getWindowManager().getDefaultDisplay().getWidth(); // 宽度
        dialogWindow.setAttributes(lp);
        // Touches outside do not close it, so only its two buttons end it.
        dialog.setCanceledOnTouchOutside(false);
        // dialog is always a Dialog, so it is shown through VdsAgent.showDialog.
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }

        // 延迟请求输入框焦点并弹出键盘
        IApplication.getMainHandler().postDelayed(new ShowKeyboardRunnable(this, edtSpeContents), 100);
    }

    private void submitApply() {
        // Rechecks the cached flags in section order and toasts the first incomplete one, then
        // requires the agreement box, which initViews ticks by default.
        if (!photosComplete) {
            DialogUtil.showLongToastRes(activity, R.string.notice_photos_not_complete);
        } else if (!personalInfoComplete) {
            DialogUtil.showLongToastRes(activity, R.string.notice_personal_info_not_complete);
        } else if (!businessInfoComplete) {
            DialogUtil.showLongToastRes(activity, R.string.notice_business_info_not_complete);
        } else if (!accountInfoComplete) {    // 照片、个人信息、商户信息、账户信息是否完善
            DialogUtil.showLongToastRes(activity, R.string.notice_account_info_not_complete);
        } else if (mQianheAgreementCb.isChecked()) {  // 是否阅读钱盒协议
            activity.showProgress(getString(R.string.load_waiting), true);
            String licenseNum = "";
            String merchantName = "";
            // Only level 2 sends a name or license number; other levels send two empty strings. A
            // level 2 material with the haoda flag sends no name and is switched to level 4 in
            // place before the request, which changes every later level check. A license number
            // goes out only with a license photo; otherwise the stored number is cleared.
            if ("2".equals(activity.getMaterial().getLevel())) {
                if (!activity.getMaterial().getHaodaFlag()) {
                    merchantName = activity.getMaterial().getMerchantName();
                } else {
                    activity.getMaterial().setLevel("4");
                }
                if (activity.getMaterial().mPicHash.containsKey("BUSINESSLICENSE")) {
                    licenseNum = activity.getMaterial().getBusinessLicenseNum();  // 营业执照号码
                } else {
                    activity.getMaterial().setBusinessLiscenseNum("");
                }

            }
            // The reply goes to a RepeatCheckCallback built around this fragment.
            MarketApi.getInstance().verifyBeforeEnterMerchant(merchantName, licenseNum, activity.getMaterial(),
                    createSubmitCallback());
        } else {
            DialogUtil.showLongToastRes(activity, R.string.notice_read_qianhe_aggreement_first);
        }
    }

    private ResponseCallback2<String> createSubmitCallback() {
        return new RepeatCheckCallback(this);
    }

    /**
     * Non-cancelable dialog whose positive button shows the cancel text and whose negative button
     * shows the change text; both go to SwitchActivityDialogCallback with the target class.
     */
    void showChangeDialog(String msg, final Class<?> clazz) {
        new MaterialDialog.Builder(activity)
                .content(msg)
                .positiveText(R.string.alert_dialog_cancel)
                .negativeText(R.string.change)
                .cancelable(false)
                .callback(new SwitchActivityDialogCallback(this, clazz))
                .show();
    }

    /**
     * Non-cancelable prompt to continue submitting or cancel, answered through
     * RetryDialogCallback.
     */
    void showSubmitDialog(String msg) {
        new MaterialDialog.Builder(activity)
                .content(msg)
                .positiveText(R.string.continued_submit)
                .negativeText(R.string.alert_dialog_cancel)
                .cancelable(false)
                .callback(new RetryDialogCallback(this))
                .show();
    }

    /**
     * Implemented by the host activity, as enforced in onAttach; receives the row code chosen in
     * onClick.
     */
    public interface OnMerchantInfoItemSelectedListener {
        void onSectionSelected(int requestCode);
    }

    /**
     * Holds the fragment weakly so pending tick messages do not keep it alive. A message that
     * arrives after the fragment is gone does nothing, and one that arrives after onDestroyView
     * finds null views and skips them.
     */
    private static class TickHandler extends Handler {
        private WeakReference<MerchantInfoEntryFragment> fragmentRef;

        public TickHandler(MerchantInfoEntryFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                MerchantInfoEntryFragment fragment = fragmentRef.get();
                // what values 0 to 3 match the photo, personal, business and account sections in
                // that order.
                switch (msg.what) {
                    case 0:
                        if (fragment.mTick1Iv != null) {
                            fragment.mTick1Iv.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        if (fragment.mTick2Iv != null) {
                            fragment.mTick2Iv.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        if (fragment.mTick3Iv != null) {
                            fragment.mTick3Iv.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        if (fragment.mTick4Iv != null) {
                            fragment.mTick4Iv.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Receives the reply to the get_priority request sent by requestPriorityAuth.
     */
    final ResponseCallback2 priorityAuthCallback = new PriorityCallback(this);

    final void requestPriorityAuth() {
        int priorityOpen = IApplication.getInstance().getUserModel().getPriorityOpen();
        // Only PRIORITY_OPEN queries the server. Any other value opens the preview at once with a
        // count of 0 and PRIORITY_CLOSE.
        if (UserModel.PRIORITY_OPEN == priorityOpen) {
            MarketApi.getInstance().submitBizCode(IApplication.getInstance().getUserModel().getAccessToken(),
                    "get_priority",
                    priorityAuthCallback);
        } else {
            openPreview(0L, UserModel.PRIORITY_CLOSE);
        }
    }

    /**
     * The preview is keyed by the material's mobile number and gets the auth count and priority
     * flag as extras.
     */
    void openPreview(long authCount, int priorityOpen) {
        startActivity(new Intent(activity, MerchantPreviewActivity.class)
                .putExtra("extra_merchant_info_key", activity.getMaterial().getMobile())
                .putExtra("priroty_auth_count", authCount)
                .putExtra("priority_open", priorityOpen));
    }

}
