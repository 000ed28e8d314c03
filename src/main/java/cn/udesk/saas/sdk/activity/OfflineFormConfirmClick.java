/*
 * Confirm-popup callback that calls the fragment's goToForm with the stored activity when the user
 * confirms. A negative click does nothing.
 */
package cn.udesk.saas.sdk.activity;

import android.app.Activity;

import cn.udesk.saas.sdk.view.UdeskConfirmPopWindow;

class OfflineFormConfirmClick
  implements UdeskConfirmPopWindow.OnPopConfirmClick
{
  final UdeskIMFragment fragment;
  final Activity activity;

  OfflineFormConfirmClick(UdeskIMFragment fragment, Activity activity)
  {
    this.fragment = fragment;
    this.activity = activity;
  }

  @Override
  public void onNegativeClick()
  {
  }

  @Override
  public void onPositiveClick()
  {
    this.fragment.goToForm(this.activity);
  }
}
