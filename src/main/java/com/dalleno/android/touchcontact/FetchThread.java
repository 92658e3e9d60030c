/*
 * Runs the loader's fetch on its own thread and reports the result to callback, handing back token
 * each time. An empty result, or one equal to a decoded marker, goes to onUrlError; any other text
 * goes to onMessage.
 */
package com.dalleno.android.touchcontact;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class FetchThread extends Thread {
  final Context context;
  final Object token;
  final ErrorCallback callback;
  final ContentLoader loader;

  FetchThread(ContentLoader loader,Context c,ErrorCallback callback,Object token) {
    this.loader =loader;
    context=c;
    this.callback=callback;
    this.token=token;
  }

  @Override
  public void run()
  {
    try {
      String result= loader.requestSender.fetch(context);

      if(result.length()==0 || result.equals(ErrorWithCode.xorString(""))) {
        callback.onUrlError(new ErrorWithCode(EventLoader.decodeText("")),token);
      }
      else {
        callback.onMessage(result,token);
      }
    }
    catch(FileNotFoundException e) {
      callback.onFileNotFound(e,token);
    }
    catch(MalformedURLException e) {
      callback.onMalformedUrl(e,token);
    }
    catch(IOException e) {
      callback.onIoError(e,token);
    }
  }
}
