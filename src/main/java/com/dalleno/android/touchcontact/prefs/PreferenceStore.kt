package com.dalleno.android.touchcontact.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * A simplified implementation of an persistent key-value based data store.
 * Each store maintains its state in a [android.content.SharedPreferences] map with a name defined at the time of instantiation
 *
 * @property context An [android.content.Context] to use for retrieving the [android.content.SharedPreferences]
 * @property name The name of the [android.content.SharedPreferences] map that this store should use
 */
@Suppress("UNCHECKED_CAST")
abstract class PreferenceStore<T : PreferenceStore<T>>(val context: Context?, val name: String) {

    companion object {
        private val lock = Any()
    }

    private val prefs = when (name.isNotBlank()) {
        true -> context?.getSharedPreferences(name, Context.MODE_PRIVATE)
        else -> PreferenceManager.getDefaultSharedPreferences(context)
    }

    init {
        read()
    }

    /**
     * Blocking read output of the underlying [android.content.SharedPreferences]
     */
    fun read(op: T.() -> Unit = {}): T = apply {
        synchronized(lock) {
            prefs?.let {
                getValues(it)
                op(this as T)
            }
        }
    } as T

    /**
     * Blocking sync for input and output between self and the underlying [android.content.SharedPreferences]
     */
    fun write(op: T.() -> Unit = {}): T = apply {
        synchronized(lock) {
            prefs?.let {
                getValues(it)
                op(this as T)
                val edit = prefs.edit()
                putValues(edit)
                edit.apply()
            }
        }
    } as T

    /**
     * Removes all content from the underlying [android.content.SharedPreferences] store
     */
    fun clear() {
        synchronized(lock) {
            prefs?.edit()?.let {
                it.clear()
                it.apply()
            }
        }
    }

    /**
     * Blocking output of self to the underlying [android.content.SharedPreferences], without reading it first
     */
    fun update(op: T.() -> Unit = {}): T = apply {
        synchronized(lock) {
            prefs?.let {
                op(this as T)
                val edit = prefs.edit()
                putValues(edit)
                edit.apply()
            }
        }
    } as T

    /**
     * Output the member properties of the implementation to the provided [android.content.SharedPreferences.Editor].
     * @param editor An [android.content.SharedPreferences.Editor] within which performed this class' changes should be applied.
     */
    protected abstract fun putValues(editor: SharedPreferences.Editor)

    /**
     * Input the member values from the provided [android.content.SharedPreferences].
     * @param preferences [android.content.SharedPreferences] to get the values from
     */
    protected abstract fun getValues(preferences: SharedPreferences)

}
