package com.xinlan.imageeditlibrary.picchooser;

import androidx.appcompat.app.AppCompatActivity;

public class SelectPictureActivity extends AppCompatActivity {
}
