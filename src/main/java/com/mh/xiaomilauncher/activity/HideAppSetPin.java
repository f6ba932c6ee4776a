/*
 * Lets the user choose a PIN or change the saved one, storing it through SettingsUtils. onCreate
 * picks the mode from the intent extra and whether a PIN is already saved, then shows or hides the
 * old-PIN field to match. The done button checks the fields inline. On success, setOrUpdatePin
 * saves the PIN and closes the screen; otherwise checkPinValidation marks the first failing field
 * or shows a toast naming the mismatch. Back and the back icon both close the screen with the same
 * slide animation.
 */
package com.mh.xiaomilauncher.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.roshan.apps.neon.R;

import unnamed.SettingsUtils;

public class HideAppSetPin
extends AppCompatActivity {
    private EditText et_confirm_pin;
    private EditText et_enter_old_pin;
    private EditText et_enter_pin;
    /**
     * True for first-time setup, false for changing an existing PIN; set once in onCreate.
     */
    private boolean isSetPin;
    private Activity mContext;

    /**
     * Called only after the done handler's check has failed, so it reports the first problem in
     * field order. An empty field gets an "Empty" error on its layout and stops the check;
     * clearing errors on fields that pass keeps old errors from lingering.
     */
    private void checkPinValidation() {
        // The old pin field is only shown (and required) when updating an existing pin
        if (!this.isSetPin) {
            if (this.et_enter_old_pin.getText().toString().isEmpty()) {
                ((TextInputLayout)this.findViewById(R.id.input_layout_old_pin)).setError("Empty");
                return;
            }
            ((TextInputLayout)this.findViewById(R.id.input_layout_old_pin)).setErrorEnabled(false);
        }
        if (this.et_enter_pin.getText().toString().isEmpty()) {
            ((TextInputLayout)this.findViewById(R.id.input_layout_pin)).setError("Empty");
            return;
        }
        ((TextInputLayout)this.findViewById(R.id.input_layout_pin)).setErrorEnabled(false);
        if (this.et_confirm_pin.getText().toString().isEmpty()) {
            ((TextInputLayout)this.findViewById(R.id.input_layout_confirm_pin)).setError("Empty");
            return;
        }
        ((TextInputLayout)this.findViewById(R.id.input_layout_confirm_pin)).setErrorEnabled(false);
        // With every field filled, the only failure left in setup mode is that the two new entries
        // differ.
        if (this.isSetPin) {
            Toast.makeText(this.mContext, "Pin doesn't match", Toast.LENGTH_SHORT).show();
            return;
        }
        // In update mode a wrong old PIN is reported before any new-PIN mismatch.
        if (!this.et_enter_old_pin.getText().toString().equals(SettingsUtils.getSavedPin(this))) {
            Toast.makeText(this.mContext, "Incorrect old Pin", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.mContext, "New Pin doesn't match", Toast.LENGTH_SHORT).show();
    }

    private void setOrUpdatePin() {
        // Overwrites any saved PIN; both modes store the new entry the same way.
        SettingsUtils.setSavedPin(this, this.et_enter_pin.getText().toString());
        if (this.isSetPin) {
            Toast.makeText(this.mContext, "App pin setup successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.mContext, "App pin updated successfully", Toast.LENGTH_SHORT).show();
        }
        // Finishing first and then overriding the transition makes the slide animation apply to
        // this exit.
        this.finish();
        this.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.hide_app_set_pin_layout);
        String existingPin = SettingsUtils.getSavedPin(this);
        boolean hasExistingPin = existingPin != null && !existingPin.isEmpty();
        // The extra defaults to true, but a saved non-empty PIN forces update mode. For example,
        // extra true with saved "1234" gives isSetPin false, so the old PIN must be entered.
        this.isSetPin = this.getIntent().getBooleanExtra("isSetPin", true) && !hasExistingPin;
        this.mContext = HideAppSetPin.this;
        this.et_enter_pin = (EditText)this.findViewById(R.id.et_enter_pin);
        this.et_confirm_pin = (EditText)this.findViewById(R.id.et_confirm_pin);
        this.et_enter_old_pin = (EditText)this.findViewById(R.id.et_enter_old_pin);
        TextInputLayout has_old_et = (TextInputLayout)this.findViewById(R.id.input_layout_old_pin);
        if (!this.isSetPin) {
            has_old_et.setVisibility(View.VISIBLE);
        } else {
            has_old_et.setVisibility(View.GONE);
        }
        this.findViewById(R.id.tv_done).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Setup mode needs both new fields filled and equal before saving.
                if (HideAppSetPin.this.isSetPin) {
                    if (HideAppSetPin.this.et_enter_pin.getText().toString().isEmpty() || HideAppSetPin.this.et_confirm_pin.getText().toString().isEmpty() || !HideAppSetPin.this.et_enter_pin.getText().toString().equals(HideAppSetPin.this.et_confirm_pin.getText().toString())) {
                        HideAppSetPin.this.checkPinValidation();
                        return;
                    }
                    HideAppSetPin.this.setOrUpdatePin();
                    return;
                }
                // Update mode also requires the old entry to equal the saved PIN, which is read
                // fresh on each click.
                if (HideAppSetPin.this.et_enter_old_pin.getText().toString().isEmpty() || HideAppSetPin.this.et_enter_pin.getText().toString().isEmpty() || HideAppSetPin.this.et_confirm_pin.getText().toString().isEmpty() || !HideAppSetPin.this.et_enter_old_pin.getText().toString().equals(SettingsUtils.getSavedPin(HideAppSetPin.this.mContext)) || !HideAppSetPin.this.et_enter_pin.getText().toString().equals(HideAppSetPin.this.et_confirm_pin.getText().toString())) {
                    HideAppSetPin.this.checkPinValidation();
                    return;
                }
                HideAppSetPin.this.setOrUpdatePin();
            }
        });
        // Same exit as onBackPressed, with the matching animation.
        this.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                HideAppSetPin.this.finish();
                HideAppSetPin.this.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
            }
        });
    }

}
