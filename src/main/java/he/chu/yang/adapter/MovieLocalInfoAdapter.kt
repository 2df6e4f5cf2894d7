/*
 * Binds each LocalFileBean to a row that uses the same layout resource as MovieInfoAdapter. The
 * row shows size, name and duration after Chinese labels, plus an image that Glide loads from the
 * item's path.
 */
package he.chu.yang.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import he.chu.yang.R
import he.chu.yang.entity.LocalFileBean

class MovieLocalInfoAdapter : BaseQuickAdapter<LocalFileBean, BaseViewHolder>(R.layout.adapter_movie_info_item) {
    override fun convert(holder: BaseViewHolder, item: LocalFileBean) {
        val name = holder.getView<TextView>(R.id.adapter_movie_info_name)
        val actor = holder.getView<TextView>(R.id.adapter_movie_info_actor)
        val size = holder.getView<TextView>(R.id.adapter_movie_info_size)

        size.text = "大小：${item.size}"
        name.text = "名称：${item.name}"
        // The view whose id is adapter_movie_info_actor shows the duration here, not an actor.
        actor.text = "时长：${item.duration}"
        // The image is loaded from item.path, with no separate thumbnail field.
        Glide.with(context).load(item.path).into(holder.getView<ImageView>(R.id.adapter_movie_info_img))
    }
}
