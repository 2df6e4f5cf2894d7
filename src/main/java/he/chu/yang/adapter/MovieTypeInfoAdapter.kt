package he.chu.yang.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import he.chu.yang.R

/**
 * Maps a genre string to a fixed icon. Drama uses item_1, adventure item_4, comedy item_2 and
 * fantasy item_3. Any other string sets no image.
 */
class MovieTypeInfoAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_movie_info_type_item) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val imageView = holder.getView<ImageView>(R.id.adapter_movie_info_img)
        // No else branch exists, so an unmatched label leaves the recycled view with whatever
        // image it showed before.
        when (item) {
            "剧情" -> {
                imageView.setImageResource(R.mipmap.ic_adapter_movie_info_item_1)
            }
            "冒险" -> {
                imageView.setImageResource(R.mipmap.ic_adapter_movie_info_item_4)
            }
            "喜剧" -> {
                imageView.setImageResource(R.mipmap.ic_adapter_movie_info_item_2)
            }
            "奇幻" -> {
                imageView.setImageResource(R.mipmap.ic_adapter_movie_info_item_3)
            }
        }
    }
}
