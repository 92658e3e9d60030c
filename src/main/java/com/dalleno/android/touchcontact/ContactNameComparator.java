/*
 * Orders ItemState objects by pathKey, then displayPath, then kind. Both keys are split on NUL
 * into fields and compared position by position. First fields are compared as plain strings. Later
 * fields are compared by control-character code, then ContactStore.collator, then exact order,
 * with the matching displayPath field breaking any remaining tie. Empty keys, empty fields and
 * shorter field lists sort first, and a full tie puts kind 3 before kind 7.
 */
package com.dalleno.android.touchcontact;

import java.util.Comparator;

class ContactNameComparator implements Comparator {
    
    public ContactNameComparator() {
        
    }
    
    public int compareContacts(ItemState on1, ItemState on2) {
        int len1 = on1.pathKey.length();
        int len2 = on2.pathKey.length();
        if (len1 <= 0 || len2 <= 0) {
            if (len1 <= 0 && len2 <= 0) return 0;
            return (len1 > 0 ? 1 : -1);
        }
        // compare the first letters before the full keys
        String letter1 = on1.pathKey.substring(0, 1);
        String letter2 = on2.pathKey.substring(0, 1);
        int icmp = letter1.compareTo(letter2);
        if (icmp != 0) return icmp;
        
        String[] skFields1 = StringUtils.split(on1.pathKey, '\000');
        String[] skFields2 = StringUtils.split(on2.pathKey, '\000');
        
        icmp = skFields1[0].compareTo(skFields2[0]);
        if (icmp != 0) return icmp;
        
        // displayPath is read at every field index reached in pathKey, so it needs at least as
        // many NUL-separated fields.
        String[] skFields21 = StringUtils.split(on1.displayPath, '\000');
        String[] skFields22 = StringUtils.split(on2.displayPath, '\000');
        
        icmp = skFields21[0].compareTo(skFields22[0]);
        if (icmp != 0) return icmp;
        
        int i = 1;
        for (; skFields1.length > i; i++) {
            if (skFields2.length <= i) return 1;
            if (skFields1[i].length() <= 0 || skFields2[i].length() <= 0) {
                if (skFields1[i].length() <= 0 && skFields2[i].length() <= 0) {
                    if (on1.kind == 7 && on2.kind == 3)
                        return 1;
                    if (on1.kind == 3 && on2.kind == 7)
                        return -1;
                    return 0;
                } else if (skFields1[i].length() <= 0) {
                    return -1;
                } else if (skFields2[i].length() <= 0) {
                    return 1;
                }
            }
            char ch1 = skFields1[i].charAt(0);
            char ch2 = skFields2[i].charAt(0);
            // Markers below space are ordered by raw code before the collator is used; for example
            // '\001' against 'A' gives 1 - 65 = -64.
            if (ch1 < ' ' || ch2 < ' ') {
                icmp = ch1 - ch2;
                if (icmp != 0) return icmp;
            }
            icmp = ContactStore.collator.compare(skFields1[i], skFields2[i]);
            if (icmp != 0) return icmp;
            // The collator can call distinct strings equal, so exact compareTo, then the
            // displayPath field, settle the order.
            icmp = skFields1[i].compareTo(skFields2[i]);
            if (icmp != 0) return icmp;
            icmp = skFields21[i].compareTo(skFields22[i]);
            if (icmp != 0) return icmp;
        }
        // Equal field counts fall back to kind; otherwise on2 has more fields and on1 sorts first.
        if (skFields2.length <= i) {
            if (on1.kind == 7 && on2.kind == 3)
                return 1;
            if (on1.kind == 3 && on2.kind == 7)
                return -1;
            return 0;
        } else {
            return -1;
        }
    } 
    
    /**
     * Raw Comparator: any argument that is not an ItemState throws ClassCastException.
     */
    @Override
    public int compare(Object o1, Object o2) {
        return compareContacts((ItemState)o1, (ItemState)o2);
    }
}
