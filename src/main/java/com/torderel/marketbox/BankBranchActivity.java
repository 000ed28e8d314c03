/*
 * Screen that searches bank branches by keyword, limited to the bank code and region passed in the
 * launching Intent. A search reads the trimmed keyword and, if it is not empty, sends it to
 * MarketApi with the access token, bankPcc and bankCode. The callback receives this activity.
 * bankBranches is read by showBranchList and refreshBranchList but is never assigned in this
 * class, so it must be set before either one runs. A result of RESULT_OK for request 1102 is
 * passed straight back to this screen's caller.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.adapter.BranchAdapter;
import com.torderel.marketbox.adapter.BankAdapter;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.BankModel;
import com.torderel.marketbox.model.SpanModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.util.StringUtil;

import java.util.List;

public class BankBranchActivity extends BaseStuffActivity {
    /**
     * Null until set from outside this class. refreshBranchList calls size() on it, so it must not
     * be null when that runs.
     */
    List<BankModel> bankBranches;
    String fromActivity;
    @Bind(R.id.et_search)
    ClearTextEditView mSearchEt;
    @Bind(R.id.btn_search)
    Button mSearchBtn;
    @Bind(R.id.tv_result)
    TextView mResultTv;
    @Bind(R.id.tv_search_branch_tips)
    TextView mSearchBranchTipsTv;
    @Bind(R.id.lv_bank_branch)
    ListView mBankBranchLv;

    /**
     * Read from the Intent extras and sent with every branch query. They are null if the caller
     * left them out.
     */
    private String bankPcc;

    private String bankCode;

    /**
     * Created once with this activity and attached to the search field in initViews.
     */
    private View.OnKeyListener keyListener = new BankSearchKeyListener(this);


    private AdapterView.OnItemClickListener itemClickListener = new BankBranchItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_branch);
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        fromActivity = intent.getStringExtra("fromActivity");
        bankPcc = intent.getStringExtra("extraBankPcc");
        bankCode = intent.getStringExtra("extraBankCode");
    }

    private void initViews() {
        setTitle(R.string.registed_bank_branch);

        //屏蔽回车键换行，并设置为单行
        mSearchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchEt.setSingleLine();

        //搜索关键字
        mSearchBtn.setVisibility(View.VISIBLE);
        // The button gets a new listener object, and the key listener comes from the field above.
        mSearchBtn.setOnClickListener(new BankSearchClickListener(this));
        mSearchEt.setOnKeyListener(keyListener);

        //设置SpannableString
        mSearchBranchTipsTv.setText(StringUtil.applySpans(mSearchBranchTipsTv.getText().toString(),
                new SpanModel(getString(R.string.shenzhen_icbc_branch), getResources().getColor(R.color.text_common_color_normal)),
                new SpanModel(getString(R.string.high_tech_zone), getResources().getColor(R.color.text_common_color_normal))));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 repeats the search whatever the requestCode is. super has already run, so
        // BaseActivity's login callback, if one is set, fires before the query.
        if (resultCode == 1) {
            searchBranches();

        } else if (resultCode == RESULT_OK && requestCode == 1102) {
            // Passes the child screen's result Intent on unchanged and closes this screen.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    final void searchBranches() {
        // The tips are hidden even when no query follows.
        mSearchBranchTipsTv.setVisibility(View.GONE);

        String key = mSearchEt.getText().toString().trim();
        // For example, a keyword of three spaces trims to empty, so nothing is sent and the result
        // text keeps its earlier state.
        if (!TextUtils.isEmpty(key)) {
            queryBranches(key);
        }
    }

    private void queryBranches(String key) {
        BankBranchCallback callback = new BankBranchCallback(this);

        // The loading text stays visible until one of the list methods hides the result view.
        mResultTv.setText(R.string.loading);
        mResultTv.setVisibility(View.VISIBLE);
        UserModel user = IApplication.getInstance().getUserModel();
        MarketApi.getInstance().queryBankListByUnion(user.getAccessToken(), key, bankPcc, bankCode, callback);
    }

    /**
     * Uses BankAdapter, while refreshBranchList uses BranchAdapter, so the two paths
     * render through different adapters.
     */
    final void showBranchList() {
        // Unlike refreshBranchList, there is no empty check here. An empty list shows an empty
        // ListView and hides the result text.
        BankAdapter adapter = new BankAdapter(this, bankBranches);
        mBankBranchLv.setAdapter(adapter);
        mBankBranchLv.setVisibility(View.VISIBLE);
        mBankBranchLv.setOnItemClickListener(itemClickListener);
        mResultTv.setVisibility(View.GONE);
    }

    final void refreshBranchList() {
        // An empty result hides the list and shows the no-data text in its place.
        if (bankBranches.size()==0) {
            mResultTv.setVisibility(View.VISIBLE);
            mResultTv.setText(R.string.data_null);
            mBankBranchLv.setVisibility(View.GONE);
        } else {
            BranchAdapter adapter = new BranchAdapter(this, bankBranches);
            mBankBranchLv.setAdapter(adapter);
            mBankBranchLv.setVisibility(View.VISIBLE);
            mBankBranchLv.setOnItemClickListener(itemClickListener);
            mResultTv.setVisibility(View.GONE);
        }
    }
}
