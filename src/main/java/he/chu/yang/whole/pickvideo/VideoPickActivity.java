/*
 * Shows no screen of its own: it opens the picker at once and finishes as soon as the picker
 * answers, turning each picked path into a VideoFile.
 */
package he.chu.yang.whole.pickvideo;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.melrivel.pickmedialib.MediaModel;
import com.melrivel.pickmedialib.PickerMediaContract;
import com.melrivel.pickmedialib.PickerMediaParameter;

import he.chu.yang.whole.pickvideo.beans.VideoFile;

import java.util.ArrayList;

/**
 * Picks videos through the media picker library and hands them back as "ResultPickVideo". The
 * library has no camera entry or folder switch, so IsNeedCamera and isNeedFolderList change nothing.
 */
public class VideoPickActivity extends AppCompatActivity {

    /**
     * Registered as a field so the launcher exists before the activity starts, as the result API
     * requires.
     */
    private final ActivityResultLauncher<PickerMediaParameter> picker = registerForActivityResult(new PickerMediaContract(), result -> {
        ArrayList<VideoFile> videos = new ArrayList<>();
        for (MediaModel media : result.getResultData()) {
            videos.add(new VideoFile(media.getPath()));
        }
        // Nothing picked means RESULT_CANCELED and no data intent.
        if (videos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickVideo", videos));
        }
        finish();
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the picker is already open and its result still comes to picker.
        if (savedInstanceState == null) {
            // "MaxNumber" caps how many videos can be picked, 1 when the extra is absent.
            picker.launch(new PickerMediaParameter().video().max(getIntent().getIntExtra("MaxNumber", 1)));
        }
    }
}
