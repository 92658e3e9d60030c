/*
 * Keeps one contact record's data and packs six boolean states into the single int flags, each
 * setter and getter touching one bit.
 */
package com.dalleno.android.touchcontact;

import java.util.ArrayList;
import java.util.List;

class ContactRecord4
{
	long timestamp;
	String name;
	String title = "";
	String subtitle = "";
	byte kind;

	ContactRecord3[] attachments = null;
	List extras = null;

	List entries = new ArrayList();

	/**
	 * Bit 0 selected, 1 favorite, 2 marked, 3 hidden, 4 pinned, 5 locked.
	 */
	private int flags;

	final void setMarked(boolean value)
	{
		// Clearing ANDs with the inverted mask, so the other bits are kept.
		flags = value ? (flags | (1 << 2)) : (flags & ~(1 << 2));
	}

	final boolean isMarked()
	{
		return (flags & (1 << 2)) != 0;
	}

	final void clearDisplayFlags()
	{
		// 0x03 << 3 is 0x18, so this clears the hidden and pinned bits together and leaves the
		// rest.
		flags &= ~(0x03 << 3);
	}

	final void setPinned(boolean value)
	{
		// Pinned and hidden bits are written and read while holding Lock.LOCK.
		synchronized (Lock.LOCK)
		{
			flags = value ? (flags | (1 << 4)) : (flags & ~(1 << 4));
		}
	}

	final boolean isPinned()
	{
		synchronized (Lock.LOCK)
		{
		    return (flags & (1 << 4)) != 0;
		}
	}

	final void setLocked(boolean value)
	{
		flags = value ? (flags | (1 << 5)) : (flags & ~(1 << 5));
	}

	final boolean isLocked()
	{
		return (flags & (1 << 5)) != 0;
	}

	final void setFavorite(boolean value)
	{
		flags = value ? (flags | (1 << 1)) : (flags & ~(1 << 1));
	}

	final boolean isFavorite()
	{
		return (flags & (1 << 1)) != 0;
	}

	final void setSelected(boolean value)
	{
		flags = value ? (flags | 1) : (flags & ~1);
	}

	final boolean isSelected()
	{
		return (flags & 1) != 0;
	}

	final void setHidden(boolean value)
	{
		synchronized (Lock.LOCK)
		{
			flags = value ? (flags | (1 << 3)) : (flags & ~(1 << 3));
		}
	}

	final boolean isHidden()
	{
		synchronized (Lock.LOCK)
		{
			return (flags & (1 << 3)) != 0;
		}
	}
}
