/*
 * Forwards the chat adapter's retry request for a message to the fragment's confirmRetry, adding
 * no logic of its own.
 */
package cn.udesk.saas.sdk.activity;

import cn.udesk.saas.sdk.model.UDIMMessage;

class MessageRetryListener
  implements UDIMChatAdatper.OnRetryListener
{
  final UdeskIMFragment fragment;

  MessageRetryListener(UdeskIMFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onRetryMessage(UDIMMessage message)
  {
    this.fragment.confirmRetry(message);
  }
}
