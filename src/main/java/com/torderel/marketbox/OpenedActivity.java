/*
 * Entry screen with three paths. The fast-register button opens MerchantTypeActivity and passes on
 * the explanation text that start() placed in the intent. The not-committed row opens
 * DraftListActivity, and the my-merchant row opens MyMerchantActivity. ButterKnife binds the
 * views, and all three use this activity as their click listener, which dispatches on the view id.
 */
package com.torderel.marketbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.apply.DraftListActivity;
import com.torderel.marketbox.apply.MerchantTypeActivity;
import com.torderel.marketbox.mymerchant.MyMerchantActivity;

public class OpenedActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_fast_register)
    Button mFastRegisterBtn;
    /**
     * 去审核
     */
    @Bind(R.id.rl_not_commit)
    RelativeLayout mNotCommitRl;
    /**
     * 我已开通的商户
     */
    @Bind(R.id.rl_my_merchant)
    RelativeLayout mMyMerchantRl;
    /**
     * Kept only to pass it on during fast registration; an absent extra leaves it null and null is
     * passed on.
     */
    private String merchantExplain;

    public static void start(Context context, String merchantExplain) {
        Intent intent = new Intent(context, OpenedActivity.class);
        intent.putExtra("extra_enter_merchant_explain", merchantExplain);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opened);
        // Binding has to follow setContentView so the @Bind fields find their views. It also has
        // to come before bindListeners, which uses those fields.
        ButterKnife.bind(this);
        setTitle(R.string.open_cashbox);
        readExtras();
        bindListeners();
    }

    private void readExtras() {
        merchantExplain = getIntent().getStringExtra("extra_enter_merchant_explain");
    }

    private void bindListeners() {
        mFastRegisterBtn.setOnClickListener(this);
        mNotCommitRl.setOnClickListener(this);
        mMyMerchantRl.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_fast_register:
                // 快速注册
                MerchantTypeActivity.startWithExplain(this, merchantExplain, 34977);
                break;
            case R.id.rl_not_commit:
                Intent notCommitIntent = new Intent(this, DraftListActivity.class);
                startActivity(notCommitIntent);
                break;
            case R.id.rl_my_merchant:
                Intent myMerchantIntent = new Intent(this, MyMerchantActivity.class);
                startActivity(myMerchantIntent);
                break;
            default:
                break;
        }
    }
}
