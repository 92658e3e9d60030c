/*
 * Extends Item with four integer counters, a note string and a string tag list, which are appended
 * to a Parcel after Item's fields. Three shorter constructors lead to the full one, defaulting the
 * note to null and visibility to false. ProductCreator unmarshals through the Parcel constructor,
 * whose reads must follow the write order in writeToParcel exactly. Bundle2 builds on this layout
 * by appending its own lists after the tags.
 */
package com.dalleno.android.czlibrary.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The descendant of {@link Item} class with additional numeric fields, a note and tags.
 */
@SuppressWarnings("unused")
public class Product extends Item {
    @SuppressWarnings("unused")
    public final static Parcelable.Creator CREATOR = new ProductCreator();
    public int count;

    public int score;

    public int total;

    public int limit;

    public String note;

    /**
     * The field is final, so it is bound once: constructors store the list reference they receive,
     * and unparceling always binds a new ArrayList.
     */
    public final List<String> tags;

    public Product(int kind, int level, int priority, int count, int score, int total,
                   int limit, String label, String note, List tags, boolean isVisible) {
        super(kind, level, priority, label, isVisible);
        this.count = count;
        this.score = score;
        this.total = total;
        this.limit = limit;
        this.note = note;
        this.tags = tags;
    }

    public Product(int kind, int level, int priority, int count, int score, int total,
                   int limit, String label, String note, List tags) {
        this(kind, level, priority, count, score, total, limit, label, note, tags, false);
    }

    public Product(int kind, int level, int priority, int count, int score, int total,
                   int limit, String label, List tags) {
        // For example, arguments (1, 2, 3, 4, 5, 6, 7, "x", tags) get a null note here and then
        // false visibility in the full constructor.
        this(kind, level, priority, count, score, total, limit, label, null, tags);
    }

    public Product(int kind, int level, int priority, int count, int score, int total,
                   int limit, String label, List tags, boolean isVisible) {
        this(kind, level, priority, count, score, total, limit, label, null, tags, isVisible);
    }

    public Product(Parcel in) {
        super(in);
        this.count = in.readInt();
        this.score = in.readInt();
        this.total = in.readInt();
        this.limit = in.readInt();
        this.note = in.readString();
        // The list is created here because the field is final and readStringList fills a list that
        // is handed to it.
        this.tags = new ArrayList<>();
        in.readStringList(this.tags);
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
        out.writeInt(this.count);
        out.writeInt(this.score);
        out.writeInt(this.total);
        out.writeInt(this.limit);
        out.writeString(this.note);
        out.writeStringList(this.tags);
    }
}
