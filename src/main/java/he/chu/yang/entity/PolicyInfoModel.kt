/*
 * Holds a code, a message and a PolicyInfoObjModel, each starting at an empty default.
 */
package he.chu.yang.entity

class PolicyInfoModel {

    var code = 0
    var msg = ""
    var obj: PolicyInfoObjModel = PolicyInfoObjModel()

    override fun toString(): String {
        return "PolicyInfoModel(code=$code, msg='$msg', obj=$obj)"
    }
}
