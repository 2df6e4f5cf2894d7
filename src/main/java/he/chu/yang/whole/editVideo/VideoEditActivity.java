/*
 * Lets the user choose text or a sticker and saves a re-encoded copy of the chosen video. save
 * checks the input, decodes the sticker, disables the button and runs write on a background
 * thread, reporting back through runOnUiThread. write takes a frame every 1/FPS second from the
 * retriever, draws on it, turns it into NV12 bytes and queues them into an H.264 encoder while
 * draining the encoder's output into the muxer. The muxer can only start once the encoder reports
 * its output format, and the audio samples are written after all video.
 */
package he.chu.yang.whole.editVideo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import he.chu.yang.App;
import he.chu.yang.R;
import he.chu.yang.adapter.CheckAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Draws a text (on a dark band at the bottom) or a sticker on every frame and writes the video anew:
 * frames from MediaMetadataRetriever, H.264 from MediaCodec fed NV12 bytes, the audio track copied.
 */
public class VideoEditActivity extends AppCompatActivity {
    /**
     * One step of 1,000,000 / 25 = 40,000 µs between encoded frames.
     */
    private static final int FPS = 25;
    // Position 0 of the choice list is the text; the others are stickers.
    private static final int[] STICKERS = {0, R.mipmap.video_sticker_circle, R.mipmap.video_sticker_diamond};
    /**
     * Taken from the "VideoFilePath" extra.
     */
    private String path;
    private CheckAdapter adapter;
    private EditText etText;
    private Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edit);
        path = getIntent().getStringExtra("VideoFilePath");
        etText = findViewById(R.id.et_text);
        btnSave = findViewById(R.id.btn_save);
        adapter = new CheckAdapter(Arrays.asList("文字", "圆形贴纸", "菱形贴纸"));
        adapter.setOnItemClickListener((a, v, position) -> {
            adapter.updateCheckPosition(position);
            // The text field is only shown for position 0, the text choice.
            etText.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        });
        RecyclerView rvMode = findViewById(R.id.rv_mode);
        rvMode.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvMode.setAdapter(adapter);
        btnSave.setOnClickListener(v -> save());
    }

    private void save() {
        // The checked position also indexes STICKERS.
        int mode = adapter.getBaseCheckPosition();
        String text = etText.getText().toString().trim();
        if (mode == 0 && text.isEmpty()) {
            Toast.makeText(this, "请输入文字", Toast.LENGTH_SHORT).show();
            return;
        }
        // Decoded on the UI thread before the worker starts; null marks text mode for write and
        // draw.
        Bitmap sticker = mode == 0 ? null : BitmapFactory.decodeResource(getResources(), STICKERS[mode]);
        // Stays disabled until the worker reports, so only one write runs at a time.
        btnSave.setEnabled(false);
        new Thread(() -> {
            String msg;
            try {
                // The name comes from the current time in milliseconds.
                File file = new File(App.getContext().getVideoPath(), "edit_" + System.currentTimeMillis() + ".mp4");
                write(text, sticker, file);
                msg = getString(R.string.save_path, file.getPath());
            } catch (Exception e) {
                msg = "保存失败";
            }
            // An effectively final copy, since the lambda cannot capture msg, which is assigned
            // twice.
            String result = msg;
            runOnUiThread(() -> {
                btnSave.setEnabled(true);
                Toast.makeText(this, result, Toast.LENGTH_LONG).show();
            });
        }).start();
    }

    private void write(String text, Bitmap sticker, File file) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        // Metadata duration is in milliseconds: 8000 becomes 8,000,000 µs.
        long durationUs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
        // The first frame's size sets the encoder size; later frames are expected to match it.
        Bitmap first = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
        int w = first.getWidth(), h = first.getHeight();
        if (sticker != null) {
            // The sticker becomes a square a quarter of the frame width: 720 wide gives 180 by
            // 180.
            sticker = Bitmap.createScaledBitmap(sticker, w / 4, w / 4, true);
        }
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(path);
        MediaFormat audio = null;
        // Selects only the first audio track; the condition stops the loop once one is found.
        for (int i = 0; i < extractor.getTrackCount() && audio == null; i++) {
            if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                extractor.selectTrack(i);
                audio = extractor.getTrackFormat(i);
            }
        }
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", w, h);
        // Semi-planar YUV 4:2:0, the layout nv12 produces.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        // Four bits per pixel per second: 720 by 1280 gives 3,686,400 bit/s.
        format.setInteger(MediaFormat.KEY_BIT_RATE, w * h * 4);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FPS);
        // A key frame every second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        MediaCodec encoder = MediaCodec.createEncoderByType("video/avc");
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        encoder.start();
        MediaMuxer muxer = new MediaMuxer(file.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int videoTrack = 0, audioTrack = 0;
        long t = 0;
        boolean inputDone = false;
        while (true) {
            // After end of stream no more input buffers are taken; each dequeue waits up to 10 ms.
            int in = inputDone ? -1 : encoder.dequeueInputBuffer(10000);
            // Once t reaches the duration an empty end-of-stream buffer is queued: a 1,000 ms
            // video gets 25 frames at 0 to 960,000 µs.
            if (in >= 0 && t >= durationUs) {
                encoder.queueInputBuffer(in, 0, 0, t, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                inputDone = true;
            } else if (in >= 0) {
                // Every input is a grab at t, so the output has a steady 25 fps whatever the
                // source rate.
                byte[] yuv = nv12(draw(retriever.getFrameAtTime(t, MediaMetadataRetriever.OPTION_CLOSEST), text, sticker));
                encoder.getInputBuffer(in).put(yuv);
                encoder.queueInputBuffer(in, 0, yuv.length, t, 0);
                t += 1000000 / FPS;
            }
            int out = encoder.dequeueOutputBuffer(info, 10000);
            // Comes once before the first encoded frame; the tracks need this format, so adding
            // them and starting the muxer cannot happen earlier.
            if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                videoTrack = muxer.addTrack(encoder.getOutputFormat());
                if (audio != null) {
                    audioTrack = muxer.addTrack(audio);
                }
                muxer.start();
            } else if (out >= 0) {
                // Config buffers are skipped because the output format already carries them, and
                // empty buffers hold nothing to write.
                if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    muxer.writeSampleData(videoTrack, encoder.getOutputBuffer(out), info);
                }
                encoder.releaseOutputBuffer(out, false);
                // The loop ends only when the encoder passes end of stream through.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
        if (audio != null) {
            // The buffer's position is reset around each sample: the muxer reads from it, the extractor writes at 0.
            ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
            for (int n; (n = extractor.readSampleData(buffer, 0)) >= 0; extractor.advance(), buffer.clear()) {
                // Keeps the source sample time and flags, so the audio keeps its original timing.
                info.set(0, n, extractor.getSampleTime(), extractor.getSampleFlags());
                buffer.clear();
                muxer.writeSampleData(audioTrack, buffer, info);
            }
        }
        muxer.stop();
        muxer.release();
        encoder.stop();
        encoder.release();
        extractor.release();
        retriever.release();
    }

    /**
     * Works on a mutable ARGB copy, so the retriever's frame stays untouched; with a sticker it
     * returns before the text part, so the two never appear together.
     */
    private static Bitmap draw(Bitmap frame, String text, Bitmap sticker) {
        Bitmap b = frame.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(b);
        int w = b.getWidth(), h = b.getHeight();
        if (sticker != null) {
            // Placed a twentieth of the width and height from the top-left corner.
            canvas.drawBitmap(sticker, w / 20f, h / 20f, null);
            return b;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Half-transparent black over the bottom fifth of the frame, behind the text.
        paint.setColor(0x80000000);
        canvas.drawRect(new Rect(0, h * 4 / 5, w, h), paint);
        paint.setColor(Color.WHITE);
        // Text height is a tenth of the frame, centred, with its baseline at 93% of the height.
        paint.setTextSize(h / 10f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, w / 2f, h * 0.93f, paint);
        return b;
    }

    // ARGB to NV12 (BT.601): the Y plane, then U and V interleaved for each 2x2 block.
    private static byte[] nv12(Bitmap b) {
        // uv starts right after the Y plane, at w * h.
        int w = b.getWidth(), h = b.getHeight(), uv = w * h;
        int[] argb = new int[w * h];
        b.getPixels(argb, 0, w, 0, 0, w, h);
        // One Y byte per pixel plus one U and one V byte per 2x2 block: a 4 by 2 frame takes 8 + 4
        // = 12 bytes.
        byte[] out = new byte[w * h * 3 / 2];
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                // Alpha is ignored.
                int c = argb[j * w + i], r = c >> 16 & 255, g = c >> 8 & 255, bl = c & 255;
                // White 255 gives 220 * 255 + 128 = 56,228, shifted to 219, plus 16 = 235; black
                // gives 16.
                out[j * w + i] = (byte) ((66 * r + 129 * g + 25 * bl + 128 >> 8) + 16);
                // Only pixels on an even row and even column add chroma, so each 2x2 block takes
                // the top-left pixel's colour without averaging.
                if ((j & 1) == 0 && (i & 1) == 0) {
                    // U before V; for white both sums are 0, so both bytes are 128.
                    out[uv++] = (byte) ((-38 * r - 74 * g + 112 * bl + 128 >> 8) + 128);
                    out[uv++] = (byte) ((112 * r - 94 * g - 18 * bl + 128 >> 8) + 128);
                }
            }
        }
        return out;
    }
}
