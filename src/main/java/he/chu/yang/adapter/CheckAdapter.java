/*
 * Shows strings as row titles and marks the title view of the selected row as selected, with the
 * first row selected at start.
 */
package he.chu.yang.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import he.chu.yang.R;

import java.util.List;

public class CheckAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public CheckAdapter(List<String> data) {
        super(R.layout.item_check, data);
        baseCheckPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.title, item);
        // Both branches are needed because a recycled holder keeps the selected state of the row
        // it showed before.
        if (baseCheckPosition == getItemPosition(item)) {
            helper.getView(R.id.title).setSelected(true);
        } else {
            helper.getView(R.id.title).setSelected(false);
        }
    }
}
