/*
 * Robolectric tests of the launcher: one clicks the Sound box twice and checks idSound turns true
 * and then false, the other clicks each button and checks which screen class the next started
 * Intent names. idSound is static and survives between tests, so the @After method clears it.
 */
package work.freezaw.Flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlashLightTest {

	@After
	public void resetSound() {
		FlashLight.idSound = false;
	}

	@Test
	public void soundBoxSetsAndClearsIdSound() {
		FlashLight activity = Robolectric.buildActivity(FlashLight.class).setup().get();
		CheckBox chkSound = (CheckBox) activity.findViewById(R.id.chkSound);

		// performClick toggles the checked state, which fires the listener set up in onCreate.
		chkSound.performClick();
		assertTrue(FlashLight.idSound);
		chkSound.performClick();
		assertFalse(FlashLight.idSound);
	}

	@Test
	public void eachButtonStartsItsScreen() {
		FlashLight activity = Robolectric.buildActivity(FlashLight.class).setup().get();
		// The two arrays are parallel: buttons[i] must start screens[i].
		int[] buttons = { R.id.button1, R.id.button3, R.id.btnHelp };
		Class<?>[] screens = { FlashFullScreen.class, LightImgFlash.class, FlashTextHelp.class };

		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			// getNextStartedActivity takes the Intent off the queue, so each pass sees only the
			// Intent from its own click.
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity()
					.getComponent().getClassName());
		}
	}

}
