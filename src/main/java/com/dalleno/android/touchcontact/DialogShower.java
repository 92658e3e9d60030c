/*
 * Runnable that creates a new AlertDialog from the stored builder and shows it on each run;
 * Android requires this to run on a thread that may touch the UI.
 */
package com.dalleno.android.touchcontact;

import android.app.AlertDialog;

final class DialogShower implements Runnable {

  final AlertDialog.Builder builder;

  DialogShower(AlertDialog.Builder builder) {
    this.builder = builder;
  }

  @Override
  public void run() {
    AlertDialog dialog = this.builder.create();
    dialog.show();
  }
}
