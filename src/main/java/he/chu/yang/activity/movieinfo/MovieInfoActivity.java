/*
 * Shows one movie's detail page with a grid of ten other movies below it. onCreate reads an id
 * from the "movieInfo" bundle, loads that row through SQLdm and fills the poster, title and a
 * labelled text block. It then loads every row, copies a random run of ten into shownMovieList and
 * gives them to a two-column grid. Tapping a grid item starts another MovieInfoActivity with that
 * item's id under the same bundle key, so pages stack until the back arrow calls finish.
 */
package he.chu.yang.activity.movieinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import he.chu.yang.R;
import he.chu.yang.adapter.MovieInfo3Adapter;
import he.chu.yang.entity.DataModel;
import he.chu.yang.util.CommonItemDecoration;
import he.chu.yang.util.SQLdm;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MovieInfoActivity extends FragmentActivity {
    private ImageView imgBack;
    private TextView textView, titleView;
    private ImageView imageView;
    private MovieInfo3Adapter movieInfoAdapter;
    private RecyclerView rvPicture;
    /**
     * Holds every row from SQLdm.queryData(); it serves only as the source for the random slice of
     * ten.
     */
    private List<DataModel> movieList = new ArrayList<>();
    /**
     * Holds the ten rows actually shown. addAll copies them out of the subList view into this
     * list, and the adapter and click handler both index it.
     */
    private List<DataModel> shownMovieList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_info);
        textView = findViewById(R.id.ac_movie_info_tx);
        titleView = findViewById(R.id.ac_movie_info_tx_name);
        imgBack = findViewById(R.id.iv_back);
        imageView = findViewById(R.id.ac_movie_info_img);
        rvPicture = findViewById(R.id.rv_picture);
        Intent intent = getIntent();
        // The caller must put a Bundle under "movieInfo", and the id falls back to 0 when that key
        // is absent.
        Bundle bundle = intent.getBundleExtra("movieInfo");
        long id = bundle.getLong("id", 0);
        DataModel dataModel = SQLdm.queryDataById(id);
        Glide.with(this).load(dataModel.getImg()).into(imageView);
        titleView.setText(dataModel.getTitle());
        // Builds one text block of four labelled sections separated by blank lines: the main
        // title, other names taken from getDes, the type and the content.
        textView.setText("主要名称：" + dataModel.getTitle() + "\n\n其他名称：" + dataModel.getDes() + "\n\n类型：" + dataModel.getMovieType() + "\n\n详情描述：" + dataModel.getContent());
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Two columns, so the ten items fill five rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rvPicture.addItemDecoration(new CommonItemDecoration(0, 32, 0, 24, 0, 24));
        rvPicture.setLayoutManager(gridLayoutManager);
        movieInfoAdapter = new MovieInfo3Adapter();
        movieList.addAll(SQLdm.queryData());
        // nextInt(100) gives 0 to 99, and subList takes indices i to i+9. For example, i = 37
        // shows rows 37 to 46, so the query has to return at least i + 10 rows.
        int i = new Random().nextInt(100);
        shownMovieList.addAll(movieList.subList(i, i + 10));
        movieInfoAdapter.addData(shownMovieList);
        movieInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Starts a fresh instance of this same activity instead of reusing this one, so
                // each tap adds a page to the back stack.
                Intent intent = new Intent(getApplicationContext(), MovieInfoActivity.class);
                Bundle mBundle = new Bundle();
                // Positions index shownMovieList, the list the adapter was filled from, so the
                // tapped row maps to its DataModel.
                mBundle.putLong("id", shownMovieList.get(position).getId());
                intent.putExtra("movieInfo", mBundle);
                startActivity(intent);
            }
        });
        rvPicture.setAdapter(movieInfoAdapter);
    }
}
