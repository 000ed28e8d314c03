package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;

/**
 * Starts the registration-info query for the bank row. It shows a loading message and hands the
 * result to BankQueryCallback, which opens the real-name auth screen.
 */
class MyInfoBankQueryClickListener implements View.OnClickListener {
  MyInfoBankQueryClickListener(MyInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    // This progress is hidden in BankQueryCallback.onFinish.
    activity.showProgress(activity.getString(R.string.loading_wait), false);
    // Needs a logged-in user model on IApplication to supply the access token.
    MarketApi.getInstance().queryRegistInfo(
        IApplication.getInstance().getUserModel().getAccessToken(),
        new BankQueryCallback(this));
  }

  final MyInfoActivity activity;
}
