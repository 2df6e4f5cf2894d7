/*
 * Builds the picker screen in code, as a confirm button above a ListView. onCreate reads the
 * PickerMediaParameter from the intent and asks for the read permission for that media kind. Once
 * it is granted, load queries MediaStore into media, and the matching row texts feed the adapter.
 * With max above one the rows can be checked and the button returns the checked ones; otherwise a
 * tap returns that row. Either way, done puts the picks into the result intent and finishes.
 */
package com.melrivel.pickmedialib;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.melrivel.pickmedialib.permissions.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The picker screen: lists the device's media of the asked kind and returns the picked ones. */
public class PickerMediaActivity extends AppCompatActivity {
    /**
     * Filled by load in list order, so a ListView position indexes straight into it.
     */
    private final ArrayList<MediaModel> media = new ArrayList<>();
    private PickerMediaParameter parameter;
    private ListView list;
    private Button confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry this extra; without it, getMax below throws NullPointerException.
        parameter = (PickerMediaParameter) getIntent().getSerializableExtra(PickerMediaContract.EXTRA_PARAMETER);
        // A max above one turns on multi-select; a max of one or less means a single tap returns
        // at once.
        boolean multi = parameter.getMax() > 1;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        confirm = new Button(this);
        confirm.setVisibility(multi ? View.VISIBLE : View.GONE);
        confirm.setOnClickListener(v -> {
            ArrayList<MediaModel> picked = new ArrayList<>();
            // Positions that were never checked are absent from the array and read as false.
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < media.size(); i++) {
                if (checked.get(i)) picked.add(media.get(i));
            }
            done(picked);
        });
        list = new ListView(this);
        list.setId(android.R.id.list);
        list.setChoiceMode(multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (!multi) {
                // A one-element copy of the tapped row, because subList is only a view backed by
                // media.
                done(new ArrayList<>(media.subList(position, position + 1)));
                return;
            }
            // The ListView has already checked the tapped row, so a count above max means this tap
            // went too far, and unchecking it keeps the picks at max. Example: with max 3 and
            // three rows checked, a fourth tap makes the count 4 and is undone.
            if (list.getCheckedItemCount() > parameter.getMax()) {
                list.setItemChecked(position, false);
                ToastUtil.getInstance().showShort(this, "最多选择" + parameter.getMax() + "个");
            }
            showCount();
        });
        root.addView(confirm, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.addView(list, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(root);
        // Shows 0/max before anything is checked or loaded.
        showCount();
        // Registered during onCreate, before the activity starts, as the Activity Result API
        // requires; media stays empty until this callback grants the permission and calls load.
        registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (granted) {
                load();
            } else {
                ToastUtil.getInstance().showShort(this, "没有读取权限，无法选择文件");
                finish();
            }
        }).launch(permission());
    }

    private String permission() {
        // Below API 33 one storage permission covers every kind; from 33 on, each kind has its own
        // permission, and any type other than video or audio counts as pictures.
        if (Build.VERSION.SDK_INT < 33) return Manifest.permission.READ_EXTERNAL_STORAGE;
        switch (parameter.getType()) {
            case PickerMediaParameter.VIDEO: return Manifest.permission.READ_MEDIA_VIDEO;
            case PickerMediaParameter.AUDIO: return Manifest.permission.READ_MEDIA_AUDIO;
            default: return Manifest.permission.READ_MEDIA_IMAGES;
        }
    }

    private void load() {
        int type = parameter.getType();
        Uri uri = type == PickerMediaParameter.VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : type == PickerMediaParameter.AUDIO ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE, MediaStore.Video.VideoColumns.DURATION};
        // Pictures get no duration column: the projection is cut to its first three entries, and
        // columns.length > 3 later tells the loop whether to read duration.
        if (type == PickerMediaParameter.PICTURE) columns = Arrays.copyOf(columns, 3);
        List<String> rows = new ArrayList<>();
        // Newest first. try-with-resources closes the cursor, and a null cursor just yields no
        // rows.
        try (Cursor c = getContentResolver().query(uri, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                // The column indexes follow the projection order: 0 path, 1 name, 2 size, 3
                // duration (0 when absent).
                MediaModel m = new MediaModel(c.getString(0), c.getString(1), c.getLong(2), columns.length > 3 ? c.getLong(3) : 0);
                media.add(m);
                rows.add(m.getName() + "  " + m.getSize() + (columns.length > 3 ? "  " + m.getDuration() : ""));
            }
        }
        if (media.isEmpty()) ToastUtil.getInstance().showShort(this, "没有找到可选择的文件");
        // The multiple-choice layout draws the check boxes that CHOICE_MODE_MULTIPLE toggles.
        list.setAdapter(new ArrayAdapter<>(this, parameter.getMax() > 1 ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, rows));
    }

    private void showCount() {
        // Button text shows checked/max, for example "(2/9)".
        confirm.setText("确定(" + list.getCheckedItemCount() + "/" + parameter.getMax() + ")");
    }

    private void done(ArrayList<MediaModel> picked) {
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PickerMediaContract.EXTRA_RESULT, picked));
        finish();
    }
}
