/*
 * Base for QMUI fragments. onCreateView inflates the layout, binds ButterKnife and calls init, and
 * onViewCreated runs initKotlinWidget once per fragment instance. The loading, tip, EventBus and
 * permission helpers work as in the activity base. Dialogs use the host activity as their context,
 * and tips reuse BaseActivity.TIP_DURATION.
 */
package he.chu.yang.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 作用：Fragment 一些通用设置
 *
 */
public abstract class BaseFragment extends QMUIFragment {

   /**
    * Set in onCreateView from the host, so they are null before the view is first created; the
    * permission helpers depend on mContext.
    */
   protected Context mContext;
   protected FragmentActivity mActivity;
   private QMUITipDialog loadingDialog;
   private QMUITipDialog tipDialog;
   /**
    * Lives with the instance and not the view. If the view is created again, init runs again but
    * initKotlinWidget does not.
    */
   private boolean isFirst = true;
   private List<String> permissions = new ArrayList<>();

   /**
    * 视图界面
    *
    * @return 资源ID
    */
   protected abstract int getLayoutId();

   /**
    * 初始化
    */
   protected void init() {
      //empty 子类自行处理
   }

   /**
    * 初始化完成后的操作，主要作用纯kotlin写的组件一些初始化操作，可用于无xml的组件初始化
    */
   protected void initKotlinWidget() {
      //empty 子类自行处理
   }

   @Override
   protected View onCreateView() {
      mActivity = getActivity();
      mContext = getContext();
      // Inflated with a null parent, so the root's layout_* attributes are not applied here.
      View view = LayoutInflater.from(mActivity).inflate(getLayoutId(), null);
      // Views are bound before init so subclasses can use the bound fields in it.
      ButterKnife.bind(this, view);
      init();
      return view;
   }

   @Override
   protected void onViewCreated(View view) {
      super.onViewCreated(view);
      // After the first run, isFirst stays false for this instance.
      if (isFirst) {
         initKotlinWidget();
         isFirst = false;
      }
   }


