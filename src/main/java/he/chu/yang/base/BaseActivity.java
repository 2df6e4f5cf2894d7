/*
 * Base for QMUI activities. onCreate sets the status-bar text mode, plays the enter animation,
 * sets the layout, binds ButterKnife and then calls the subclass's init, and finish plays the back
 * animation. It keeps one loading dialog and the latest tip dialog, and onDestroy cancels both
 * after unregistering from EventBus. The permission helpers check grants with XXPermissions. On
 * the user's yes in an explaining dialog, they pass a permission list to a listener that makes the
 * request, and results with code 1025 come back through turnSystemPermissionBack.
 */
package he.chu.yang.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import he.chu.yang.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 作用：Activity 一些通用设置
 *
 */
public abstract class BaseActivity extends QMUIActivity {

   /**
    * Both fields point to this activity from onCreate on, so hasStorage and the go* dialogs work
    * only after onCreate has run.
    */
   protected Context mContext;
   protected BaseActivity mActivity;
   /**
    * Only one loading dialog at a time: showLoading replaces it, hideLoading dismisses it but
    * keeps the reference, and onDestroy cancels it and clears the field.
    */
   private QMUITipDialog loadingDialog;
   /**
    * Holds only the latest tip, because each show*Tip overwrites it, so onDestroy cancels just
    * that one.
    */
   private QMUITipDialog tipDialog;

   /**
    * The same list object is handed to every listener and refilled on each confirmation.
    */
   private List<String> permissions = new ArrayList<>();
   /**
    * Delay in milliseconds before a tip closes itself; BaseFragment uses the same value.
    */
   public static final int TIP_DURATION = 1000;

   /**
    * 内容布局界面
    *
    * @return 资源ID
    */
   protected abstract int getContentViewId();

   /**
    * 设置页面内容前的操作
    */
   protected void setContentViewBefore() {
   }

   /**
    * 初始化
    */
   protected abstract void init();

