/*
 * Lets the user either cut a time range out of a local video or turn it, and writes the result as
 * a new mp4 without re-encoding. onCreate reads the path and tool from the intent, shows either
 * the two range bars or the rotation radio group, and the save button turns the choice into a
 * microsecond range and a degree count for save. save runs copy on a background thread, which
 * moves the compressed samples from MediaExtractor to MediaMuxer one track after another. Turning
 * only sets the output orientation hint; cutting only limits which samples are copied.
 */
package he.chu.yang.whole.createVideoByVoice.localEdit;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cc.shinichi.library.permissions.ToastUtil;

import he.chu.yang.App;
import he.chu.yang.R;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/** "剪辑" saves the part between two chosen seconds; any other toolsType ("旋转") saves the video turned by 90, 180 or 270 degrees. */
public class LocalVideoActivity extends AppCompatActivity {
    private String path;
    private SeekBar sbStart;
    private SeekBar sbEnd;
    private TextView tvRange;

    /**
     * Starts this screen with the "path" and "toolsType" extras that onCreate reads back.
     */
    public static void launch(Activity activity, String path, String toolsType) {
        activity.startActivity(new Intent(activity, LocalVideoActivity.class).putExtra("path", path).putExtra("toolsType", toolsType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_video);
        path = getIntent().getStringExtra("path");
        String toolsType = getIntent().getStringExtra("toolsType");
        // Only an exact match selects cutting; any other value, null included, gives the rotation
        // screen.
        boolean clip = "剪辑".equals(toolsType);
        ((TextView) findViewById(R.id.tv_local_title)).setText(toolsType);
        sbStart = findViewById(R.id.sb_local_start);
        sbEnd = findViewById(R.id.sb_local_end);
        tvRange = findViewById(R.id.tv_local_range);
        RadioGroup rgRotate = findViewById(R.id.rg_local_rotate);
        findViewById(R.id.ll_local_clip).setVisibility(clip ? View.VISIBLE : View.GONE);
        rgRotate.setVisibility(clip ? View.GONE : View.VISIBLE);
        if (clip) {
            // Stays 0 if the player cannot open the file, so both bars get a max of 0 and every
            // save press ends in the end-before-start toast.
            int seconds = 0;
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(path);
                player.prepare();
                // getDuration is in milliseconds and integer division drops the rest: 65,400 ms
                // gives 65 seconds.
                seconds = player.getDuration() / 1000;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The player is only used to read the length, so it is released at once.
            player.release();
            SeekBar.OnSeekBarChangeListener showRange = new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Both bars share this listener, so the label always shows both current
                    // values, whichever bar moved.
                    tvRange.setText("开始：" + sbStart.getProgress() + " 秒    结束：" + sbEnd.getProgress() + " 秒");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            };
            sbStart.setOnSeekBarChangeListener(showRange);
            sbEnd.setOnSeekBarChangeListener(showRange);
            sbStart.setMax(seconds);
            sbEnd.setMax(seconds);
            // The end bar starts at the full length, so the default range is the whole video; the
            // listener is already attached, so the label gets its first text here when seconds is
            // above 0.
            sbEnd.setProgress(seconds);
        }
        findViewById(R.id.btn_local_save).setOnClickListener(v -> {
            if (!clip) {
                // The checked button's tag is parsed as the degree count; the range 0 to
                // Long.MAX_VALUE makes copy take every sample.
                save("rotate_", 0, Long.MAX_VALUE, Integer.parseInt((String) findViewById(rgRotate.getCheckedRadioButtonId()).getTag()));
            } else if (sbEnd.getProgress() > sbStart.getProgress()) {
                // Seconds become microseconds with a long factor so the product cannot overflow
                // int: 5 s gives 5,000,000 µs.
                save("clip_", sbStart.getProgress() * 1000000L, sbEnd.getProgress() * 1000000L, 0);
            } else {
                ToastUtil.getInstance().showShort(this, "结束时间要晚于开始时间");
            }
        });
    }

    private void save(String prefix, long startUs, long endUs, int degrees) {
        new Thread(() -> {
            try {
                // createTempFile gives a unique name of the prefix, a random part and ".mp4"
                // inside the video folder; the file is kept after the app exits.
                File out = File.createTempFile(prefix, ".mp4", new File(App.getContext().getVideoPath()));
                copy(path, out.getPath(), startUs, endUs, degrees);
                ToastUtil.getInstance().showLong(this, getString(R.string.save_path, out.getPath()));
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                ToastUtil.getInstance().showShort(this, "保存失败");
            }
        }).start();
    }

    /**
     * Copies every track's samples from the sync frame at or before startUs up to endUs into a new
     * mp4, keeping their times, turned by degrees on top of the source's own rotation.
     */
    private static void copy(String src, String dst, long startUs, long endUs, int degrees) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {
            extractor.setDataSource(src);
            // Maps each source track index to the index the muxer gave it.
            int[] tracks = new int[extractor.getTrackCount()];
            for (int i = 0; i < tracks.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                    // Every track's own rotation is added to the requested one: a source at 90
                    // turned by 270 sums to 360, which the modulo below makes 0.
                    degrees += format.getInteger(MediaFormat.KEY_ROTATION);
                }
                // All tracks must be added before the muxer starts.
                tracks[i] = muxer.addTrack(format);
            }
            // The hint must be set before start; the modulo keeps it within 0 to 270.
            muxer.setOrientationHint(degrees % 360);
            muxer.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            for (int i = 0; i < tracks.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                // Sized by the track's largest sample if the format says so, otherwise 1 MiB.
                ByteBuffer buffer = ByteBuffer.allocate(format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1 << 20);
                extractor.selectTrack(i);
                // Seeking to the previous sync frame makes the first copied video sample
                // decodable, so output may begin a little before startUs; times are not shifted to
                // zero.
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                // Stops at the track's end, where readSampleData returns a negative size, or at
                // the first sample later than endUs.
                while ((info.size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() <= endUs) {
                    info.presentationTimeUs = extractor.getSampleTime();
                    info.flags = extractor.getSampleFlags();
                    // rewind and clear keep the buffer's position at 0 for the muxer's read and
                    // for the next extractor read.
                    buffer.rewind();
                    muxer.writeSampleData(tracks[i], buffer, info);
                    buffer.clear();
                    extractor.advance();
                }
                // Unselecting lets the next track be read alone, so tracks are written one after
                // another, not interleaved.
                extractor.unselectTrack(i);
            }
            // stop finishes the mp4; the finally block releases muxer and extractor even when a
            // step throws.
            muxer.stop();
        } finally {
            muxer.release();
            extractor.release();
        }
    }
}
