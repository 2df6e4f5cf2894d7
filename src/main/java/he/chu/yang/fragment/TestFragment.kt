/*
 * Lets the user pick pictures, videos or audio through one shared launcher and reports the outcome
 * on the top bar. The launcher is registered in onAttach, and each of four buttons set up in
 * initKotlinWidget launches it with a media type and its own request code. The single result
 * callback branches on isPicker, then on that request code, to choose the tip text.
 */
package he.chu.yang.fragment

import android.content.Context
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.melrivel.pickmedialib.MediaModel
import com.melrivel.pickmedialib.PickerMediaContract
import com.melrivel.pickmedialib.PickerMediaParameter
import com.melrivel.pickmedialib.PickerMediaResutl
import he.chu.yang.R
import he.chu.yang.base.BaseFragment

class TestFragment : BaseFragment() {
    /**
     * Null until onAttach registers it; the click handlers use a safe call, so a click before
     * registration launches nothing.
     */
    private var pickerMeida:ActivityResultLauncher<PickerMediaParameter>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering here keeps to the Activity Result API rule that launchers are registered
        // before the fragment is started.
        pickerMeida = registerForActivityResult(PickerMediaContract()) { it: PickerMediaResutl ->
            when(it.isPicker){
                true->{
                    // The request code tells which picker button started the pick
                    when(it.requestCode){
                        1->{
                            // Code 1 is launched without max, so only the first returned item's
                            // path is shown.
                            val mediaModel:MediaModel = it.resultData[0]
                            showNormalTip(view!!.findViewById<QMUITopBarLayout>(R.id.topBar),mediaModel.path)
                        }
                        2->{
                            // Codes 2 to 4 report only how many items came back, not their paths.
                            showNormalTip(view!!.findViewById<QMUITopBarLayout>(R.id.topBar),"选择了${it.resultData.size}张图片")
                        }
                        3->{
                            showNormalTip(view!!.findViewById<QMUITopBarLayout>(R.id.topBar),"选择了${it.resultData.size}个视频")
                        }
                        4->{
                            showNormalTip(view!!.findViewById<QMUITopBarLayout>(R.id.topBar),"选择了${it.resultData.size}个音频")
                        }
                    }
                    
                }
                // When isPicker is false, no tip is shown.
                false->{}
            }
        }
    }

    override fun initKotlinWidget() {
        view!!.findViewById<QMUITopBarLayout>(R.id.topBar).setTitle(R.string.app_name)
        // Each button's request code must match a branch in the onAttach callback, or its result
        // is silently ignored.
        view!!.findViewById<Button>(R.id.btn_picker1).setOnClickListener {
            pickerMeida?.launch(
                PickerMediaParameter().picture()
                    .requestCode(1)
            )
        }
        view!!.findViewById<Button>(R.id.btn_picker2).setOnClickListener {
            pickerMeida?.launch(
                PickerMediaParameter().picture()
                    .max(9)
                    .requestCode(2)
            )
        }
        view!!.findViewById<Button>(R.id.btn_picker3).setOnClickListener {
            pickerMeida?.launch(
                PickerMediaParameter().video()
                    .max(9)
                    .requestCode(3)
            )
        }
        view!!.findViewById<Button>(R.id.btn_picker4).setOnClickListener {
            pickerMeida?.launch(
                PickerMediaParameter().audio()
                    .max(9)
                    .requestCode(4)
            )
        }

    }

    override fun init() {

    }

    /**
     * This layout must contain topBar and the four btn_picker views looked up through view!!.
     */
    override fun getLayoutId(): Int = R.layout.fragment_test

}
