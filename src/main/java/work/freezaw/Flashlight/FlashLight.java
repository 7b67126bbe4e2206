/*
 * Sets up the launcher screen, where the Sound check box mirrors the static idSound flag and three
 * buttons each start one screen through StartOnClick with an explicit Intent. idSound is static,
 * so its value outlives this activity and is seen again when the launcher is re-created.
 */
package work.freezaw.Flashlight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Launcher: the Sound box sets idSound, which each flash screen reads, and a button starts each
 * screen.
 */
public class FlashLight extends Activity {
	/**
	 * Static and unset by default, so it starts false and is shared by every instance in the
	 * process.
	 */
	public static boolean idSound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		CheckBox chkSound = (CheckBox) findViewById(R.id.chkSound);
		// Set before the listener is attached, so restoring the saved value fires no callback.
		chkSound.setChecked(idSound);
		chkSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				idSound = isChecked;
			}
		});

		StartOnClick(R.id.button1, FlashFullScreen.class);
		StartOnClick(R.id.button3, LightImgFlash.class);
		StartOnClick(R.id.btnHelp, FlashTextHelp.class);
	}

	/**
	 * screen is final so the anonymous listener can capture it.
	 */
	private void StartOnClick(int buttonId, final Class<? extends Activity> screen) {
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// FlashLight.this is needed because plain this is the click listener here.
				startActivity(new Intent(FlashLight.this, screen));
			}
		});
	}

}
