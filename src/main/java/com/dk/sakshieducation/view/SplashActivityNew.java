/*
 * Alternate splash screen that waits 3.5 seconds on a background thread, then opens
 * WebViewActivity without a transition animation and finishes itself.
 */
package com.dk.sakshieducation.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;

public class SplashActivityNew extends Activity {
	Intent intent;
	Thread	splashTread;


	/**
	 * Requests a 32-bit RGBA window format once the window is attached.
	 */
	@Override 
    public void onAttachedToWindow() { 
        super.onAttachedToWindow(); 
        Window window = getWindow(); 
        window.setFormat(PixelFormat.RGBA_8888); 
        
	} 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_splash);
		StartAnimations();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Interrupting wakes the sleep loop; the exception is ignored and only the finally block
		// runs, so WebViewActivity is not started.
		splashTread.interrupt();
	}

	private void StartAnimations() {

		
		 splashTread = new Thread() {
	            @SuppressWarnings("static-access")
				@Override
	            public void run() {
	                try {
	                    int waited = 0;
	                    // 35 sleeps of 100 ms reach 3500 ms.
	                    while( waited < 3500) {
	                        sleep(100);
	                        waited += 100;
	                    }
                         Intent intent = new Intent(SplashActivityNew.this,
                                WebViewActivity.class);
                         intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                         startActivity(intent);
	                    SplashActivityNew.this.finish();
	                } catch(InterruptedException e) {
	                	
	                    // do nothing
	                } finally {
	                    // Runs on both the normal and the interrupted path, so the splash always
	                    // closes.
	                    SplashActivityNew.this.finish();
	                }
	                
	            }
	        };
	        splashTread.start();
	}

}
