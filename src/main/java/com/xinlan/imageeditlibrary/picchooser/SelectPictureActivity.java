/*
 * Layoutless screen that opens the media picker for one picture. It ends with the chosen path as
 * its result, or with no result set when nothing was picked.
 */
package com.xinlan.imageeditlibrary.picchooser;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.melrivel.pickmedialib.PickerMediaContract;
import com.melrivel.pickmedialib.PickerMediaParameter;

/** Picks one picture with the media picker and returns its path as "imgPath". */
public class SelectPictureActivity extends AppCompatActivity {
    /**
     * Registered in a field initializer, before the activity is created, as the Activity Result
     * API requires.
     */
    private final ActivityResultLauncher<PickerMediaParameter> picker = registerForActivityResult(new PickerMediaContract(), result -> {
        if (result.isPicker()) {
            setResult(RESULT_OK, new Intent().putExtra("imgPath", result.getResultData().get(0).getPath()));
        }
        finish();
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launches only on a fresh start; after recreation the earlier launch's result still
        // arrives through this registration.
        if (savedInstanceState == null) {
            picker.launch(new PickerMediaParameter().picture());
        }
    }
}
