/*
 * Steps the camera-id setting to its next entry on each click, wrapping at the end. It then passes
 * the new index to the panel's cameraPickerListener and has the panel redraw the item.
 */
package com.zaltevio.camerasdk.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaltevio.camerasdk.data.ShowChoices;

class CameraIdClickListener implements View.OnClickListener {

  final CameraSettingsPanel panel;
  final SettingItemView itemView;

  CameraIdClickListener(CameraSettingsPanel panel, SettingItemView itemView) {
    this.panel = panel;
    this.itemView = itemView;
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    final ShowChoices cameraIdPref = panel.preferences
        .findPreference("pref_camera_id_key");
    if (cameraIdPref != null) {
      // The index cycles modulo the number of entry values. With two cameras, index 0 becomes 1
      // and index 1 becomes 0.
      int selectedCameraId = (cameraIdPref.findIndexOfValue(cameraIdPref.getValue()) + 1)
          % cameraIdPref.getEntryValues().length;
      cameraIdPref.setValueIndex(selectedCameraId);
      panel.cameraPickerListener.onCameraPickerClicked(selectedCameraId);
    }
    // This runs even when the preference lookup returns null, so the item is refreshed in either
    // case.
    panel.refreshItem(itemView, "pref_camera_id_key");
  }
}
