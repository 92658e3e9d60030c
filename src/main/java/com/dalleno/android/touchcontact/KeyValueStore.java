/*
 * Interface in which get takes an int key and put takes only a value.
 */
package com.dalleno.android.touchcontact;

interface KeyValueStore {
  Object get(int key);
  void put(Object value);
}
