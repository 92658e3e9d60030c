/*
 * get(id) builds a fresh CacheEntry2 with timestamp -1 and shortB set to config.stride times id,
 * cast to short; put resets the entry instead of storing it.
 */
package com.dalleno.android.touchcontact;

final class EntryFactory implements KeyValueStore {
  
  @Override
  public CacheEntry2 get(int id) {
    CacheEntry2 e = new CacheEntry2();
    
    e.timestamp = -1;
    e.shortA = 0;
    e.shortB = (short) (ContactStore.config.stride * id);
    
    return e;
  }
  
  public void reset(CacheEntry2 entry) {
    entry.timestamp = -1;
    entry.flag = false;
  }
  
  @Override
  public void put(Object entry) {
    reset((CacheEntry2) entry);
  }
}
