/*
 * When the list moves a row view to its scrap heap while a record player exists, hands that view
 * to the fragment's checkRecoredView; with no player nothing happens.
 */
package cn.udesk.saas.sdk.activity;

import android.view.View;
import android.widget.AbsListView;

class VoiceRowRecyclerListener
  implements AbsListView.RecyclerListener
{
  final UdeskIMFragment fragment;

  VoiceRowRecyclerListener(UdeskIMFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onMovedToScrapHeap(View view)
  {
    if (this.fragment.mRecordFilePlay != null)
      this.fragment.checkRecoredView(view);
  }
}
