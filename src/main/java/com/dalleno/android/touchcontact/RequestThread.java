package com.dalleno.android.touchcontact;

class RequestThread extends Thread { 
			final ContentLoader sender;
			final String requestUrl;
			final android.os.Bundle params;
			final String encoding;
			final ErrorCallback callback;
			final Object token;
		
			RequestThread(ContentLoader sender, String requestUrl, android.os.Bundle params, String encoding, ErrorCallback callback, Object token) {
				super();
				this.sender = sender;
				this.requestUrl = requestUrl;
				this.params = params;
				this.encoding = encoding;
				this.callback = callback;
				this.token = token;
			}
			
			@Override
			public void run() {
				
				try {
					String response = this.sender.requestSender.sendRequest(this.requestUrl, this.params, encoding);
					this.callback.onMessage(response, token);
				} catch (java.io.FileNotFoundException exception) {
					this.callback.onFileNotFound(exception, token);
				} catch (java.net.MalformedURLException exception) {
					this.callback.onMalformedUrl(exception, token);
				} catch (java.io.IOException exception) {
					this.callback.onIoError(exception, token);
				} catch (Exception exception) {
					this.callback.onException(exception, token);
				}
			
			}
			
		};
