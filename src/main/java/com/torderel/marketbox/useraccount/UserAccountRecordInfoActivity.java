/*
 * Shows one trade record passed in by the list screen. onCreate first reads the record from the
 * intent, then binds the views, then fills them. The record must be read before fillData, and the
 * views must be found before it too. The record's numeric trade status picks the status image and
 * turns the status text's enabled state on or off. A missing bundle or record leaves every view as
 * the layout defines it.
 */
package com.torderel.marketbox.useraccount;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.model.AccountTradeDetailModel;

/**
 * 交易明细详情页
 */
public class UserAccountRecordInfoActivity extends BaseActivity {
    private TextView tradeStatusText;
    private TextView amountText;
    private TextView tradeTypeText;
    private TextView outTradeNoText;
    private TextView orderTimeText;
    private TextView memoText;
    private String outTradeNo;
    private AccountTradeDetailModel tradeRecord;
    private ImageView statusImage;
    /**
     * Holds the parsed status code of the record being shown; it is set only when the record has a
     * status.
     */
    private int tradeStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_record_info);
        // The order matters: fillData uses both tradeRecord and the views, so both must be set
        // first.
        initIntentData();
        initViews();
        fillData();
    }

    /**
     * 获取交易明细列表界面传递的交易数据
     */
    public void initIntentData() {
        // The bundle comes under "AccountTradeDetailBundle", with the record stored as a
        // Serializable under "AccountTradeDetailModel".
        Bundle bdl = getIntent().getBundleExtra("AccountTradeDetailBundle");
        if (bdl != null) {
            tradeRecord = (AccountTradeDetailModel) bdl.getSerializable("AccountTradeDetailModel");
        }
        // A missing bundle or record leaves tradeRecord null, which bindRecord then skips.
        if (tradeRecord != null) {
            outTradeNo = tradeRecord.getOutTradeNo();
        }
    }

    /**
     * 初始化控件
     */
    protected void initViews() {
        tradeStatusText = (TextView) findViewById(R.id.tv_ac_user_account_record_info_tradestatusname);
        amountText = (TextView) findViewById(R.id.tv_ac_user_account_record_info_amount);
        tradeTypeText = (TextView) findViewById(R.id.tv_ac_user_account_record_info_tradetypename);
        outTradeNoText = (TextView) findViewById(R.id.tv_ac_user_account_record_info_outtradeno);
        orderTimeText = (TextView) findViewById(R.id.tv_ac_user_account_record_info_ordertime);
        memoText = (TextView) findViewById(R.id.tv_ac_user_account_record_info_memo);
        statusImage = (ImageView) findViewById(R.id.iv_ac_user_account_record_info_backgroundimg);
        initToolbar();
    }

    //初始化头部
    private void initToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.user_account_recordinfo));
    }

    protected void fillData() {
        // Goes through showRecord to bindRecord, which does all the view work.
        showRecord(tradeRecord);

    }

    private void showRecord(AccountTradeDetailModel record) {
        bindRecord(record);

    }

    private void bindRecord(AccountTradeDetailModel record) {

        // A null record sets nothing, so every view keeps its layout default.
        if(null!=record){
            tradeStatusText.setText(record.getTradeStatusName());
            // The money-unit string is appended to the raw amount, e.g. "12.50" plus the unit
            // string.
            amountText.setText(record.getAmount()+ getString(R.string.user_account_money_unit));
            tradeTypeText.setText(record.getTradeTypeName());
            outTradeNoText.setText(record.getOutTradeNo());
            orderTimeText.setText(record.getOrderTime());
            if(record.getTradeStatus()!=null) {
                // The status string is parsed as an int, e.g. "1" gives 1. A non-numeric value
                // throws NumberFormatException here.
                tradeStatus = Integer.parseInt(record.getTradeStatus());
                switch (tradeStatus) {
                    //失败
                    case 0:
                        // Status 0 means failed: the fail image is shown and the status text is
                        // disabled, which lets the layout style it differently.
                        statusImage.setImageResource(R.drawable.user_account_advance_result_fail);
                        tradeStatusText.setEnabled(false);
                        break;
                    //成功
                    case 1:
                        // Status 1 means succeeded: the success image and enabled text.
                        statusImage.setImageResource(R.drawable.user_account_advance_result_succus);
                        tradeStatusText.setEnabled(true);
                        break;
                    //打款中
                    case 2:
                        // Status 2 means payment in progress: the in-progress image and enabled
                        // text.
                        statusImage.setImageResource(R.drawable.user_account_advance_doing);
                        tradeStatusText.setEnabled(true);
                        break;
                    // Any other code leaves the image and the text state unchanged.
                    default:
                        break;
                }
            }
          // A null memo keeps the memo view's layout text.
          if(record.getMemo()!=null){
             memoText.setText(record.getMemo());
            }
        }

    }

}
