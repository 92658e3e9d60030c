package com.dalleno.android.touchcontact;

// A node of ObjectPool's doubly linked list: the pooled value and the key it is held under.
final class ListNode {
    ListNode next;
    ListNode previous;
    Object value;
    long key;
}
