/*
 * Looks up the numeric id for the channel string resource. getValue returns null when that channel
 * name is not in the table.
 */
package he.chu.yang.entity

import he.chu.yang.App
import he.chu.yang.R

object ChannelIdConfig {

    private val values: HashMap<String, Int> = hashMapOf("huawei" to 8,
            "vivo" to 9, "xiaomi" to 11, "oppo" to 12, "tecent" to 13,
            "wandoujia" to 14, "three" to 15, "baidu" to 16, "meizu" to 17)

    @JvmStatic
    fun getValue(): Int? {
        return values[App.getContext().getString(R.string.channel)]
    }
}
