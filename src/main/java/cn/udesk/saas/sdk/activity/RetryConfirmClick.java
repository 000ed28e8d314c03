/*
 * Confirm-popup callback that hands the stored message to the fragment's startRetry when the user
 * confirms. Declining does nothing and leaves the message as it was.
 */
package cn.udesk.saas.sdk.activity;

import cn.udesk.saas.sdk.model.UDIMMessage;
import cn.udesk.saas.sdk.view.UdeskConfirmPopWindow;

class RetryConfirmClick
  implements UdeskConfirmPopWindow.OnPopConfirmClick
{
  final UdeskIMFragment fragment;
  final UDIMMessage message;

  RetryConfirmClick(UdeskIMFragment fragment, UDIMMessage message)
  {
    this.fragment = fragment;
    this.message = message;
  }

  @Override
  public void onNegativeClick()
  {
  }

  @Override
  public void onPositiveClick()
  {
    this.fragment.startRetry(this.message);
  }
}
