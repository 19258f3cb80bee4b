/*
 * Dialog for choosing a battery percentage in steps of 5 on a seek bar. The bar's progress is the
 * percentage divided by 5. OK writes progress times 5 to the activity's config and to its status
 * text, while cancel only closes the dialog.
 */
package com.elrelin.lededge.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elrelin.lededge.activities.MainActivity;
import com.elrelin.lededge.AppResources;

public class PercentSliderDialog extends Dialog {

    private View.OnClickListener clickListener;
    /**
     * Created before the constructor runs, but it reads valueText only inside callbacks. valueText
     * is assigned before the listener is attached and before setProgress can fire it.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            if (seekBar.getId() == AppResources.ViewIds.percent_seekbar) {
                // Progress 7 shows "35 %".
                PercentSliderDialog.this.valueText.setText((i * 5) + " %");
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };
    private MainActivity activity;
    private TextView valueText;
    private Button confirmButton, cancelButton;
    private SeekBar seekBar;

    public PercentSliderDialog(MainActivity context, int themeResId) {
        super(context, themeResId);

        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                // Cancel skips to the final dismiss, OK saves first, and any other id returns.
                if (id != AppResources.ViewIds.percent_cancel) {
                    if (id != AppResources.ViewIds.percent_ok) {
                        return;
                    }
                    // Progress 16 saves 80, the same value written to the status text below.
                    PercentSliderDialog.this.activity.getConfig().setBattery(PercentSliderDialog.this.seekBar.getProgress() * 5);
                    PercentSliderDialog.this.activity.setStatusText(String.valueOf(PercentSliderDialog.this.seekBar.getProgress() * 5) + " %");
                    PercentSliderDialog.this.dismiss();
                }
                PercentSliderDialog.this.dismiss();
            }
        };

        activity = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        // Passing true here also makes the dialog cancelable again, so outside taps close it
        // without saving.
        setCanceledOnTouchOutside(true);
        setContentView(AppResources.LayoutIds.dialog_percent);

        valueText = (TextView) findViewById(AppResources.ViewIds.percent_value);
        confirmButton = (Button) findViewById(AppResources.ViewIds.percent_ok);
        cancelButton = (Button) findViewById(AppResources.ViewIds.percent_cancel);
        seekBar = (SeekBar) findViewById(AppResources.ViewIds.percent_seekbar);
        seekBar.setOnSeekBarChangeListener(seekListener);
        confirmButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        // The seek bar works in steps of 5 percent
        seekBar.setProgress(context.getConfig().getBattery() / 5);
        // Shows the stored value unrounded. A stored 37 gives progress 7 through integer division
        // but the label reads "37 %", and pressing OK without moving the bar saves 35.
        valueText.setText(context.getConfig().getBattery() + " %");
    }
}
