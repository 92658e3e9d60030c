/*
 * Extends the Product parcel model with an integer image list and two string lists, which travel
 * in a Parcel after Product's own fields. The convenience constructors all lead to the full one,
 * which receives null for any missing lists or notes and false for visibility. BundleCreator
 * unmarshals through the Parcel constructor. That constructor must read the three lists in exactly
 * the order writeToParcel writes them, and only after super has consumed Product's fields.
 */
package com.dalleno.android.czlibrary.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The descendant of {@link Product} class with three additional lists.
 */
@SuppressWarnings("unused")
public class Bundle2 extends Product {
    @SuppressWarnings("unused")
    public static final Parcelable.Creator CREATOR = new BundleCreator();
    public List<Integer> images;

    public List<String> labels;

    public List<String> comments;

    /**
     * The argument order differs from Product's: images comes fourth, desc becomes Product's label
     * and notes becomes its note.
     */
    public Bundle2(int kind, int level, int priority, List images, int count, int score, int total,
                   int limit, String desc, List labels, List comments, String notes, List tags,
                   boolean isVisible) {
        super(kind, level, priority, count, score, total, limit, desc, notes, tags, isVisible);
        this.images = images;
        this.labels = labels;
        this.comments = comments;
    }

    public Bundle2(int kind, int level, int priority, List images, int count, int score, int total,
                   int limit, String desc, List labels, List comments, String notes, List tags) {
        this(kind, level, priority, images, count, score, total, limit, desc, labels, comments,
                notes, tags, false);
    }

    public Bundle2(int kind, int level, int priority, List images, int count, int score, int total,
                   int limit, String desc, List tags) {
        // For example, this form passes null for labels, comments and notes, and the 13-argument
        // form then adds false for visibility.
        this(kind, level, priority, images, count, score, total, limit, desc, null, null, null, tags);
    }

    public Bundle2(int kind, int level, int priority, List images, int count, int score, int total,
                   int limit, String desc, List tags, boolean isVisible) {
        this(kind, level, priority, images, count, score, total, limit, desc, null, null, null,
                tags, isVisible);
    }

    public Bundle2(Parcel in) {
        super(in);
        // Fresh lists are created first because readList and readStringList fill the list they are
        // given.
        this.images = new ArrayList();
        this.labels = new ArrayList();
        this.comments = new ArrayList();

        in.readList(this.images, Integer.class.getClassLoader());
        in.readStringList(this.labels);
        in.readStringList(this.comments);
    }

    @Override
    @SuppressWarnings({"EmptyMethod", "MethodDoesntCallSuperMethod"})
    public int describeContents() {
        return 0;
    }

    /**
     * Services Parcelable marshalling.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        out.writeList(this.images);

        out.writeStringList(this.labels);
        out.writeStringList(this.comments);
    }
}
