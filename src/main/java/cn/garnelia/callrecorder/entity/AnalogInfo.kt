/*
 * Holds a name, content and phone as nullable strings behind explicit getters and setters.
 */
package cn.garnelia.callrecorder.entity

/**
 * Mutable holder with no validation: every value starts as null, and each setter accepts null and
 * overwrites the previous value.
 */
class AnalogInfo {
    private var name: String? = null
    private var content: String? = null
    private var phone: String? = null

    fun getName(): String? {
        return name
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun getContent(): String? {
        return content
    }

    fun setContent(content: String?) {
        this.content = content
    }

    fun getPhone(): String? {
        return phone
    }

    fun setPhone(phone: String?) {
        this.phone = phone
    }
}
