/*
 * Shows short or long toasts from any thread by posting them to a handler on the main looper. One
 * shared instance is handed out through getInstance and is created the first time InnerClass is
 * touched.
 */
package cc.shinichi.library.permissions

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

class ToastUtil {
    /**
     * Toast（短）
     *
     * @param text 要显示的文字
     */
    fun showShort(context: Context, text: String?) {
        HANDLER.post {
            // The application context is used so that a queued toast keeps no reference to the
            // caller's activity.
            Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Toast（长）
     *
     * @param text 要显示的文字
     */
    fun showLong(context: Context, text: String?) {
        HANDLER.post {
            Toast.makeText(context.applicationContext, text, Toast.LENGTH_LONG).show()
        }
    }

    companion object {

        private val HANDLER = Handler(Looper.getMainLooper())

        private object InnerClass {
            private val instance = ToastUtil()

            fun getInstance(): ToastUtil {
                return instance
            }
        }

        @JvmStatic
        fun getInstance(): ToastUtil {
            return InnerClass.getInstance()
        }
    }
}
