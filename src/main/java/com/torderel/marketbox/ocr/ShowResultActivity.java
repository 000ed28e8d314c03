/*
 * Confirmation screen for OCR results, with an ID-card mode and a bank-card mode chosen by the
 * integer extra bundle_come_from_page_type (1 or 2). The two static starters pack the extras,
 * onCreate binds the views, loadIntentData copies the extras into fields, and initViews fills the
 * matching section. In bank-card mode the card number is matched against card BIN prefixes both
 * when first shown and after every edit, which keeps bankCode, the bank name and the logo in step.
 * The confirm button returns RESULT_OK with the launching intent, extended with the edited name
 * and ID number or with a BankModel.
 */
package com.torderel.marketbox.ocr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.model.BankModel;
import com.torderel.marketbox.model.CardBinModel;
import com.torderel.marketbox.session.CardBinLoader;
import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.util.CardNumberWatcher;
import com.torderel.marketbox.util.StringUtil;

import java.util.List;

/**
 * 身份证和银行卡OCR的结果确认页面
 */

public class ShowResultActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_ocr_id_card_pic)
    ImageView mOcrIdCardPicIv;
    @Bind(R.id.et_name)
    ClearTextEditView mNameEt;
    @Bind(R.id.et_id_card)
    ClearTextEditView mIdCardEt;
    @Bind(R.id.ll_ocr_id_card)
    LinearLayout mOcrIdCardLl;
    @Bind(R.id.iv_bank_logo)
    ImageView mBankLogoIv;
    @Bind(R.id.tv_bank_name)
    TextView   mBankNameTv;
    @Bind(R.id.et_bank_card)
    ClearTextEditView  mBankCardEt;
    @Bind(R.id.ll_ocr_bank_card)
    RelativeLayout     mOcrBankCardLl;
    @Bind(R.id.tv_confirm_tip)
    TextView   mConfirmTipTv;
    @Bind(R.id.btn_confirm)
    Button     mConfirmBtn;
    @Bind(R.id.iv_ocr_bank_card_pic)
    ImageView  mOcrBankCardPicIv;


    /**
     * 1 selects the ID-card section and 2 the bank-card section. Any other value, including -1
     * when the extra is absent, fills neither section. The confirm button is still wired in that
     * case and returns the launching intent unchanged.
     */
    private int pageType;
    private String ocrPicPath;
    private String ocrName;
    private String ocrIdCard;

    /**
     * Pixel values for a 400x80 ARGB_8888 bitmap. Bitmap.createBitmap needs at least 400*80 =
     * 32000 entries here.
     */
    private int[] bankCardBitmapArray;
    private String ocrBankCard;
    /**
     * Set on a BIN prefix match and reset to null when nothing matches or fewer than 6 digits
     * remain. A null or empty BIN list leaves it unchanged.
     */
    private String bankCode;

    /**
     * The caller should pass pageType 1, since loadIntentData reads these extras only in that
     * case. The edited result comes back to the caller under requestCode.
     */
    public static void startIdCardConfirm(
            Activity activity,
            int pageType,
            int requestCode,
            String ocrPicPath,
            String ocrName,
            String ocrIdCard) {
        Intent intent = new Intent(activity, ShowResultActivity.class);
        intent.putExtra("bundle_come_from_page_type", pageType);
        intent.putExtra("ocr_pic_path", ocrPicPath);
        intent.putExtra("ocr_name", ocrName);
        intent.putExtra("ocr_id_card", ocrIdCard);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The caller should pass pageType 2 so that the pixel array and card number are read back.
     */
    public static void startBankCardConfirm(
            Activity activity,
            int pageType,
            int requestCode,
            int[] bankCardBitmapArray,
            String ocrBankCard) {
        Intent intent = new Intent(activity, ShowResultActivity.class);
        intent.putExtra("bundle_come_from_page_type", pageType);
        intent.putExtra("ocr_bank_card_bitmap_array", bankCardBitmapArray);
        intent.putExtra("ocr_bank_card", ocrBankCard);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ocr_show_result);
        // Binding must follow setContentView so the views exist. loadIntentData must run before
        // initViews, which branches on pageType.
        ButterKnife.bind(this);

        loadIntentData();
        initViews();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            pageType = intent.getIntExtra("bundle_come_from_page_type", -1);
            switch (pageType) {
                case 1:
                    ocrPicPath = intent.getStringExtra("ocr_pic_path");
                    ocrName = intent.getStringExtra("ocr_name");
                    ocrIdCard = intent.getStringExtra("ocr_id_card");
                    break;
                case 2:
                    bankCardBitmapArray = intent.getIntArrayExtra("ocr_bank_card_bitmap_array");
                    ocrBankCard = intent.getStringExtra("ocr_bank_card");
                    break;
            }
        }
    }

    private void initViews() {
        if (pageType == 1) {
            showIdCardResult();
        } else if (pageType == 2) {
            showBankCardResult();
        }
        // The click listener is set for every pageType, not only 1 and 2.
        mConfirmBtn.setOnClickListener(this);
    }

    private void showIdCardResult() {
        setTitle(R.string.title_ocr_id_card_confirm);
        mOcrIdCardLl.setVisibility(View.VISIBLE);
        mOcrBankCardLl.setVisibility(View.GONE);
        mConfirmTipTv.setText(R.string.ocr_id_card_tip);
        if (!TextUtils.isEmpty(ocrPicPath)) {
            // decodeFile returns null for a missing or unreadable file; the image view then keeps
            // its layout default.
            Bitmap bitmap = BitmapFactory.decodeFile(ocrPicPath);
            if (bitmap != null) {
                mOcrIdCardPicIv.setImageBitmap(bitmap);
            }
        }
        mNameEt.setText(TextUtils.isEmpty(ocrName) ? "" : ocrName);
        mIdCardEt.setText(TextUtils.isEmpty(ocrIdCard) ? "" : ocrIdCard);
    }

    private void showBankCardResult() {
        setTitle(R.string.title_ocr_bank_card_confirm);
        mOcrBankCardLl.setVisibility(View.VISIBLE);
        mOcrIdCardLl.setVisibility(View.GONE);

        // Watchers run in the order they are added, so CardNumberWatcher sees each edit before
        // bankCardWatcher. bankCardWatcher strips spaces before counting digits.
        mBankCardEt.addTextChangedListener(new CardNumberWatcher(mBankCardEt, 0));
        mBankCardEt.addTextChangedListener(bankCardWatcher);

        if (bankCardBitmapArray != null) {
            Bitmap bitmap = Bitmap.createBitmap(bankCardBitmapArray, 400, 80 , Bitmap.Config.ARGB_8888);
            mOcrBankCardPicIv.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));

        }

        // A lookup needs at least 6 digits after spaces are removed. For example, "6222 02"
        // becomes "622202" (6 digits) and is looked up, while "6222 0" gives 5 digits and shows
        // the unknown card type.
        String bankCard = StringUtil.removeSpaces(ocrBankCard);
        if (!TextUtils.isEmpty(ocrBankCard) && bankCard.length() >= 6) {
            // setText also fires bankCardWatcher, added above, so the lookup runs from
            // afterTextChanged as well as from the next line.
            mBankCardEt.setText(ocrBankCard);
            lookupBankByBin(bankCard);
        } else {
            mBankLogoIv.setImageResource(R.drawable.bank_logo_default);
            mBankNameTv.setText(R.string.unknown_card_type);
        }
    }

    // 按卡号前缀匹配卡BIN，显示银行名称和图标
    private void lookupBankByBin(String bankCard) {
        // The BIN list is reloaded on every call, and the first match in list order wins, not the
        // longest prefix. For example, if an earlier model lists "62" and a later one lists
        // "622202", card 6222021234 resolves to the earlier bank. The logo is found by name as
        // bankcard_ plus the bank code; getIdentifier returns 0 when no such drawable exists,
        // which selects the default logo.
        List<CardBinModel> cardBinModels = CardBinLoader.loadCardBins();
        // An early return here keeps the previous bankCode, name and logo.
        if (cardBinModels == null || cardBinModels.size() == 0) {
            return;
        }
        for (CardBinModel model : cardBinModels) {
            List<String> binNums = model.getBinNums();
            for (String binNum : binNums) {
                if (bankCard.startsWith(binNum)) {
                    // bankCode is kept for the returned BankModel.
                    bankCode = model.getBankCode();
                    mBankNameTv.setText(model.getBankName());
                    int logoResId = getResources().getIdentifier("bankcard_" + model.getBankCode(), "drawable", getPackageName());
                    mBankLogoIv.setImageResource(logoResId == 0 ? R.drawable.bank_logo_default : logoResId);
                    return;
                }
            }
        }
        // No BIN prefix matched: clear the code and show the unknown card type.
        bankCode = null;
        mBankLogoIv.setImageResource(R.drawable.bank_logo_default);
        mBankNameTv.setText(R.string.unknown_card_type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Reusing the launching intent sends its original extras back too. In ID-card
                // mode, ocr_name and ocr_id_card are overwritten with the edited, trimmed values.
                Intent intent = this.getIntent();
                switch (pageType) {
                    case 1:
                        intent.putExtra("ocr_name", mNameEt.getText().toString().trim());
                        intent.putExtra("ocr_id_card", mIdCardEt.getText().toString().trim());
                        break;
                    case 2:
                        putBankModelExtra(intent);
                        break;
                    default:
                        break;
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The card number is sent without spaces, and bankCode may be null. The bank name is taken
     * from the label and is left unset when the label shows the unknown card type, so the
     * placeholder text never reaches the BankModel.
     */
    private void putBankModelExtra(Intent intent) {
        BankModel bankModel = new BankModel();
        bankModel.setBankCode(bankCode);
        bankModel.setBankCardNum(StringUtil.removeSpaces(mBankCardEt.getText().toString()));
        String bankName = mBankNameTv.getText().toString().trim();
        if (!getString(R.string.unknown_card_type).equals(bankName)) {
            bankModel.setBankName(bankName);
        }

        intent.putExtra("extraBankModel", bankModel);
    }

    private TextWatcher bankCardWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String bankCard = StringUtil.removeSpaces(mBankCardEt.getText().toString());
            // Below 6 digits no BIN can be decided, so the bank state is reset, matching the
            // fallback in showBankCardResult.
            if (bankCard.length() >= 6) {
                lookupBankByBin(bankCard);
            } else {
                bankCode = null;
                mBankLogoIv.setImageResource(R.drawable.bank_logo_default);
                mBankNameTv.setText(R.string.unknown_card_type);
            }
        }
    };

}
