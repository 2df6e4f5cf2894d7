/*
 * Keeps one selected row position for a BaseQuickAdapter and redraws only the rows whose selection
 * changed. Callers move the selection by position or by item, replace the selected item's data, or
 * read it back. Subclasses compare baseCheckPosition in convert to style the selected row.
 */
package he.chu.yang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 作用：适配器组件-选择什么Item-显示什么Item
 *
 */
public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder>
        extends BaseQuickAdapter<T, VH> {

   /**
    * Starts at 0 by Java default, so the first row counts as selected unless a subclass sets
    * another value.
    */
   protected int baseCheckPosition;

   public BaseCheckPositionAdapter(int layoutResId) {
      super(layoutResId);
   }

   public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
      super(layoutResId, data);
   }

   public boolean updateCheckPositionByData(T baseCheckData) {
      int position = getItemPosition(baseCheckData);
      return updateCheckPosition(position);
   }

   public boolean updateCheckPosition(int position) {
      if (baseCheckPosition == position) {
         return false;
      }
      // Rejects positions past the last row: with 5 items, position 5 returns false and the
      // selection stays as it was.
      if (position > getItemCount() - 1) {
         return false;
      }
      int lastPosition = baseCheckPosition;
      this.baseCheckPosition = position;
      // Both rows are rebound, so the old row clears its selected look and the new row shows it.
      notifyItemChanged(lastPosition);
      notifyItemChanged(this.baseCheckPosition);
      return true;
   }

   public void updateCheckData(T data) {
      if (baseCheckPosition >= 0) {
         setData(baseCheckPosition, data);
      }
   }

   public int getBaseCheckPosition() {
      return baseCheckPosition;
   }

   public T checkData() {
      // Returns null instead of throwing when the stored position is outside the data list.
      if (baseCheckPosition >= 0 && baseCheckPosition < getDefItemCount()) {
         return getItem(baseCheckPosition);
      }
      return null;
   }
}
