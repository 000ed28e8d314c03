/*
 * Upload progress callback that logs the key and percent under the fragment's tag when debug mode
 * is on, and otherwise does nothing.
 */
package cn.udesk.saas.sdk.activity;

import android.util.Log;

import cn.udesk.saas.sdk.UdeskConstants;

import com.qiniu.android.storage.UpProgressHandler;

class UploadProgressLogger
  implements UpProgressHandler
{
  final UdeskIMFragment fragment;

  UploadProgressLogger(UdeskIMFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void progress(String key, double percent)
  {
    if (UdeskConstants.isDebugMode)
      Log.w(UdeskIMFragment.TAG, "UpCompletion : key=" + key + "  percent=" + percent);
  }
}
