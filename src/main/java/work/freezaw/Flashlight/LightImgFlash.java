/*
 * Alternates two ImageViews between the light and dark drawables. A background thread sleeps 200
 * ms and posts a step to the UI thread that swaps which view shows which image, toggling RunColor
 * between 0 and 1. A looping asset sound starts when FlashLight.idSound is set. onCreate finds
 * both views before starting the thread, and onDestroy interrupts the thread and shows the cached
 * interstitial.
 */
package work.freezaw.Flashlight;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

public class LightImgFlash extends Activity {
	final Activity activity = this;

	private ImageView imgLight;
	private ImageView imgDark;

	private MediaPlayer player;
	private Thread mTimer;
	/**
	 * Swap state: 0 means the next tick puts light on imgLight and dark on imgDark, and 1 means
	 * the reverse. Any other value stops the swapping.
	 */
	private int RunColor;
	private String FileName;

	private AdView adView;
	/* Your ad unit id. Replace with your actual ad unit id. */
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.light_img_flash);

		// -----------------------------------
		// ///////// Create the adView //////////
		// -----------------------------------
		try {
			// Create the adView
			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(AD_UNIT_ID);

			LinearLayout layout = (LinearLayout) findViewById(R.id.GoogleLinearLayout);
			layout.addView(adView);

			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();

			adView.loadAd(adRequest);

		} catch (Exception e) {
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		}

		// For Interstitial Ad
		AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
		AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
		AdBuddiz.cacheAds(activity);

		// //////Screen show flash////////////////
		imgLight = (ImageView) findViewById(R.id.imgLight);
		imgDark = (ImageView) findViewById(R.id.imgDark);
		RunColor = 0;
		
		GoOnTime();

		// Flash sound
		if (FlashLight.idSound == true) { // On sound
			PlayNow();
		}

	}

	private void GoOnTime() {
		mTimer = new Thread(new Runnable() {

			public void run() {
				while (!Thread.interrupted()) {
					try {
						Thread.sleep(200);
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// From 0, the tick at 200 ms sets imgLight to light and imgDark to
								// dark, and the tick at 400 ms reverses them. Each view changes
								// image every 200 ms, and a full round takes 400 ms.
								if (RunColor == 0) {

									// Drawables are looked up by name on every tick; the names
									// match the light and dark entries listed in R.drawable.
									int resID = getResources().getIdentifier(
											"light", "drawable",
											getPackageName());
									imgLight.setImageResource(resID);
									int ResIdDark = getResources()
											.getIdentifier("dark", "drawable",
													getPackageName());
									imgDark.setImageResource(ResIdDark);

									RunColor = 1;
								} else if (RunColor == 1) {
									int resID = getResources().getIdentifier(
											"dark", "drawable",
											getPackageName());
									imgLight.setImageResource(resID);
									int ResIdDark = getResources()
											.getIdentifier("light", "drawable",
													getPackageName());
									imgDark.setImageResource(ResIdDark);

									RunColor = 0;
								}

							}
						});
					} catch (InterruptedException e) {
						// onDestroy interrupts the sleep: set the flag again so the loop ends.
						Thread.currentThread().interrupt();
					}
				}
			}
		});

		mTimer.start();
	}

	private void PlayNow() {
		try {

			FileName = "sound.mp3";

			AssetFileDescriptor afd = getAssets().openFd(FileName);
			player = new MediaPlayer();

			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
			afd.close();
			player.setLooping(true);
			player.prepare();
			player.start();
		} catch (Exception ex) {

		}
		// //End Play/////////////////////////

	}

	@Override
	protected void onStop() {
		try {

			// If PlayNow never created a player, release throws on null and the empty catch
			// absorbs it, so super.onStop is still reached.
			player.release();
			player = null;

		} catch (Exception ex) {

		}

		super.onStop();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mTimer.interrupt();
		try {

			// The interstitial cached in onCreate is shown as this screen closes, then the SDK is
			// torn down. Errors from either call are ignored.
			AdBuddiz.showAd(activity);
			AdBuddiz.onDestroy();

		} catch (Exception ex) {

		}
	}

}
