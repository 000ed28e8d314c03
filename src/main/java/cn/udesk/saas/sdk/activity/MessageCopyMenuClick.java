/*
 * Popup-menu handler for one message: only index 0 acts, passing the message's text_url to the
 * fragment's doCopy; every other index is ignored.
 */
package cn.udesk.saas.sdk.activity;

import cn.udesk.saas.sdk.model.UDIMMessage;
import cn.udesk.saas.sdk.view.UdeskMultiMenuHorizontalWindow;

class MessageCopyMenuClick
  implements UdeskMultiMenuHorizontalWindow.OnPopMultiMenuClick
{
  final UdeskIMFragment fragment;
  final UDIMMessage message;

  MessageCopyMenuClick(UdeskIMFragment fragment, UDIMMessage message)
  {
    this.fragment = fragment;
    this.message = message;
  }

  @Override
  public void onMultiClick(int index)
  {
    if (index == 0)
      this.fragment.doCopy(this.message.text_url);
  }
}
