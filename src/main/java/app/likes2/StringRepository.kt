/*
 * Texts exposed as LiveData, so callers observe them instead of reading resources directly.
 */
package app.likes2

import androidx.lifecycle.LiveData

/**
 * The app's texts by resource id, formatted with the given arguments.
 */
interface StringRepository {
    fun getString(resId: Int, vararg formatArgs: Any): LiveData<String>

    fun getPluralString(resId: Int, quantity: Int, vararg formatArgs: Any): LiveData<String>
}
