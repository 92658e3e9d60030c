/*
 * Runs a save as an ActionCallback. load renames the items, inserts them under itemArray[0] in
 * DbSession.account, marks ContactStore changed, advances DbSession.state and saves the index,
 * then reports back through the caller's flags array.
 */
package com.dalleno.android.touchcontact;

import java.util.List;

final class SaveTask implements ActionCallback {
  
  final List items;
  
  final ItemState[] itemArray;
  
  final CommandType mode;
  
  final boolean[] flags;
  
  SaveTask(List items, ItemState[] itemArray, CommandType mode, boolean[] flags) {
    this.items = items;
    this.itemArray = itemArray;
    this.mode = mode;
    this.flags = flags;
  }
  
  @Override
  public void load() throws Exception {
    byte result = ContactIndexBuilder.renameAll(items, DbSession.account);
    
    // A renameAll result of 1 ends the load before anything is inserted or flagged.
    if (result != 0 && result == 1) return;
    
    if (itemArray[0] != null && itemArray[0].type == 4 && ContactStore.isTitled(itemArray[0])) {
      ContactIndexBuilder.insertChildren(itemArray[0], DbSession.account, itemArray[0].title, items);
    } else {
      ContactIndexBuilder.insertChildren(itemArray[0], DbSession.account, DbSession.defaultName, items);
    }
    
    ContactStore.changed = true;
    
    DbSession.state = ContactStore.nextState(DbSession.state);
    
    ContactIndexBuilder.saveIndex();
    
    // flags needs at least two slots: slot 0 is true only for CommandType.SAVE, and slot 1 marks
    // that load got this far.
    if (mode == CommandType.SAVE) {
      flags[0] = true;
    } else {
      flags[0] = false;
    }
    
    flags[1] = true;
  }
  
  @Override
  public void reset() {
    // nothing to reset
  }
  
  @Override
  public void setEnabled(boolean value) {
    // nothing to enable or disable
  }
}
