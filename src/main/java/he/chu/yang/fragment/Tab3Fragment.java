/*
 * Shows a search tab: a text box whose search key opens MovieSearchInfoActivity with the typed
 * text, a "more" link and a banner that open the search and detail screens, and a vertical list of
 * movies loaded from SQLdm for the location "英国". Detail screens receive the movie id as a long
 * under "id", inside a Bundle stored in the extra "movieInfo". A list tap looks up the id in
 * movieList by its position.
 */
package he.chu.yang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import he.chu.yang.R;
import he.chu.yang.activity.movieinfo.MovieInfoActivity;
import he.chu.yang.activity.movieinfo.MovieSearchInfoActivity;
import he.chu.yang.ad.AdFragment;
import he.chu.yang.adapter.MovieInfo2Adapter;
import he.chu.yang.entity.DataModel;
import he.chu.yang.util.CommonItemDecoration;
import he.chu.yang.util.SQLdm;

import java.util.ArrayList;
import java.util.List;

public class Tab3Fragment extends AdFragment implements TextWatcher, TextView.OnEditorActionListener {
    @BindView(R.id.iv_search_txt)
    EditText editText;
    @BindView(R.id.rv_local_video)
    RecyclerView recyclerView;
    @BindView(R.id.iv_video_info_more_txt)
    TextView textView;
    @BindView(R.id.iv_video_info_banner_img)
    ImageView imageView_Banner;

    private MovieInfo2Adapter movieInfoAdapter;
    /**
     * Filled once in init with the same rows that are handed to the adapter, and used for lookups
     * when an item is tapped.
     */
    private List<DataModel> movieList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void init() {
        editText.addTextChangedListener(this);
        // Only IME_ACTION_SEARCH is consumed: it sends the current text as "name", hides the
        // keyboard and returns true. Any other action returns false, so the default handling still
        // runs.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//修改回车键功能
                Bundle bundle = new Bundle();
                bundle.putString("name",editText.getText().toString());
                openActivity(MovieSearchInfoActivity.class,bundle);
                closeInputMethod(editText);
                return true;
            }
            return false;
        });

        // Raises the keyboard on the search box as soon as the tab is set up.
        openInputMethod(editText);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The "more" link sends a single space as "name" instead of typed text.
                bundle.putString("name"," ");
                openActivity(MovieSearchInfoActivity.class,bundle);
            }
        });

        imageView_Banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MovieInfoActivity.class);
                Bundle bundle = new Bundle();
                // The banner always opens the same fixed id, 58, in the form MovieInfoActivity
                // reads: a Bundle under "movieInfo".
                bundle.putLong("id", 58L);
                intent.putExtra("movieInfo", bundle);
                startActivity(intent);

            }
        });

        final LinearLayoutManager manager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recyclerView.addItemDecoration(new CommonItemDecoration(32, 32, 0, 24, 0, 24));
        recyclerView.setLayoutManager(manager);
        movieInfoAdapter = new MovieInfo2Adapter();
        // The query runs synchronously on the calling thread during init; the rows it returns
        // become both movieList and the adapter's data.
        movieList.addAll(SQLdm.queryDataByLocationName("英国"));
        movieInfoAdapter.addData(movieList);
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, this list does not pass nested scroll events to a parent.
        recyclerView.setNestedScrollingEnabled(false);
        movieInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(getContext(), MovieInfoActivity.class);
                Bundle bundle = new Bundle();
                // position indexes movieList directly, so that list must stay in the same order
                // as the adapter's data.
                bundle.putLong("id", movieList.get(position).getId());
                intent.putExtra("movieInfo", bundle);
                startActivity(intent);

            }
        });
        recyclerView.setAdapter(movieInfoAdapter);
    }

    @Override
    protected void fragmentAdClose() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
