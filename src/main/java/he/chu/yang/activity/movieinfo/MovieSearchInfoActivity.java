/*
 * Lists the movies found by a name search in a vertical list, reusing the detail-page layout with
 * its text and poster hidden. onCreate reads "name" from the "mBundle" extra, queries SQLdm by
 * that name, shows the name as the page title and feeds the results to the adapter. A tap opens
 * MovieInfoActivity with the tapped row's id under "movieInfo", the key that activity reads.
 */
package he.chu.yang.activity.movieinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import he.chu.yang.R;
import he.chu.yang.adapter.MovieInfo2Adapter;
import he.chu.yang.entity.DataModel;
import he.chu.yang.util.CommonItemDecoration;
import he.chu.yang.util.SQLdm;

import java.util.ArrayList;
import java.util.List;

public class MovieSearchInfoActivity extends FragmentActivity {
    private ImageView imgBack;
    private TextView textView, titleView;
    private ImageView imageView;
    private MovieInfo2Adapter movieInfoAdapter;
    private RecyclerView rvPicture;
    /**
     * Reassigned in onCreate to the list SQLdm returns. Both the adapter and the click handler
     * read that list.
     */
    private List<DataModel> movieList = new ArrayList<>();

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
        // The "mBundle" key matches the one AdFragment.openActivity writes when given a bundle.
        Bundle bundle = intent.getBundleExtra("mBundle");
        // A missing name queries with a single space, while the title on the next line falls back
        // to an empty string.
        movieList = SQLdm.queryDataByName(bundle.getString("name", " "));
        titleView.setText(bundle.getString("name", ""));
        // Only the list is wanted here, so the shared layout's detail text and poster are hidden.
        textView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPicture.addItemDecoration(new CommonItemDecoration(0, 32, 0, 24, 0, 24));
        rvPicture.setLayoutManager(linearLayoutManager);
        movieInfoAdapter = new MovieInfo2Adapter();
        // movieList was replaced just above, so the click handler reads this same queried list.
        movieInfoAdapter.addData(movieList);
        movieInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getApplicationContext(), MovieInfoActivity.class);
                Bundle mBundle = new Bundle();
                // Position indexes movieList directly. This works because the adapter started
                // empty and received exactly these rows in this order.
                mBundle.putLong("id", movieList.get(position).getId());
                intent.putExtra("movieInfo", mBundle);
                startActivity(intent);
            }
        });
        rvPicture.setAdapter(movieInfoAdapter);
    }
}