   /**
    * 状态栏文字-黑色
    */
   protected boolean isStatusTextBlack() {
      // true selects light status-bar mode, which gives dark text; override with false for light
      // text.
      return true;
   }


   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (isStatusTextBlack()) {
         QMUIStatusBarHelper.setStatusBarLightMode(this);
      } else {
         QMUIStatusBarHelper.setStatusBarDarkMode(this);
      }
      this.mContext = this;
      this.mActivity = this;
      // The enter transition is set right after creation so it plays as this activity appears.
      overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
      // Order matters: setContentViewBefore runs before the layout exists, ButterKnife needs the
      // content view set, and init runs last so bound views are ready.
      setContentViewBefore();
      setContentView(getContentViewId());
      ButterKnife.bind(this);
      init();
   }

   /**
    * 位于申请权限后，因为位于onResume前，主要作用是检验权限申请结果
    */
   protected void turnSystemPermissionBack() {
      // Default only prints a line; subclasses override it to check the permission result again.
      System.out.println("BaseActivity-turnSystemPermissionBack");
   }


   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only request code 1025 reaches turnSystemPermissionBack; other results go only to super.
      if (requestCode == 1025) {
         // 再次校验是否允许权限
         turnSystemPermissionBack();
      }
   }

   /**
    * 注册事件总线eventbus
    */
   protected void registerEventBus() {
      // EventBus throws when a subscriber registers twice, so the check makes repeated calls
      // harmless. The subclass still needs at least one @Subscribe method, or register throws.
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }
   }

   @Override
   protected void onDestroy() {
      // Activities that never called registerEventBus skip unregistering.
      if (EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().unregister(this);
      }
      super.onDestroy();
      // The dialogs are cancelled and their fields cleared so no dialog outlives the activity.
      if (tipDialog != null) {
         tipDialog.cancel();
         tipDialog = null;
      }

      if (loadingDialog != null) {
         loadingDialog.cancel();
         loadingDialog = null;
      }
   }

   @Override
   public void finish() {
      super.finish();
      // Sets the back transition right after finish so the closing animation plays.
      overridePendingTransition(R.anim.back_enter, R.anim.back_exit);


   }


   /***  Loading加载进度  **/
   protected void showLoading(String message) {
      // An earlier dialog is dismissed before the field is replaced, so none is left on screen.
      hideLoading();
      loadingDialog = new QMUITipDialog.Builder(this)
              .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
              .setTipWord(message)
              .create();
      loadingDialog.show();
   }

   /**
    * Same as showLoading, but built with create(false), so the back key cannot cancel it. It
    * closes through hideLoading, through a later showLoading or showLoadingC, or in onDestroy.
    */
   protected void showLoadingC(String message) {
      hideLoading();
      loadingDialog = new QMUITipDialog.Builder(this)
              .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
              .setTipWord(message)
              .create(false);
      loadingDialog.show();
   }

   /**
    * Safe before any showLoading, since the field is then null; repeated calls dismiss the same
    * dialog.
    */
   public void hideLoading() {
      if (loadingDialog != null){
         loadingDialog.dismiss();
      }

   }
   /***  Loading加载进度  **/

   /***  Tip提示框  **/
   public void showErrorTip(View view, @NonNull String message) {
      tipDialog = new QMUITipDialog.Builder(this)
              .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
              .setTipWord(message)
              .create();
      tipDialog.show();
      // The delayed callback closes this same tip, so a newer one shown meanwhile closes on its
      // own.
      QMUITipDialog tip = tipDialog;
      // The view only provides the handler for the delay: the tip shows at once and closes after
      // TIP_DURATION, which is 1000 ms.
      view.postDelayed(() -> dismissTip(tip), TIP_DURATION);
   }

   protected void showSuccessTip(View view, @NonNull String message) {
      tipDialog = new QMUITipDialog.Builder(this)
              .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
              .setTipWord(message)
              .create();
      tipDialog.show();
      QMUITipDialog tip = tipDialog;
      view.postDelayed(() -> dismissTip(tip), TIP_DURATION);
   }

   protected void showNormalTip(View view, @NonNull String message) {
      tipDialog = new QMUITipDialog.Builder(this)
              .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
              .setTipWord(message)
              .create();
      tipDialog.show();
      QMUITipDialog tip = tipDialog;
      view.postDelayed(() -> dismissTip(tip), TIP_DURATION);
   }

   protected void showNoIconTip(View view, @NonNull String message) {
      tipDialog = new QMUITipDialog.Builder(this)
              .setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING)
              .setTipWord(message)
              .create();
      tipDialog.show();
      QMUITipDialog tip = tipDialog;
      view.postDelayed(() -> dismissTip(tip), TIP_DURATION);
   }

   private void dismissTip(QMUITipDialog tip) {
      // Skips a tip that is already closed, for example one cancelled in onDestroy before the
      // delay ran out.
      if (tip.isShowing()) {
         tip.dismiss();
      }
   }
   /***  Tip提示框  **/


   /*** 存储权限检查工具 ***/
   protected boolean hasStorage() {
      // Either grant is enough here, while the camera and audio checks need
      // MANAGE_EXTERNAL_STORAGE plus their own permission.
      return XXPermissions.isGranted(mContext, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE) || XXPermissions.isGranted(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
   }


   /**
    * 用于选择要保存图片、视频和文档等文件类型 使用场景都需要
    */
   protected void goStorage(String useage, BaseFragment.AgreePermissionListener agreePermissionListener) {
      // Only explains and asks: "否" just closes the dialog, and "是" passes WRITE_EXTERNAL_STORAGE
      // to the listener, which makes the request; useage is inserted into the message.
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
      // Both grants are needed; missing either one returns false.
      return XXPermissions.isGranted(mContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
              && XXPermissions.isGranted(mContext, Manifest.permission.CAMERA);
   }

   protected void goStorageAndCamera(BaseFragment.AgreePermissionListener agreePermissionListener) {
      new QMUIDialog.MessageDialogBuilder(mContext)
              .setTitle("使用该功能需要以下权限：")
              .setMessage("相机权限：用于调取相机拍摄照片\n存储权限/照片权限说明:用于在保存拍摄照片场景中读取和写入相册和文件内容")
              .addAction("否", (dialog, index) -> {
                 dialog.dismiss();
              })
              .addAction("是", (dialog, index) -> {
                 permissions.clear();
                 // The listener gets CAMERA first and MANAGE_EXTERNAL_STORAGE second.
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

   protected void goStorageAndAudio(BaseFragment.AgreePermissionListener agreePermissionListener) {
      new QMUIDialog.MessageDialogBuilder(mContext)
              .setTitle("使用该功能需要以下权限：")
              .setMessage("相机权限：用于调取麦克风录取音频\n存储权限/照片权限说明:用于在保存录音场景中读取和写入相册和文件内容")
              .addAction("否", (dialog, index) -> {
                 dialog.dismiss();
              })
              .addAction("是", (dialog, index) -> {
                 permissions.clear();
                 // The listener gets RECORD_AUDIO, then MANAGE_EXTERNAL_STORAGE.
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
       * Called after the user agrees in a go* dialog, with the shared permissions list to request.
       */
      void yesClick(List<String> permissions);

   }

}
