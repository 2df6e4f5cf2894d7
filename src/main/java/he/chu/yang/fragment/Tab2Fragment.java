/*
 * Hosts a tools tab whose tiles start camera recording, pick one video and check its length before
 * opening an editing screen, or pick a picture and open it in an image editor. Each tile asks
 * MyPermissionsUtils for permissions first and runs its action only in the granted callback. The
 * video tiles share request code 512 and store their tool label in toolsType before the picker
 * returns; onActivityResult reads that label to choose the editor. The picture route chains two
 * requests: the picked path goes to EditImageActivity, and the edited file is decoded off the main
 * thread into mainBitmap.
 */
package he.chu.yang.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import cc.shinichi.library.permissions.MyPermissionsUtils;

import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.xinlan.imageeditlibrary.editimage.utils.BitmapUtils;
import com.xinlan.imageeditlibrary.picchooser.SelectPictureActivity;

import he.chu.yang.App;
import he.chu.yang.R;
import he.chu.yang.ad.AdFragment;
import he.chu.yang.util.FileUtils;
import he.chu.yang.whole.createVideoByVoice.localEdit.LocalVideoActivity;
import he.chu.yang.whole.editVideo.VideoEditActivity;
import he.chu.yang.whole.pickvideo.VideoPickActivity;
import he.chu.yang.whole.pickvideo.beans.VideoFile;
import he.chu.yang.whole.record.RecorderActivity;
import he.chu.yang.whole.selCover.SelCoverTimeActivity;

import java.io.File;
import java.util.ArrayList;

