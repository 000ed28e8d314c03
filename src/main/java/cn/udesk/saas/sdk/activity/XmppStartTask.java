/*
 * Starts the fragment's XMPP thread, creating it with the fragment's UI handler on the first run;
 * later runs start the instance already held.
 */
package cn.udesk.saas.sdk.activity;

import cn.udesk.saas.sdk.xmpp.UDXmpp;

class XmppStartTask
  implements Runnable
{
  final UdeskIMFragment.NoUiHandler handler;

  XmppStartTask(UdeskIMFragment.NoUiHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public void run()
  {
    if (this.handler.fragment.xmppThread == null)
      this.handler.fragment.xmppThread = new UDXmpp(this.handler.fragment.mUiHandler);
    this.handler.fragment.xmppThread.start();
  }
}
