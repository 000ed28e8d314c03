package cn.udesk.saas.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;

class UdeskIMFragment$5
  implements TextWatcher
{
  final UdeskIMFragment this$0;
  /**
   * Starts at 0, so the first non-empty input switches to the editing state.
   */
  private int mLastContentLength = 0;

  UdeskIMFragment$5(UdeskIMFragment paramUdeskIMFragment)
  {
    this.this$0 = paramUdeskIMFragment;
  }

  @Override
  public void afterTextChanged(Editable paramEditable)
  {
  }

  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    int i = this.this$0.etMessage.getText().toString().length();
    // The state switches only when the length changes; the length is read from etMessage, not from
    // the callback's arguments.
    if (this.mLastContentLength != i)
    {
      // Empty text selects the ready state; the panel's tag always holds the current state.
      if (i == 0)
      {
        this.this$0.mTextReadyState.work();
        this.this$0.panelRecoreKeyboard.setTag(this.this$0.mTextReadyState);
      }
      else
      {
        this.this$0.mEditingState.work();
        this.this$0.panelRecoreKeyboard.setTag(this.this$0.mEditingState);
      }
      this.mLastContentLength = i;
    }
  }
}
