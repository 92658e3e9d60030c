/*
 * Holds a BackgroundWorker reference and three byte constants with the values 0, 1 and 10.
 */
package com.dalleno.android.touchcontact;

final class WorkerHolder {
 final BackgroundWorker holder;
 static final byte CODE_ONE = 1;
 static final byte CODE_TEN = 10;
 static final byte CODE_ZERO = 0;

 WorkerHolder(BackgroundWorker worker) {
  super();
  holder = worker;
 }
}
