/*
 * Callback interface that receives a LockHandle at each step.
 */
package com.dalleno.android.touchcontact;

interface StepListener {
  void onStep(LockHandle lock);
}
