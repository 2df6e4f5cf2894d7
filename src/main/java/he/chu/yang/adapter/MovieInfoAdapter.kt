/*
 * Shows only the poster of each DataModel, loaded by Glide from item.img, in a row that has no
 * text.
 */
package he.chu.yang.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import he.chu.yang.R
import he.chu.yang.entity.DataModel

class MovieInfoAdapter : BaseQuickAdapter<DataModel, BaseViewHolder>(R.layout.adapter_movie_info_item) {
    override fun convert(holder: BaseViewHolder, item: DataModel) {
        Glide.with(context).load(item.img).into(holder.getView<ImageView>(R.id.adapter_movie_info_img))
    }
}
