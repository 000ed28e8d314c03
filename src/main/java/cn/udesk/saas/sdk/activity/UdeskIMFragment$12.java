package cn.udesk.saas.sdk.activity;

import android.util.Log;

import cn.udesk.saas.sdk.UdeskConstants;

import com.qiniu.android.storage.UpProgressHandler;

/**
 * Upload progress listener that only logs the key and percent, and only in debug mode.
 */
class UdeskIMFragment$12
  implements UpProgressHandler
{
  final UdeskIMFragment this$0;

  UdeskIMFragment$12(UdeskIMFragment paramUdeskIMFragment)
  {
    this.this$0 = paramUdeskIMFragment;
  }

  @Override
  public void progress(String paramString, double paramDouble)
  {
    if (UdeskConstants.isDebugMode)
      Log.w(UdeskIMFragment.TAG, "UpCompletion : key=" + paramString + "  percent=" + paramDouble);
  }
}
