/*
 * Sets up a tab with a titled top bar whose right-hand text button launches a picture picker
 * through the Activity Result API. The launcher is registered in init and used only from the
 * button's click listener, which runs later, so it is assigned before any launch.
 */
package he.chu.yang.fragment;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pickmedialib.PickerMediaContract;
import com.melrivel.pickmedialib.PickerMediaParameter;
import com.melrivel.pickmedialib.PickerMediaResutl;

import he.chu.yang.R;
import he.chu.yang.ad.AdFragment;

public class Tab4Fragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    private ActivityResultLauncher<PickerMediaParameter> pickerMeida;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void init() {
        topbar.setTitle("语录");
        topbar.addRightTextButton("选择",R.id.top_bar_right_image)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each launch asks for pictures only, with request code 1.
                        pickerMeida.launch(new PickerMediaParameter().picture().requestCode(1));
                    }
                });
        // Registered once here and reused by every tap; the contract takes a PickerMediaParameter
        // and returns a PickerMediaResutl.
        pickerMeida = registerForActivityResult(new PickerMediaContract(),
                new ActivityResultCallback<PickerMediaResutl>() {
                    @Override
                    public void onActivityResult(PickerMediaResutl result) {
                        result.isPicker();
                    }
                });
    }

    @Override
    protected void fragmentAdClose() {
    }
}