public class Tab2Fragment extends AdFragment {
    //编辑图片
    public static final int ACTION_REQUEST_EDITIMAGE = 0x09;
    //贴纸
    public static final int ACTION_STICKERS_IMAGE = 0x0A;
    /**
     * Written by whichever video tile was tapped, just as the picker opens, and read in
     * onActivityResult under request 512 to choose the editing screen.
     */
    private String toolsType;
    /**
     * Screen size copied in init; LoadImageTask divides both by 4 to bound the size of the decoded
     * bitmap.
     */
    private int imageHeight;
    private int imageWidth;
    // 本地静态图片
    @BindView(R.id.iv_zero)
    ImageView imageView_0;
    @BindView(R.id.iv_one)
    ImageView imageView_1;
    @BindView(R.id.iv_two)
    ImageView imageView_2;
    @BindView(R.id.iv_three)
    ImageView imageView_3;
    @BindView(R.id.iv_four)
    ImageView imageView_4;
    @BindView(R.id.iv_five)
    ImageView imageView_5;
    @BindView(R.id.iv_six)
    ImageView imageView_6;
    @BindView(R.id.ic_edit_pic)
    ImageView icEditPic;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    /**
     * Picture path returned by SelectPictureActivity; editImageClick passes it to the editor as
     * the source file.
     */
    private String path;
    private String videoFilePath;
    /**
     * Latest decoded edit result; each new result recycles the previous bitmap before replacing
     * it, so at most one is held.
     */
    private Bitmap mainBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void init() {
        // Read once here; LoadImageTask later reads these values from its background thread to
        // size the decode.
        imageWidth = App.screenWidth;
        imageHeight = App.screenHeight;
        showFeedAd(flFeed);
        imageView_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording needs storage, camera and microphone; RecorderActivity starts only
                // from the granted callback, and no result is awaited.
                MyPermissionsUtils.requestPermissions(getActivity(), App.getContext().getString(R.string.permission_storage),
                        () -> startActivity(new Intent(getActivity(), RecorderActivity.class)),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            }
        });

        imageView_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five video tiles build the same picker request, with no camera entry, at
                // most one video and the folder list shown, and differ only in the label they
                // store. toolsType is set after startActivityForResult returns, which is still
                // before the result can reach onActivityResult on the main thread, so the result
                // sees the new label.
                MyPermissionsUtils.requestPermissions(getActivity(), App.getContext().getString(R.string.permission_storage), () -> {
                    Intent intent = new Intent(getActivity(), VideoPickActivity.class);
                    intent.putExtra("IsNeedCamera", false);
                    intent.putExtra("MaxNumber", 1);
                    intent.putExtra("isNeedFolderList", true);
                    startActivityForResult(intent,512);
                    toolsType = "剪辑";
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });

        imageView_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPermissionsUtils.requestPermissions(getActivity(), App.getContext().getString(R.string.permission_storage), () -> {
                    Intent intent = new Intent(getActivity(), VideoPickActivity.class);
                    intent.putExtra("IsNeedCamera", false);
                    intent.putExtra("MaxNumber", 1);
                    intent.putExtra("isNeedFolderList", true);
                    startActivityForResult(intent,512);
                    // "封面" routes the picked video to cover-time selection.
                    toolsType = "封面";
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });

        imageView_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPermissionsUtils.requestPermissions(getActivity(), App.getContext().getString(R.string.permission_storage), () -> {
                    Intent intent = new Intent(getActivity(), VideoPickActivity.class);
                    intent.putExtra("IsNeedCamera", false);
                    intent.putExtra("MaxNumber", 1);
                    intent.putExtra("isNeedFolderList", true);
                    startActivityForResult(intent,512);
                    toolsType = "文字";
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });

        imageView_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPermissionsUtils.requestPermissions(getActivity(), App.getContext().getString(R.string.permission_storage), () -> {
                    Intent intent = new Intent(getActivity(), VideoPickActivity.class);
                    intent.putExtra("IsNeedCamera", false);
                    intent.putExtra("MaxNumber", 1);
                    intent.putExtra("isNeedFolderList", true);
                    startActivityForResult(intent,512);
                    // "旋转", like "剪辑", matches no case in the result switch and so goes to
                    // LocalVideoActivity.
                    toolsType = "旋转";
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });

        imageView_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPermissionsUtils.requestPermissions(getActivity(), App.getContext().getString(R.string.permission_storage), () -> {
                    Intent intent = new Intent(getActivity(), VideoPickActivity.class);
                    intent.putExtra("IsNeedCamera", false);
                    intent.putExtra("MaxNumber", 1);
                    intent.putExtra("isNeedFolderList", true);
                    startActivityForResult(intent,512);
                    toolsType = "贴纸";
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });

        icEditPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the two-step picture route: pick under ACTION_STICKERS_IMAGE, then edit
                // under ACTION_REQUEST_EDITIMAGE.
                selectFromAblumToEdit();
            }
        });
    }

    @Override
    protected void fragmentAdClose() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 512, 0x09 and 0x0A must stay distinct, because this switch alone tells the
        // video pick, the editor result and the picture pick apart.
        switch (requestCode) {

            case 512:
                // A cancelled pick is ignored; only RESULT_OK goes on to read the returned list.
                if (resultCode == Activity.RESULT_OK) {
                    String videoPath = "";
                    ArrayList<VideoFile> videoPathsList = data.getParcelableArrayListExtra("ResultPickVideo");
                    // MaxNumber is 1, so at most one path is expected. If several come back, the
                    // last one wins. An empty list leaves "", and setDataSource then throws into
                    // the catch below, which releases the player and says the video can't be read.
                    for (VideoFile video : videoPathsList ) {
                        videoPath = video.getPath();
                    }

                    // The player is prepared synchronously only to read the duration, and it is
                    // released before any branching.
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(videoPath);
                        mediaPlayer.prepare();
                        int videoTimeInt = mediaPlayer.getDuration(); // 时长毫秒
                        mediaPlayer.release();
                        /* 以下是取出小时、分钟、秒 */
                        int all_seconds = videoTimeInt / 1000;
                        int hour = all_seconds / 3600;
                        int minutes = (all_seconds % 3600) / 60;
                        int seconds = all_seconds % 60;

                        // The accepted range is 5 to 119 whole seconds. 120,000 ms gives 120 and
                        // is refused; 119,999 ms truncates to 119 and passes; 4,999 ms gives 4 and
                        // is refused.
                        if(all_seconds >= 2*60) {
                            Toast.makeText(getActivity(), "视频剪辑不能超过2分钟", Toast.LENGTH_LONG).show();
                        } else if( all_seconds < 5) {
                            Toast.makeText(getActivity(), "视频剪辑不能少于5秒", Toast.LENGTH_LONG).show();
                        }else {
                            // "封面" goes to SelCoverTimeActivity, "文字" and "贴纸" share
                            // VideoEditActivity, and any other label goes to LocalVideoActivity
                            // together with the label itself.
                            switch (toolsType){
                                case "封面":
                                    Intent intentVideoCover = new Intent(getActivity(), SelCoverTimeActivity.class);
                                    intentVideoCover.putExtra("VideoFilePath", videoPath);
                                    startActivityForResult(intentVideoCover, 1);
                                    break;
                                case "文字":
                                case "贴纸":
                                    Intent intentMVideoCut = new Intent(App.getContext(), VideoEditActivity.class);
                                    intentMVideoCut.putExtra("VideoFilePath", videoPath);
                                    startActivityForResult(intentMVideoCut, 2);
                                    break;
                                default:
                                    LocalVideoActivity.launch(getActivity(), videoPath,toolsType);
                                    break;
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Needed because a failure in setDataSource or prepare skips the release
                        // inside the try.
                        mediaPlayer.release();
                        Toast.makeText(getActivity(), "视频无法读取", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case ACTION_REQUEST_EDITIMAGE://编辑
                // The result code is not checked here; only a missing Intent stops the decode.
                if (data != null)
                    handleEditorImage(data);
                break;
            // The picture picker is launched with this request code. The path is kept and handed
            // straight on to the editor.
            case ACTION_STICKERS_IMAGE://贴纸
                if (data != null) {
                    String newFilePath = data.getStringExtra("imgPath");
                    if (newFilePath != null) {
                        path = newFilePath;
                        editImageClick();
                    }
                }
                break;
        }

    }

    /**
     * 从相册编辑图片
     */
    private void selectFromAblumToEdit() {
        // Runtime permissions exist from Android M (API 23); on older versions the picker opens
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MyPermissionsUtils.requestPermissions(getActivity(), App.getContext().getString(R.string.permission_storage), () -> openAblumToEdit(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            openAblumToEdit();
        }

    }

    /**
     * 从相册选取图片进行编辑
     */
    private void openAblumToEdit() {
        Intent intentPhoto = new Intent(getActivity(), SelectPictureActivity.class);
        // The picked path comes back under ACTION_STICKERS_IMAGE, and onActivityResult turns it
        // into an editor launch.
        startActivityForResult(intentPhoto, ACTION_STICKERS_IMAGE);
    }

    /**
     * path must already hold the picked picture; the editor writes to a new file from
     * FileUtils.genEditFile and reports back under ACTION_REQUEST_EDITIMAGE.
     */
    private void editImageClick() {
        File outputFile = FileUtils.genEditFile();
        EditImageActivity.start(this, path, outputFile.getAbsolutePath(), Tab2Fragment.ACTION_REQUEST_EDITIMAGE);
    }

    /**
     * When image_is_edit is true, the output file from extra_output is used and its location shown
     * in a toast; otherwise the source path from file_path is loaded. Either way, LoadImageTask
     * decodes the chosen path.
     */
    private void handleEditorImage(Intent data) {
        String newFilePath = data.getStringExtra("extra_output");
        boolean isImageEdit = data.getBooleanExtra("image_is_edit", false);
        if (isImageEdit) {
            Toast.makeText(getActivity(), getString(R.string.save_path, newFilePath), Toast.LENGTH_LONG).show();
        } else {
            newFilePath = data.getStringExtra("file_path");
        }

        Log.d("image is edit", isImageEdit + "");
        new LoadImageTask().execute(newFilePath);
    }

    /**
     * Decodes one path in the background and stores the bitmap on the main thread; as an inner
     * class it reads the fragment's fields and keeps the fragment referenced while it runs.
     */
    private final class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            // Targets a quarter of the screen in each dimension, so a 1080 × 2340 screen asks for
            // about 270 × 585; BitmapUtils chooses the actual sampling.
            return BitmapUtils.getSampledBitmap(params[0], imageWidth / 4,
                    imageHeight / 4);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onCancelled(Bitmap bitmap) {
            super.onCancelled(bitmap);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // The old bitmap's pixel memory is recycled before the reference is replaced, so it is
            // freed at once; a null result still clears the previous bitmap.
            if (mainBitmap != null) {
                mainBitmap.recycle();
                mainBitmap = null;
                System.gc();
            }
            mainBitmap = result;
        }

    }

}
