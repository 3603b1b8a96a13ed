// Stand-in for com.tencent.mmkv.MMKV (the served MMKV needs Android-only native code): a key-value store on
// SharedPreferences, written with commit() so every write is on disk before it returns.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {
    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    /** A null value removes the key. */
    fun encode(key: String, value: String?): Boolean =
        if (value == null) prefs.edit().remove(key).commit() else prefs.edit().putString(key, value).commit()

    fun decodeLong(key: String, defaultValue: Long = 0L): Long = prefs.getLong(key, defaultValue)

    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean = prefs.getBoolean(key, defaultValue)

    fun decodeInt(key: String, defaultValue: Int = 0): Int = prefs.getInt(key, defaultValue)

    fun decodeString(key: String, defaultValue: String? = null): String? = prefs.getString(key, defaultValue)

    fun removeValueForKey(key: String) {
        prefs.edit().remove(key).commit()
    }

    fun remove(key: String): MMKV {
        removeValueForKey(key)
        return this
    }

    fun clearAll() {
        prefs.edit().clear().commit()
    }

    companion object {
        private var context: Context? = null

        /** Call once (Application.onCreate) before any MMKV is opened. */
        @JvmStatic
        fun initialize(context: Context) {
            this.context = context.applicationContext ?: context
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default")

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV {
            val ctx = checkNotNull(context) { "MMKV.initialize(context) has not run" }
            return MMKV(ctx.getSharedPreferences("mmkv_$mmapID", Context.MODE_PRIVATE))
        }
    }
}
