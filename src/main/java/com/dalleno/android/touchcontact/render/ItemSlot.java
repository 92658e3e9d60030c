/*
 * One board entry: kind, rank, interval, text, an active byte and three info blocks. Ordering
 * compares rank only, ascending, and Collections.sort in BoardModel relies on it.
 */
package com.dalleno.android.touchcontact.render;

class ItemSlot implements Comparable {
    byte kind;
    byte rank;
    char interval;
    Info info;
    TimedInfo timedInfo;
    SubInfo subInfo;
    String text;
    static byte[] ranks = {};

    ItemSlot(byte kind) {
        this.kind = kind;

        active = 0;
        rank = ranks[kind];
        interval = AppSettings.containsText(SettingsStore.currentLanguage)==1?'\u001e':'<';
        info = new Info();
        timedInfo = null;
        subInfo = null;
        // Kinds 6 to 13 start with empty text; BoardModel reads and writes text only for these
        // kinds.
        switch(kind) {
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                text = "";
                break;
            default:
                text = null;
                break;
        }
    }

    /**
     * 0 is inactive; BoardModel marks slots active with 1.
     */
    byte active;

    @Override
    public int compareTo(Object other){
        return compareRank((ItemSlot) other);
    }

    public int compareRank(ItemSlot itemslot){
        if(itemslot.rank < rank)
            return 1;
        if(rank < itemslot.rank)
            return -1;
        else
            return 0;
    }

}
