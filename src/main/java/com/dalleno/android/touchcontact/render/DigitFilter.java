/*
 * InputFilter that keeps only the characters 0 to 9 and ':' from each inserted span, so "12a:3\n"
 * becomes "12:3". The built string always replaces the incoming text, so input with no allowed
 * characters is dropped.
 */
package com.dalleno.android.touchcontact.render;

import android.text.InputFilter;
import android.text.Spanned;

class DigitFilter
        implements InputFilter
{

    DigitFilter(EditContactActivity editcontactactivity)
    {
        activity = editcontactactivity;
    }

    @Override
    public CharSequence filter(CharSequence charsequence, int i, int j, Spanned spanned, int k, int l)
    {
        StringBuilder stringbuilder = new StringBuilder();
        char c;
        for(; i < j; ++i)
            if(((c = charsequence.charAt(i)) != '\t') && (c != '\r') && (c != '\n')
                    && ((c == ':') || (c == '2') || (c == '0') || (c == '8') || (c == '4') || (c == '6') || (c == '9') || (c == '1') || (c == '5') || (c == '3') || (c == '7')))
                stringbuilder.append(c);

        return stringbuilder.toString();
    }

    final EditContactActivity activity;
}
