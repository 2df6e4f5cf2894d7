/*
 * Holds policy fields as mutable strings plus an integer id, all starting empty or zero.
 */
package he.chu.yang.entity

class PolicyInfoObjModel {

    var id= 0
    var privUid = ""
    var privContent = ""
    var channelId = ""
    var channelName = ""
    var channelType = ""
    var createDate = ""

    var pageUrl = ""

    /**
     * Only pageUrl is printed, so logged output leaves out the other fields.
     */
    override fun toString(): String {
        return "PolicyInfoObjModel(pageUrl='$pageUrl')"
    }
}
