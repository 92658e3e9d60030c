/*
 * Extends Tagged with an integer photo list and two string lists, which are appended to a Parcel
 * after Tagged's fields. The shorter constructors fill any missing keywords, remarks, caption and
 * footer with null before reaching the full one. EntryCreator unmarshals through the Parcel
 * constructor. Its reads must mirror the write order in writeToParcel: Tagged's fields first via
 * super, then photos, keywords and remarks.
 */
package com.dalleno.android.czlibrary.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The descendant of {@link Tagged} class with three additional lists.
 * Do not confuse with the {@link Product} class.
 */
@SuppressWarnings("unused")
public class Group extends Tagged {
    @SuppressWarnings("unused")
    public static final Parcelable.Creator CREATOR = new EntryCreator();
    public List<Integer> photos;

    public List<String> keywords;

    public List<String> remarks;

    public Group(int kind, int level, int priority, List photos, int rating, int order, String label) {
        // Chains with nulls, so a Group built here holds null keyword and remark lists until they
        // are assigned.
        this(kind, level, priority, photos, rating, order, label, null, null, null, null);
    }

    public Group(int kind, int level, int priority, List photos, int rating, int order, String label,
                 List keywords, List remarks) {
        this(kind, level, priority, photos, rating, order, label, keywords, remarks, null, null);
    }

    public Group(int kind, int level, int priority, List photos, int rating, int order, String label,
                 List keywords, List remarks, String caption, String footer) {
        super(kind, level, priority, rating, order, label, caption, footer);
        this.photos = photos;
        this.keywords = keywords;
        this.remarks = remarks;
    }

    public Group(Parcel in) {
        super(in);

        // Empty lists are created first because the read calls fill a list supplied to them, and
        // their order must match writeToParcel.
        this.photos = new ArrayList();
        this.keywords = new ArrayList();
        this.remarks = new ArrayList();

        in.readList(this.photos, Integer.class.getClassLoader());
        in.readStringList(this.keywords);
        in.readStringList(this.remarks);
    }

    @Override
    @SuppressWarnings({"EmptyMethod", "MethodDoesntCallSuperMethod"})
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeList(this.photos);
        out.writeStringList(this.keywords);
        out.writeStringList(this.remarks);
    }
}
