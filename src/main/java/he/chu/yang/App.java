/*
 * Application subclass that stores itself in a static field at startup, then sets up LitePal,
 * swipe-back support, the HTTP client, the local database and Umeng pre-init, and records the
 * screen size in pixels. The static helpers getAlbumDir and gethttpProxyCacheServer read that
 * static field, so they need onCreate to have run first. The instance helpers build folder paths
 * under the public pictures, movies, downloads or screenshot directories and ask FileUtils to
 * create them, printing its result.
 */
package he.chu.yang;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDex;

import com.danikula.videocache.HttpProxyCacheServer;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.melrivel.pickmedialib.FileUtils;
import com.umeng.commonsdk.UMConfigure;

import he.chu.yang.ad.AdConfig;
import he.chu.yang.util.RxHttpManager;
import he.chu.yang.util.SQLdm;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application {
    public static boolean DEBUG = true;
    /**
     * Null until onCreate assigns it; every static accessor below dereferences it.
     */
    private static App context;
    public static App getContext() {
        return context;
    }
    /**
     * Pixel sizes taken once in onCreate; zero before that, and this class never updates them
     * afterwards.
     */
    public static int screenWidth;
    public static int screenHeight;

    //生命周期
    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before the setup calls because openDatabase below is passed this field.
        context = this;
        LitePal.initialize(this);

        //有滑动关闭 SwipeBackLayout
        QMUISwipeBackActivityManager.init(this);

        //网络请求
        RxHttpManager.init(this);

        new SQLdm().openDatabase(context);

        UMConfigure.preInit(this, AdConfig.UmengId, getString(R.string.channel));

        //获得屏幕的分辨率
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    //初始化 MultiDex
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so the secondary dex files are installed before any setup code
        // uses their classes.
        MultiDex.install(this);
    }

    //相册文件
    public static String getAlbumDir() {
        // Private storage path with a trailing slash, for example filesDir plus "/album/"; mkdirs
        // also creates missing parents, and its boolean result is ignored.
        String dir = context.getFilesDir() + "/album/";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    //获得系统的图片
    public String getImgPath() {
        // Folder named after the app label inside the public Pictures directory; the result of
        // createFolder is only printed, not checked.
        String ImgPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(ImgPath));
        return ImgPath;
    }

    //获得系统的视频文件
    public String getVideoPath() {
        String videoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(videoPath));
        return videoPath;
    }

    //获得系统的下载文件夹
    public String getDownloadPath() {
        String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(downloadPath));
        return downloadPath;
    }

    //获取系统截屏文件夹
    //type为1视频，其他为图片
    public String getSystemScreenshotPath(int type) {
        // A type of 1 picks DCIM and any other value picks Pictures, both with a Screenshots
        // subfolder; for example, type 0 gives the Pictures path plus "/Screenshots".
        String url = Environment.getExternalStoragePublicDirectory(type == 1 ? Environment.DIRECTORY_DCIM : Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Screenshots";
        System.out.println("getSystemScreenshotPath: " + url);
        FileUtils.createFolder(url);
        return url;
    }

    //获得系统的音频文件
    public String getAudioPath() {
        File file1 = getExternalFilesDir("ringtones");
        String path;
        // Path of the app-specific external "ringtones" folder, with a trailing slash.
        path = file1.getPath() + "/";
        return path;
    }


    //视频缓存路径
    // 初始化缓存
    public static HttpProxyCacheServer gethttpProxyCacheServer() {
        App app = getContext();
        // Creates the server on the first call and returns that same instance on later calls.
        return app.httpProxyCacheServer == null ? (app.httpProxyCacheServer = app.newHttpProxyCacheServer()) : app.httpProxyCacheServer;
    }
    private HttpProxyCacheServer httpProxyCacheServer;
    // 返回 HttpProxyCacheServer
    private HttpProxyCacheServer newHttpProxyCacheServer() {
        return new HttpProxyCacheServer(this);
    }
}
