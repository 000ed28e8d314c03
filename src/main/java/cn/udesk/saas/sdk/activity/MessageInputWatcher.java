/*
 * Switches the input panel between its empty-text and editing states as the message box changes,
 * and tags the panel with the state now in effect.
 */
package cn.udesk.saas.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;

class MessageInputWatcher
  implements TextWatcher
{
  final UdeskIMFragment fragment;
  /**
   * Length after the last handled change; starting at 0 means the first typed character switches
   * to editing, and a change that keeps the length, such as replacing one character, does nothing.
   */
  private int mLastContentLength = 0;

  MessageInputWatcher(UdeskIMFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void afterTextChanged(Editable s)
  {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    int length = this.fragment.etMessage.getText().toString().length();
    if (this.mLastContentLength != length)
    {
      if (length == 0)
      {
        this.fragment.mTextReadyState.work();
        this.fragment.panelRecoreKeyboard.setTag(this.fragment.mTextReadyState);
      }
      else
      {
        this.fragment.mEditingState.work();
        this.fragment.panelRecoreKeyboard.setTag(this.fragment.mEditingState);
      }
      this.mLastContentLength = length;
    }
  }
}
