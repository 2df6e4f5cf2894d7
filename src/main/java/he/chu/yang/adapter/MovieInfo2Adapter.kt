/*
 * Binds each DataModel to one list row. Glide loads item.img into the image view, and three text
 * views show the title, then the directors and the actors, each after a Chinese label.
 */
package he.chu.yang.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import he.chu.yang.R
import he.chu.yang.entity.DataModel

class MovieInfo2Adapter : BaseQuickAdapter<DataModel, BaseViewHolder>(R.layout.adapter_movie_info2_item) {
    override fun convert(holder: BaseViewHolder, item: DataModel) {
        // Glide is tied to the adapter's context, and loading into a recycled view replaces that
        // view's earlier request.
        Glide.with(context).load(item.img).into(holder.getView<ImageView>(R.id.adapter_movie_info_img))
        val title = holder.getView<TextView>(R.id.adapter_movie_info_txt1)
        val directors = holder.getView<TextView>(R.id.adapter_movie_info_txt2)
        val actors = holder.getView<TextView>(R.id.adapter_movie_info_txt3)
        title.text = item.title
        directors.text = "导演：${item.directors}"
        actors.text = "演员：${item.actors}"
    }
}
