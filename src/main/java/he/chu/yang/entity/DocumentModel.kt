/*
 * Stores a document's title, path and type through LitePal. The defaulted constructor arguments
 * only seed the properties.
 */
package he.chu.yang.entity

import org.litepal.crud.LitePalSupport

class DocumentModel(title: String = "", path: String = "", type: Int = 0) : LitePalSupport() {
    var title = ""
    var path = ""
    var type = 0

    init {
        this.title = title
        this.path = path
        this.type = type
    }
}
