/*
 * Click listener that ends its owning FileDialog with result -1 and an empty string on any click.
 */
package com.dalleno.android.touchcontact;

import android.view.View;

class ClickDispatcher implements View.OnClickListener {
  final FileDialog owner;

  ClickDispatcher(FileDialog dialog) {
    owner = dialog;
  }

  @Override
  public void onClick(View v) {
    owner.finishWith(-1, "");
  }
}
