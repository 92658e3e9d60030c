package com.dalleno.android.touchcontact.prefs

import android.content.Context
import android.content.SharedPreferences
import com.dalleno.android.touchcontact.strings.StringDecoder
import java.util.UUID

/**
 * Simple store for the InstallId
 * @param context The [android.content.Context] to use
 * @property installId The current install Id
 */
class InstallIdStore(context: Context?) : PreferenceStore<InstallIdStore>(context, StringDecoder.decode("")) {

    /**
     * A String UUID that identifies this instance of the Application as installed on an end-user's phone
     */
    lateinit var installId: String

    /**
     * Output the member properties to the given [android.content.SharedPreferences.Editor].
     * @param editor An [android.content.SharedPreferences.Editor] within which performed this class' changes should be applied.
     */
    override fun putValues(editor: SharedPreferences.Editor) {
        editor.putString(StringDecoder.decode(""), installId)
    }

    /**
     * Input the member values from the provided [android.content.SharedPreferences].
     * @param preferences [android.content.SharedPreferences] to get this [PreferenceStore]'s
     * data from
     */
    override fun getValues(preferences: SharedPreferences) {

        preferences.let {
            // Initialize the install Id
            installId = it.getString(StringDecoder.decode(""), null)
                    // Set initial install Id, if value is not set
                    ?: UUID.randomUUID().toString()
        }

        if (preferences.getString(StringDecoder.decode(""), null) == null) {
            update()
        }

    }

    /**
     * Output the fields of this store as a single String
     */
    override fun toString(): String {
        return StringBuilder().insert(0, StringDecoder.decode(""))
                .append(installId)
                .append(StringDecoder.decode(""))
                .toString()
    }


}