   /**
    * 位于申请权限后，因为位于onResume前，主要作用是检验权限申请结果
    */
   protected void turnSystemPermissionBack() {
      // Default only prints a line; subclasses override it to check permissions again.
      System.out.println("BaseFragment-turnSystemPermissionBack");
   }


   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only request code 1025 triggers the recheck; other results go only to super.
      if (requestCode == 1025) {
         // 再次校验是否允许权限
         turnSystemPermissionBack();
      }
   }

   /**
    * 注册事件总线eventbus
    */
   protected void registerEventBus() {
      // Avoids the exception EventBus throws on a second register of the same subscriber.
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }
   }

   @Override
   public void onDestroy() {
      // Fragments that never registered skip this step.
      if (EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().unregister(this);
      }
      super.onDestroy();
      // Each dialog is cancelled and its field cleared once the fragment is destroyed.
      if (tipDialog != null) {
         tipDialog.cancel();
         tipDialog = null;
      }

      if (loadingDialog != null) {
         loadingDialog.cancel();
         loadingDialog = null;
      }
   }


   /***  Loading加载进度  **/
   protected void showLoading(String message) {
      // An earlier dialog is dismissed before the field is replaced, so none is left on screen.
      hideLoading();
      // The loading dialog is built on the host activity.
      loadingDialog = new QMUITipDialog.Builder(getActivity())
              .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
              .setTipWord(message)
              .create();
      loadingDialog.show();
   }

   protected void showLoadingC(String message) {
      hideLoading();
      // create(false) makes this loading dialog ignore the back key; hideLoading or onDestroy
      // closes it.
      loadingDialog = new QMUITipDialog.Builder(getActivity())
              .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
              .setTipWord(message)
              .create(false);
      loadingDialog.show();
   }

   /**
    * Does nothing before the first showLoading; it dismisses without clearing the field.
    */
   protected void hideLoading() {
      if (loadingDialog != null) {
         loadingDialog.dismiss();
      }
   }
   /***  Loading加载进度  **/

   /***  Tip提示框  **/
   protected void showErrorTip(View view, @NonNull String message) {
      tipDialog = new QMUITipDialog.Builder(getActivity())
              .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
              .setTipWord(message)
              .create();
      tipDialog.show();
      // The delayed callback closes this same tip, so a newer one shown meanwhile closes on its
      // own.
      QMUITipDialog tip = tipDialog;
      // Shares the activity's 1000 ms, so tips stay up for the same time in activities and
      // fragments.
      view.postDelayed(() -> dismissTip(tip), BaseActivity.TIP_DURATION);
   }

   protected void showSuccessTip(View view, @NonNull String message) {
      tipDialog = new QMUITipDialog.Builder(getActivity())
              .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
              .setTipWord(message)
              .create();
      tipDialog.show();
      QMUITipDialog tip = tipDialog;
      view.postDelayed(() -> dismissTip(tip), BaseActivity.TIP_DURATION);
   }

   protected void showNormalTip(View view, @NonNull String message) {
      tipDialog = new QMUITipDialog.Builder(getActivity())
              .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
              .setTipWord(message)
              .create();
      tipDialog.show();
      QMUITipDialog tip = tipDialog;
      view.postDelayed(() -> dismissTip(tip), BaseActivity.TIP_DURATION);
   }

   private void dismissTip(QMUITipDialog tip) {
      // A tip that is already closed is left alone.
      if (tip.isShowing()) {
         tip.dismiss();
      }
   }


   /*** 存储权限检查工具 ***/
   protected boolean hasStorage() {
      // Either storage grant makes this true.
      return XXPermissions.isGranted(mContext, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE) || XXPermissions.isGranted(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
   }


   /**
    * 用于选择要保存图片、视频和文档等文件类型 使用场景都需要
    */
   protected void goStorage(String useage, AgreePermissionListener agreePermissionListener) {
      // Uses mContext, so it must be called after onCreateView. "是" clears the shared list, adds
      // WRITE_EXTERNAL_STORAGE and hands it to the listener; "否" only closes the dialog.
      new QMUIDialog.MessageDialogBuilder(mContext)
              .setTitle("使用该功能需要以下权限：")
              .setMessage("存储权限/照片权限说明:用于在保存" + useage + "场景中读取和写入相册和文件内容")
              .addAction("否", (dialog, index) -> {
                 dialog.dismiss();
              })
              .addAction("是", (dialog, index) -> {
                 // permissions is shared by all go* methods, so it is cleared first and the
                 // listener gets only this confirmation's entries.
                 permissions.clear();
                 permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                 agreePermissionListener.yesClick(permissions);
                 dialog.dismiss();
              })
              .show();
   }


   /**
    * 拍摄照片和选择照片并自动保存
    */
   protected boolean hasStorageAndCamera() {
      // Needs MANAGE_EXTERNAL_STORAGE and CAMERA together.
      return XXPermissions.isGranted(mContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
              && XXPermissions.isGranted(mContext, Manifest.permission.CAMERA);
   }

   protected void goStorageAndCamera(AgreePermissionListener agreePermissionListener) {
      new QMUIDialog.MessageDialogBuilder(mContext)
              .setTitle("使用该功能需要以下权限：")
              .setMessage("相机权限：用于调取相机拍摄照片\n存储权限/照片权限说明:用于在保存拍摄照片场景中读取和写入相册和文件内容")
              .addAction("否", (dialog, index) -> {
                 dialog.dismiss();
              })
              .addAction("是", (dialog, index) -> {
                 permissions.clear();
                 // The list order is CAMERA and then MANAGE_EXTERNAL_STORAGE.
                 permissions.add(Manifest.permission.CAMERA);
                 permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                 agreePermissionListener.yesClick(permissions);
                 dialog.dismiss();
              })
              .show();
   }


   /**
    * 录音和选择照片并自动保存
    */
   protected boolean hasStorageAndAudio() {
      return XXPermissions.isGranted(mContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
              && XXPermissions.isGranted(mContext, Manifest.permission.RECORD_AUDIO);
   }

   protected void goStorageAndAudio(AgreePermissionListener agreePermissionListener) {
      new QMUIDialog.MessageDialogBuilder(mContext)
              .setTitle("使用该功能需要以下权限：")
              .setMessage("相机权限：用于调取麦克风录取音频\n存储权限/照片权限说明:用于在保存录音场景中读取和写入相册和文件内容")
              .addAction("否", (dialog, index) -> {
                 dialog.dismiss();
              })
              .addAction("是", (dialog, index) -> {
                 permissions.clear();
                 // The list order is RECORD_AUDIO and then MANAGE_EXTERNAL_STORAGE.
                 permissions.add(Manifest.permission.RECORD_AUDIO);
                 permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                 agreePermissionListener.yesClick(permissions);
                 dialog.dismiss();
              })
              .show();
   }

   /*** 存储权限检查工具 ***/


   /**
    * 申请同意权限后
    */
   public interface AgreePermissionListener {

      /**
       * Gets the list only after "是" is tapped; the implementer requests those permissions.
       */
      void yesClick(List<String> permissions);

   }

}
