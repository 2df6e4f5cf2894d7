/*
 * Posts short or long toasts to the main looper, so callers may be on any thread. All callers
 * share one instance, which getInstance takes from a holder object that is initialised on first
 * use.
 */
package com.melrivel.pickmedialib.permissions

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
            // The toast is built inside the posted block, on the main thread, from the application
            // context rather than the caller's context.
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
