/*
 * Binds to the licensing service and sends license check requests, each built from a random nonce,
 * the package name and the version code. sendRequest either starts a bind and queues the request,
 * leaving onServiceConnected to drain the queue, or queues and drains at once when already bound.
 * processQueue passes each request to checkLicense with a LicenseCallback and records it in
 * activeRequests. onRequestFinished removes a request and, once none remain, has ErrorHandler2
 * shut the current checker down, which unbinds and stops the handler thread. Bind failures go to
 * ErrorHandler2.report with reset set.
 */
package com.dalleno.android.touchcontact;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Base64;

import com.android.vending.licensing.ILicensingService;
import com.dalleno.android.czlibrary.resolver.Duration;
import com.dalleno.android.czlibrary.background.tasks.TaskRunner;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

public class LicenseChecker implements ServiceConnection {
  private static final SecureRandom random = new SecureRandom();
  private ILicensingService licensingService;
  private final Context context;
  private final String packageName;
  private final String versionCode;
  /**
   * Requests already handed to the service and not yet finished; when it becomes empty,
   * onRequestFinished triggers shutdown.
   */
  final Set activeRequests = new HashSet();
  /**
   * Requests waiting for a bound service, drained in arrival order by processQueue.
   */
  private final Queue requestQueue = new LinkedList();
  /**
   * Runs on the thread started in the constructor and is set to null by shutdown.
   */
  Handler handler;
  /**
   * Passed to reportCode when checkLicense throws, which makes ErrorHandler2 schedule its refresh
   * after 1 ms.
   */
  private static final int UNLIMITED = Integer.MAX_VALUE;
  private static final int ERROR_CODE = 257;
  private static final int TIMEOUT = 30000;

  /**
   * Each instance starts its own HandlerThread, which only shutdown stops by quitting its looper.
   */
  public LicenseChecker(Context context) {
    super();
    this.context = context;
    this.packageName = context.getPackageName();
    this.versionCode = getVersionCode(context, packageName);
    final HandlerThread handlerThread = new HandlerThread("");

    handlerThread.start();
    handler = new Handler(handlerThread.getLooper());
  }

  /**
   * Returns an empty string when the package cannot be found, so the request is still built.
   */
  private static String getVersionCode(Context context, String packageName) {
    try {
      return String.valueOf(context.getPackageManager().getPackageInfo(packageName, 0).versionCode);
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }

  /**
   * Called from the synchronized sendRequest and onServiceConnected; a request whose checkLicense
   * call throws is reported and not added to activeRequests.
   */
  void processQueue() {
    LabelEntry request;
    while ((request = (LabelEntry) requestQueue.poll()) != null) {
      try {
        licensingService.checkLicense(request.kind, request.label, new LicenseCallback(this, request));
        activeRequests.add(request);
      } catch (Exception e) {
        ErrorHandler2.reportCode(UNLIMITED);
      }
    }
  }

  int nextNonce() {
    return random.nextInt();
  }

  /**
   * Unbinds first and then quits the looper; a second call finds handler null and returns after
   * the unbind.
   */
  public void shutdown() {
    unbind();
    Handler h = handler;
    if (h == null) {
      return;
    }
    h.getLooper().quit();
    handler = null;
  }

  void onRequestFinished(LabelEntry request) {
    activeRequests.remove(request);
    if (activeRequests.isEmpty()) {
      ErrorHandler2.shutdownCurrent();
    }
  }

  /**
   * Every call builds a new request with a fresh nonce, even while an earlier one is still queued
   * or active.
   */
  synchronized void sendRequest() {
    LabelEntry request = new LabelEntry(nextNonce(), packageName, versionCode);
    if (licensingService == null) {
      try {
        // The service action is stored Base64 encoded.
        String intentAction = new String(Base64.decode(TaskRunner.decode(""), 0));
        final Intent serviceIntent = new Intent(intentAction);

        serviceIntent.setPackage(Duration.decryptString(""));
        // On a successful bind the request only waits in the queue; onServiceConnected sends it
        // once the binder arrives.
        if (context.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE)) {
          requestQueue.offer(request);
        } else {
          ErrorHandler2.report(NativeBridge.i(TouchContactService.service, ERROR_CODE, versionCode, null, null), true);
        }
      } catch (Exception e) {
        ErrorHandler2.report(NativeBridge.i(TouchContactService.service, ERROR_CODE, versionCode, null, null), true);
      }
    } else {
      requestQueue.offer(request);
      processQueue();
    }
  }

  /**
   * An IllegalArgumentException from unbindService is ignored, and the reference is cleared either
   * way, so later calls skip the unbind.
   */
  void unbind() {
    if (licensingService != null) {
      try {
        context.unbindService(this);
      } catch (IllegalArgumentException e) {
        // Already unbound.
      }
      licensingService = null;
    }
  }

  @Override
  public synchronized void onServiceConnected(ComponentName name, IBinder service) {
    licensingService = ILicensingService.Stub.asInterface(service);
    processQueue();
  }

  @Override
  public synchronized void onServiceDisconnected(ComponentName name) {
    licensingService = null;
  }
}
