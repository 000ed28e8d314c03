package com.zaltevio.camerasdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaltevio.camerasdk.data.ChoiceGroup;
import com.zaltevio.camerasdk.data.Picture;
import com.zaltevio.camerasdk.data.ShowChoices;

/**
 * The camera's settings row: an item that switches to the next camera and an item that steps the
 * flash mode, with the current flash icon beside them.
 */
public class CameraSettingsPanel extends LinearLayout implements ListPrefSettingPopup.SettingChangedListener {
    ChoiceGroup preferences;
    CameraPickerListener cameraPickerListener;
    ImageView iconView;
    private ListPrefSettingPopup.SettingChangedListener settingChangedListener;
    private ListPrefSettingPopup.SettingChangedListener previewListener;

    public CameraSettingsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the items for the settings the group holds. settingListener is told of every change,
     * previewListener of those the preview must show (the flash mode).
     */
    public void initialize(ChoiceGroup preferences, CameraPickerListener cameraPickerListener,
                           ListPrefSettingPopup.SettingChangedListener settingListener,
                           ListPrefSettingPopup.SettingChangedListener previewListener) {
        this.preferences = preferences;
        this.cameraPickerListener = cameraPickerListener;
        this.settingChangedListener = settingListener;
        this.previewListener = previewListener;
        removeAllViews();
        iconView = new ImageView(getContext());
        addView(iconView);
        if (preferences.findPreference("pref_camera_id_key") != null) {
            SettingItemView item = new SettingItemView(getContext(), null);
            refreshItem(item, "pref_camera_id_key");
            item.setOnClickListener(new CameraIdClickListener(this, item));
            addView(item);
        }
        ShowChoices flash = preferences.findPreference("pref_camera_flashmode_key");
        if (flash instanceof Picture) {
            SettingItemView item = new SettingItemView(getContext(), null);
            refreshItem(item, "pref_camera_flashmode_key");
            item.setOnClickListener(new FlashModeClickListener(this, item));
            addView(item);
        }
    }

    /** Shows the label (and, for an icon setting, the icon) of the setting's current value. */
    void refreshItem(SettingItemView item, String key) {
        ShowChoices choices = preferences.findPreference(key);
        if (choices == null) {
            return;
        }
        int index = choices.findIndexOfValue(choices.getValue());
        if (index < 0) {
            return;
        }
        item.setLabel(choices.getLabels()[index]);
        if (choices instanceof Picture) {
            item.setIcon(iconView, ((Picture) choices).getLargeIconIds()[index]);
        }
    }

    @Override
    public void onSettingChanged(ShowChoices choices) {
        if (settingChangedListener != null) {
            settingChangedListener.onSettingChanged(choices);
        }
    }

    void updatePreview(ShowChoices choices) {
        if (previewListener != null) {
            previewListener.onSettingChanged(choices);
        }
    }

    public interface CameraPickerListener {
        void onCameraPickerClicked(int cameraId);
    }
}
