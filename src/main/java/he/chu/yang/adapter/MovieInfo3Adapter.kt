/*
 * Fills a row with the item's poster image, loaded by Glide from item.img, and its title. It is a
 * slimmer version of the other DataModel adapters.
 */
package he.chu.yang.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import he.chu.yang.R
import he.chu.yang.entity.DataModel

class MovieInfo3Adapter : BaseQuickAdapter<DataModel, BaseViewHolder>(R.layout.adapter_movie_info3_item) {
    override fun convert(holder: BaseViewHolder, item: DataModel) {
        // The request goes into the holder's recycled ImageView, so an earlier load on that view
        // is replaced.
        Glide.with(context).load(item.img).into(holder.getView<ImageView>(R.id.adapter_movie_info_img))
        val name = holder.getView<TextView>(R.id.adapter_movie_info_name)

        name.text = item.title
    }
}
