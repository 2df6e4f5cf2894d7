/*
 * Activity Result contract for the picker. createIntent packs the parameter into an Intent for
 * PickerMediaActivity and remembers its request code; parseResult then turns the returned Intent
 * into a PickerMediaResutl carrying that code.
 */
package com.melrivel.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;

/**
 * Opens the library's picker screen for a PickerMediaParameter and reads back what was picked.
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResutl> {
    public static final String EXTRA_PARAMETER = "parameter";
    public static final String EXTRA_RESULT = "resultData";
    /**
     * Written by createIntent and read by parseResult, so one contract instance reports the code
     * of its latest launch.
     */
    private int requestCode;

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, PickerMediaParameter input) {
        requestCode = input.getRequestCode();
        return new Intent(context, PickerMediaActivity.class).putExtra(EXTRA_PARAMETER, input);
    }

    @Override
    public PickerMediaResutl parseResult(int resultCode, Intent intent) {
        // Cancelling, or getting no intent back, gives an empty result whose isPicker is false.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return new PickerMediaResutl(requestCode, null);
        }
        return new PickerMediaResutl(requestCode, intent.getParcelableArrayListExtra(EXTRA_RESULT));
    }
}
