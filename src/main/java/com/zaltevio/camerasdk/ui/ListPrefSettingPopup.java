/*
 * Popup that shows a ShowChoices setting as a single-choice list and writes the user's pick back
 * into it. initialize has to run before any click, because it stores the choices that onItemClick
 * updates and builds the list. A click sets the value by list position and then tells the
 * SettingChangedListener, if one is set.
 */
package com.zaltevio.camerasdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaltevio.camerasdk.data.ShowChoices;
import com.zaltevio.camerasdk.ui.base.BasePopup;

public class ListPrefSettingPopup extends BasePopup implements AdapterView.OnItemClickListener {
  @SuppressWarnings("unused")
  private static final String tag = ListPrefSettingPopup.class.getSimpleName();
  /**
   * Set by initialize. List positions match its value indexes one to one, because the adapter is
   * built from its labels in order.
   */
  private ShowChoices choices;
  private SettingChangedListener settingChangedListener;

  public ListPrefSettingPopup(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  @Instrumented
  public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    VdsAgent.onItemClick(this, parent, view, pos, id);
    // The value is changed before the listener is called, so the listener sees the new choice.
    choices.setValueIndex(pos);
    if (settingChangedListener != null) {
      settingChangedListener.onSettingChanged(choices);
    }
  }

  /** Lists the labels of the setting's values; a click on one chooses it. */
  public void initialize(ShowChoices choices) {
    this.choices = choices;
    ListView list = new ListView(getContext());
    list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice,
        choices.getLabels()));
    list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    // Checks the row of the current value, so the list opens with the active choice marked.
    list.setItemChecked(choices.findIndexOfValue(choices.getValue()), true);
    list.setOnItemClickListener(this);
    // Clears any list built by an earlier initialize, so only one list is shown at a time.
    removeAllViews();
    addView(list);
  }

  public void setSettingChangedListener(SettingChangedListener listener) {
    settingChangedListener = listener;
  }

  public interface SettingChangedListener {
    void onSettingChanged(ShowChoices choices);
  }
}
