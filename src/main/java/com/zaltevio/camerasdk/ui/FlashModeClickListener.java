/*
 * Moves the flash-mode setting to its next entry on each click and shows the change in the panel.
 * The new index picks the label and large icon for the item view. Then the panel is told the
 * setting changed and the preview is updated.
 */
package com.zaltevio.camerasdk.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaltevio.camerasdk.data.Picture;

class FlashModeClickListener implements View.OnClickListener {
  final CameraSettingsPanel panel;
  final SettingItemView itemView;

  FlashModeClickListener(CameraSettingsPanel cameraSettingsPanel, SettingItemView view) {
    panel = cameraSettingsPanel;
    itemView = view;
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    Picture flashModePreference = (Picture) panel.preferences
        .findPreference("pref_camera_flashmode_key");
    int i = flashModePreference.findIndexOfValue(flashModePreference.getValue());
    // Wraps to the first mode after the last: with three modes, index 2 becomes (2 + 1) % 3 = 0.
    // The labels and large-icon arrays are read at this index, so they need an entry for every
    // value.
    i = (i + 1) % flashModePreference.getEntryValues().length;
    flashModePreference.setValueIndex(i);
    itemView.setLabel(flashModePreference.getLabels()[i]);
    itemView.setIcon(panel.iconView, flashModePreference.getLargeIconIds()[i]);
    panel.onSettingChanged(flashModePreference);
    panel.updatePreview(flashModePreference);
  }
}
