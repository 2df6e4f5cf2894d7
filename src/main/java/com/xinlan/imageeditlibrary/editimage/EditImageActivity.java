package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class EditImageActivity extends AppCompatActivity {

    public static void start(Activity context, String editImagePath, String outputPath, int requestCode) {
        Intent intent = new Intent(context, EditImageActivity.class);
        intent.putExtra("file_path", editImagePath);
        intent.putExtra("extra_output", outputPath);
        context.startActivityForResult(intent, requestCode);
    }
}
