package com.dalleno.android.touchcontact;

class WallpaperSurfaceCallback implements android.view.SurfaceHolder.Callback {
		final PreviewSurfaceView owner;
		
		WallpaperSurfaceCallback(PreviewSurfaceView ownerParam) {
			this.owner = ownerParam;
		}
		
		@Override
		public void surfaceChanged(android.view.SurfaceHolder holder, int format, int width, int height) {
			
			android.graphics.Canvas canvas = null;
			canvas = holder.lockCanvas();
			
			if(canvas != null) {
				
				if (ContactStore.backgroundBitmap != null) {
					canvas.drawBitmap(ContactStore.backgroundBitmap, 0, 0, null);
				}
	
				holder.unlockCanvasAndPost(canvas);
			}
			
		}

		@Override
		public void surfaceCreated(android.view.SurfaceHolder holder) {
		}

		@Override
		public void surfaceDestroyed(android.view.SurfaceHolder holder) {
		}
	};
