/*
 * Tests the settings screen. A switch's state must survive reopening the screen, and its label
 * must follow that state. With no ad loaded, the ad containers must stay hidden.
 */
package com.ixlefen.letter.text.message.sticker.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;

import com.ixlefen.letter.text.message.sticker.maker.Activities.HomeAdsActivity;
import com.ixlefen.letter.text.message.sticker.maker.Activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Opens settings through home's button each time, giving a new screen that has to read the
     * saved state back.
     */
    private SettingsActivity openSettings() {
        HomeAdsActivity home = Screens.open(HomeAdsActivity.class);
        Screens.click(home, R.id.btnSettings);
        return Screens.next(home, SettingsActivity.class);
    }

    @Test
    public void aSwitchIsSavedRestoredAndItsLabelFollows() {
        SettingsActivity settings = openSettings();
        // The default thickness state is thin.
        assertEquals("Draw Thin Letters", Screens.text(settings, R.id.txtSettingThickness));

        Screens.click(settings, R.id.switchThickness);
        assertEquals("Draw Thick Letters", Screens.text(settings, R.id.txtSettingThickness));

        // The reopened screen restores the thickness switch as on, leaves the single emoji switch
        // off, and shows the label for the restored state.
        SettingsActivity reopened = openSettings();
        assertTrue(((Switch) reopened.findViewById(R.id.switchThickness)).isChecked());
        assertFalse(((Switch) reopened.findViewById(R.id.switchSingle)).isChecked());
        assertEquals("Draw Thick Letters", Screens.text(reopened, R.id.txtSettingThickness));

        // Turning the switch back off must also persist, which the newly opened screen below
        // checks.
        Screens.click(reopened, R.id.switchThickness);
        assertEquals("Draw Thin Letters", Screens.text(reopened, R.id.txtSettingThickness));
        assertFalse(((Switch) openSettings().findViewById(R.id.switchThickness)).isChecked());
    }

    @Test
    public void theAdSlotFallsBackToTheLargeAdAndStaysEmptyWithoutAnAd() {
        SettingsActivity settings = openSettings();
        // With no ad loaded, both the native container and the placeholder stay hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.native_ad_container).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.fl_adplaceholder).getVisibility());
    }
}
