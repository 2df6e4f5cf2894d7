/*
 * Builds the home screen: a rounded, gallery-style banner of three category slides and a vertical
 * list of locally imported videos. Each slide's tap opens MovieTypeInfoActivity with the slide's
 * label under the "type" key. The list starts from all LocalFileBean rows in the LitePal database;
 * tapping a row plays its path in VideoPlayerActivity2. Tapping the import text opens a video
 * picker, and an accepted pick is saved to the database, then appended to both localFileBeanList
 * and the adapter, keeping the two in step because click positions index into localFileBeanList.
 */
package he.chu.yang.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.melrivel.pickmedialib.MediaModel;
import com.melrivel.pickmedialib.PickerMediaContract;
import com.melrivel.pickmedialib.PickerMediaParameter;
import com.melrivel.pickmedialib.PickerMediaResutl;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import he.chu.yang.R;
import he.chu.yang.activity.movieinfo.MovieTypeInfoActivity;
import he.chu.yang.ad.AdFragment;
import he.chu.yang.adapter.MovieLocalInfoAdapter;
import he.chu.yang.entity.BannerImageBean;
import he.chu.yang.entity.LocalFileBean;
import he.chu.yang.util.CommonItemDecoration;
import he.chu.yang.whole.jiaozivideo.JZUtils;
import he.chu.yang.whole.videoPlayer.VideoPlayerActivity2;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class HomeFragment extends AdFragment {

    @BindView(R.id.main_f_home_x_banner)
    Banner mainFHomeXBanner;
    @BindView(R.id.iv_video_info_more_txt)
    TextView inputLocalFile;
    @BindView(R.id.rv_local_video)
    RecyclerView rvLocalVideo;
    @BindView(R.id.iv_video_info_fm)
    FrameLayout frameLayout;
    /**
     * Shows the rows of localFileBeanList; its row order must match that list.
     */
    MovieLocalInfoAdapter movieLocalInfoAdapter;
    /**
     * Launches the video picker; it is assigned in init before any click on the import text can
     * run.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickerMeida;

    /**
     * Backing list whose indices match adapter positions; only appended to here.
     */
    public List<LocalFileBean> localFileBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void init() {


        // Captured by the banner click listener, which indexes it by the bound position.
        List<BannerImageBean> bannerImageBeanList = new ArrayList<>();
        bannerImageBeanList.add(new BannerImageBean(R.mipmap.ic_banner_1, "剧情", MovieTypeInfoActivity.class));
        bannerImageBeanList.add(new BannerImageBean(R.mipmap.ic_banner_2, "喜剧", MovieTypeInfoActivity.class));
        bannerImageBeanList.add(new BannerImageBean(R.mipmap.ic_banner_3, "奇幻", MovieTypeInfoActivity.class));
        // Both branches round the banner corners by 8dp converted to pixels; API 21 and above use
        // setBannerRound2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置圆角
            mainFHomeXBanner.setBannerRound2(JZUtils.dip2px(getContext(), 8f));
        } else {
            mainFHomeXBanner.setBannerRound(JZUtils.dip2px(getContext(), 8f));
        }
        //设置画廊效果
        mainFHomeXBanner.setBannerGalleryEffect(10, 5);
        mainFHomeXBanner.setAdapter(new BannerImageAdapter<BannerImageBean>(bannerImageBeanList) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerImageBean data, int position, int size) {
                // Loads the resource id with a 30-pixel corner radius applied through Glide.
                Glide.with(holder.itemView)
                        .load(data.getXBannerUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);

                // The listener is replaced on every bind and looks up the bean by position;
                // tapping the second slide, for example, opens the activity with "type" set to
                // "喜剧".
                holder.itemView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", bannerImageBeanList.get(position).getPathType());
                    openActivity(bannerImageBeanList.get(position).getBannerActivity(), bundle);
                });
            }
        });


        //RV
        LinearLayoutManager linearLayoutManager = new
                LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        rvLocalVideo.addItemDecoration(new CommonItemDecoration(0, 32, 0, 24, 0, 24));
        rvLocalVideo.setLayoutManager(linearLayoutManager);
        movieLocalInfoAdapter = new MovieLocalInfoAdapter();
        // Appends every stored row, so the list reflects the database when init runs.
        localFileBeanList.addAll(LitePal.findAll(LocalFileBean.class));
        // The placeholder frame shows only when no rows are stored and hides otherwise.
        if (localFileBeanList == null || localFileBeanList.isEmpty()) {
            frameLayout.setVisibility(View.VISIBLE);
        }else{
            frameLayout.setVisibility(View.GONE);
        }
        // Row i of the adapter now corresponds to localFileBeanList index i.
        movieLocalInfoAdapter.addData(localFileBeanList);
        movieLocalInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Passes the row's stored path and a fixed label string to the player.
            VideoPlayerActivity2.launch(getActivity(), localFileBeanList.get(position).getPath(), "本地过来的不用保存");
        });
        rvLocalVideo.setAdapter(movieLocalInfoAdapter);

        inputLocalFile.setOnClickListener(v -> {
            // Asks the picker for video media with request code 1.
            pickerMeida.launch(new PickerMediaParameter().video().requestCode(1));
        });

        pickerMeida = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResutl>() {
            @Override
            public void onActivityResult(PickerMediaResutl result) {
                // When the picker reports no selection nothing happens.
                if (result.isPicker()) {
                    LocalFileBean localFileBean = new LocalFileBean();
                    // Only the first selected item is used; any others are ignored.
                    MediaModel mediaModel = result.getResultData().get(0);
                    // Both bounds are exclusive: a value of 60000 is accepted, while exactly 5000
                    // or 120000 is rejected; the toast reads these as 5 seconds and 2 minutes.
                    if(mediaModel.getDurationV() > 5000 && mediaModel.getDurationV() < 120000){
                        localFileBean.setDuration(mediaModel.getDuration());
                        localFileBean.setName(mediaModel.getName());
                        localFileBean.setPath(mediaModel.getPath());
                        localFileBean.setSize(mediaModel.getSize());
                        // Saves to the database first, then appends to the list and the adapter in
                        // the same order so positions stay aligned.
                        localFileBean.save();
                        localFileBeanList.add(localFileBean);
                        movieLocalInfoAdapter.addData(localFileBean);
                        // At least one row now exists, so the placeholder is hidden.
                        frameLayout.setVisibility(View.GONE);
                    }else{
                        Toast.makeText(getActivity(), "剪辑的视频不能少于5秒或超过2分钟", Toast.LENGTH_LONG).show();
                    }

                }
            }
        });
    }

    /**
     * Nothing happens here when an ad closes.
     */
    @Override
    protected void fragmentAdClose() {

    }
}
