package cn.udesk.saas.sdk.activity;

import android.app.Activity;

import cn.udesk.saas.sdk.view.UdeskConfirmPopWindow;

/**
 * Offline-form prompt: positive opens the form for the captured activity, and negative does
 * nothing.
 */
class UdeskIMFragment$11
  implements UdeskConfirmPopWindow.OnPopConfirmClick
{
  final UdeskIMFragment this$0;
  final Activity val$activity;

  UdeskIMFragment$11(UdeskIMFragment paramUdeskIMFragment, Activity paramActivity)
  {
    this.this$0 = paramUdeskIMFragment;
    this.val$activity = paramActivity;
  }

  @Override
  public void onNegativeClick()
  {
  }

  @Override
  public void onPositiveClick()
  {
    this.this$0.goToForm(this.val$activity);
  }
}
