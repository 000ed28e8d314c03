package cn.udesk.saas.sdk.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * A recycled row is passed to checkRecoredView only while mRecordFilePlay exists.
 */
class UdeskIMFragment$4
  implements AbsListView.RecyclerListener
{
  final UdeskIMFragment this$0;

  UdeskIMFragment$4(UdeskIMFragment paramUdeskIMFragment)
  {
    this.this$0 = paramUdeskIMFragment;
  }

  @Override
  public void onMovedToScrapHeap(View paramView)
  {
    if (this.this$0.mRecordFilePlay != null)
      this.this$0.checkRecoredView(paramView);
  }
}
