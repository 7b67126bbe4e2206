/*
 * Flashes a TextView's text color. A background thread sleeps 150 ms per step and posts a change
 * to the UI thread that cycles white to blue to red and back, and a looping asset sound starts
 * when FlashLight.idSound is set. onCreate wires the ads, the view and the sound. onDestroy
 * interrupts the thread, which ends its loop, then shows the cached interstitial.
 */
package work.freezaw.Flashlight;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

public class FlashTextHelp extends Activity {
	final Activity activity = this;

	private TextView txtFlash;

	private MediaPlayer player;
	private Thread mTimer;
	private String RunColor;
	private String FileName;

	private AdView adView;
	/* Your ad unit id. Replace with your actual ad unit id. */
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_help_flash);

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
		txtFlash = (TextView) findViewById(R.id.imgLight);
		RunColor = "White";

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
						// Starting from "White", the text turns blue at 150 ms, red at 300 ms and
						// white again at 450 ms, then the cycle repeats.
						Thread.sleep(150);
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (RunColor.equals("Red")) {
									txtFlash.setTextColor(Color.WHITE);
									RunColor = "White";
								} else if (RunColor.equals("White")) {
									txtFlash.setTextColor(Color.BLUE);
									RunColor = "Blue";
								} else if (RunColor.equals("Blue")) {
									txtFlash.setTextColor(Color.RED);
									RunColor = "Red";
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

			// openFd gives a descriptor into the packaged asset, so setDataSource needs its start
			// offset and length. The descriptor can be closed once that call returns.
			AssetFileDescriptor afd = getAssets().openFd(FileName);
			player = new MediaPlayer();

			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
			afd.close();
			// Looping keeps the sound playing until onStop releases it. prepare is synchronous, so
			// start follows once the file is ready. Any failure is swallowed and the screen stays
			// silent.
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

			AdBuddiz.showAd(activity);
			AdBuddiz.onDestroy();

		} catch (Exception ex) {

		}
	}

}
