/*
 * Shows each string item in the platform two-line list row, splitting it on a separator from
 * IntPair.xorToString into a label and a value. A passed convertView is reused; otherwise a row is
 * inflated without attaching it to the parent.
 */
package com.dalleno.android.touchcontact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalleno.android.czlibrary.model.IntPair;

final class TwoLineListAdapter extends ArrayAdapter {

    final LayoutInflater inflater;

    TwoLineListAdapter(Context context, int resource, String[] objects,
                       LayoutInflater inflater) {
        super(context, resource, objects);
        this.inflater = inflater;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;

        if (null == convertView) {
            row = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        } else {
            row = convertView;
        }

        TextView label = (TextView) row.findViewById(android.R.id.text1),
                value = (TextView) row.findViewById(android.R.id.text2);

        // The first piece goes to text1 and the second to text2, and any further pieces are
        // ignored. A single piece leaves text2 blank. The empty case arises because split drops
        // trailing empty strings, for example for an item made only of separators.
        String[] charTextArr =
                ((String) getItem(position)).split(
                        IntPair.xorToString(""));

        if (charTextArr.length > 0) {
            if (charTextArr.length > 1) {
                label.setText(charTextArr[0]);
                value.setText(charTextArr[1]);
            } else {
                label.setText(charTextArr[0]);
                value.setText("");
            }
        } else {
            label.setText("");
            value.setText("");
        }

        return row;
    }
}
