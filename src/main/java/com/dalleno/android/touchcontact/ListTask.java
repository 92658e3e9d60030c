/*
 * Action callback whose load step passes its stored list to ContactIndexBuilder.applyAccounts;
 * reset and setEnabled do nothing.
 */
package com.dalleno.android.touchcontact;

import java.util.ArrayList;

final class ListTask implements ActionCallback {
  final ArrayList items;

  ListTask(ArrayList list) {
    items = list;
  }

  @Override
  public void reset() {}

  @Override
  public void setEnabled(boolean enabled) {}

  @Override
  public void load() throws Exception {
    ContactIndexBuilder.applyAccounts(items);
  }
}
