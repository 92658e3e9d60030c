/*
 * Keeps a fixed set of value objects, taken from a KeyValueStore, each bound to a long key. They
 * sit in a doubly linked list ordered from least recently used at head to most recently used at
 * tail, with the unbound nodes past the tail. acquire returns the value bound to a key, binding a
 * free node or recycling the least recently used one when none is free; get only looks up. evict
 * returns one node to the free side, and resetAll frees them all. Every method synchronizes on one
 * static lock shared by all pools.
 */
package com.dalleno.android.touchcontact;

class ObjectPool {

  private static final Object LOCK = new Object();
  /**
   * Number of free, unbound nodes, from capacity down to 0.
   */
  private int count;
  private KeyValueStore loader;
  private ListNode[] entries;
  /**
   * From tail, next leads toward head, and tail.previous is the first free node; tail is null when
   * no node is bound.
   */
  private ListNode head;
  private ListNode tail;
  /**
   * Node total, fixed at construction; it also caps the length of lookups.
   */
  private int capacity;

  /**
   * Requires count of at least 1, because the code after the loop uses the last node created.
   */
  ObjectPool(int count, KeyValueStore loader) {
    synchronized (LOCK) {
      this.count = count;
      this.capacity = count;
      this.entries = new ListNode[count];
      this.loader = loader;
      ListNode last = null;
      int i = 0;

      while (i < count) {
        ListNode node = new ListNode();
        this.entries[i] = node;
        node.value = loader.get(i);

        if (last == null) {
          node.next = null;
        } else {
          // Node i links next to node i-1 and previous to node i+1. So entries[0] is head, and
          // following previous walks the array in order; with three nodes that is 0, 1, 2.
          node.next = last;
          last.previous = node;
        }

        ++i;
        last = node;
      }

      last.previous = null;
      this.head = this.entries[0];
      this.tail = null;
    }
  }

  int getCount() {
    synchronized (LOCK) {
      return this.count;
    }
  }

  /**
   * Scans bound nodes from tail toward head, at most capacity steps. With promote, a found node is
   * unlinked and relinked as the new tail, ahead of the free chain, so it becomes the most
   * recently used. When that node was head, head moves to its previous neighbour.
   */
  ListNode findEntry(long key, boolean promote) {
    synchronized (LOCK) {
      ListNode node = this.tail;
      int steps = 0;

      while (node != null) {
        if (steps >= this.capacity) {
          return null;
        }

        if (node.key == key) {
          if (promote && this.tail != node) {
            if (node == this.head) {
              this.head = this.head.previous;
              this.head.next = null;
            } else {
              node.next.previous = node.previous;
              node.previous.next = node.next;
            }
            // The moved node is inserted between the first free node and the old tail.
            if (this.tail.previous != null) {
              this.tail.previous.next = node;
            }
            node.previous = this.tail.previous;
            node.next = this.tail;
            this.tail.previous = node;
            this.tail = node;
          }

          return node;
        }

        node = node.next;
        ++steps;
      }

      return null;
    }
  }

  /**
   * Looks up without changing the order.
   */
  Object get(long key) {
    return this.getValue(key, false);
  }

  Object getValue(long key, boolean promote) {
    synchronized (LOCK) {
      ListNode node = this.findEntry(key, promote);

      if (node == null) {
        return null;
      }

      return node.value;
    }
  }

  /**
   * Unlike resetAll, it also unlinks every node and drops the array, leaving head, tail and
   * entries null.
   */
  void releaseAll() {
    synchronized (LOCK) {
      int i = 0;

      while (i < this.capacity) {
        ListNode node = this.entries[i];
        this.loader.put(node.value);
        node.value = null;
        node.previous = null;
        node.next = null;
        node.key = -1L;
        this.entries[i] = null;
        ++i;
      }

      this.count = this.capacity;
      this.head = null;
      this.tail = null;
      this.entries = null;
    }
  }

  void evict(long key) {
    synchronized (LOCK) {
      ListNode node = this.findEntry(key, false);

      if (node == null) {
        return;
      }

      // The value goes back to the loader, but the node keeps the same object for its next
      // binding.
      this.loader.put(node.value);

      // Evicting the tail moves tail one step toward head and leaves the node as the first free
      // node; when it was the only bound node, tail becomes null.
      if (this.tail == node) {
        this.tail = this.tail.next;
      } else {
        // Any other node is unlinked and placed right after tail as the first free node.
        if (node == this.head) {
          this.head = this.head.previous;
          this.head.next = null;
        } else {
          node.next.previous = node.previous;
          node.previous.next = node.next;
        }
        if (this.tail.previous != null) {
          this.tail.previous.next = node;
        }
        node.previous = this.tail.previous;
        node.next = this.tail;
        this.tail.previous = node;
      }

      node.key = -1L;
      ++this.count;
    }
  }

  int getCapacity() {
    synchronized (LOCK) {
      return this.capacity;
    }
  }

  /**
   * A hit returns the bound value and promotes it. A miss binds a node and returns that node's
   * existing value object, not one loaded for key.
   */
  Object acquire(long key) {
    synchronized (LOCK) {
      Object cached = this.getValue(key, true);

      if (cached != null) {
        return cached;
      }

      // When nothing is bound yet, the head node becomes the first bound one.
      if (this.tail == null) {
        this.tail = this.head;
        --this.count;
      } else if (this.tail.previous == null) {
        // pool exhausted: recycle the node at the head
        this.loader.put(this.head.value);
        // The old head moves after the tail and becomes the new tail, its previous neighbour
        // becomes head, and count stays 0.
        this.tail.previous = this.head;
        this.head.next = this.tail;
        this.tail = this.head;
        this.head = this.head.previous;
        this.tail.previous = null;
        this.head.next = null;
      } else {
        // Otherwise the first free node after tail is taken.
        this.tail = this.tail.previous;
        --this.count;
      }

      this.tail.key = key;
      return this.tail.value;
    }
  }

  /**
   * Returns every value to the loader and unbinds every node while keeping the links, so the pool
   * starts empty again with all nodes free.
   */
  void resetAll() {
    synchronized (LOCK) {
      int i = 0;

      while (i < this.capacity) {
        ListNode node = this.entries[i];
        this.loader.put(node.value);
        ++i;
        node.key = -1L;
      }

      this.count = this.capacity;
      this.tail = null;
    }
  }
}
