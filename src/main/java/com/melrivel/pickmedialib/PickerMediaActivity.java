package com.melrivel.pickmedialib;

import androidx.appcompat.app.AppCompatActivity;

/** The picker screen. */
public class PickerMediaActivity extends AppCompatActivity {
}
