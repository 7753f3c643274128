/*
 * Tests the stylish text menu opened from home. openMenu and openFromMenu are also used by other
 * test classes to reach their screens through the same path a user takes. Each menu button must
 * open its screen and then be disabled, Back must close the menu, and no screen may show the promo
 * button while no ad is loaded.
 */
package com.ixlefen.letter.text.message.sticker.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ixlefen.letter.text.message.sticker.maker.Activities.BigTextActivity;
import com.ixlefen.letter.text.message.sticker.maker.Activities.DecorationsActivity;
import com.ixlefen.letter.text.message.sticker.maker.Activities.EmojiTextActivity;
import com.ixlefen.letter.text.message.sticker.maker.Activities.HomeAdsActivity;
import com.ixlefen.letter.text.message.sticker.maker.Activities.LettersActivity;
import com.ixlefen.letter.text.message.sticker.maker.Activities.RandomTextActivity;
import com.ixlefen.letter.text.message.sticker.maker.Activities.RepeatedTextActivity;
import com.ixlefen.letter.text.message.sticker.maker.Activities.SettingsActivity;
import com.ixlefen.letter.text.message.sticker.maker.Activities.ShareImageAndTextActivity;
import com.ixlefen.letter.text.message.sticker.maker.Activities.StylishTextActivity;
import com.ixlefen.letter.text.message.sticker.maker.Activities.SymbolsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StylishTextTest {

    static StylishTextActivity openMenu() {
        HomeAdsActivity home = Screens.open(HomeAdsActivity.class);
        Screens.click(home, R.id.btnStylishText);
        return Screens.next(home, StylishTextActivity.class);
    }

    /**
     * Opens a new menu on each call, then clicks the button and returns the screen it started,
     * checked against the expected class.
     */
    static <T extends Activity> T openFromMenu(int button, Class<T> screen) {
        StylishTextActivity menu = openMenu();
        Screens.click(menu, button);
        return Screens.next(menu, screen);
    }

    @Test
    public void eachButtonOpensItsScreenAndBackCloses() {
        StylishTextActivity menu = openMenu();
        // The two lists are parallel: the button at index i must open the screen at index i.
        int[] buttons = {R.id.btnBigText, R.id.btnEmojiText, R.id.btnDecoration, R.id.btnLetters,
                R.id.btnRandomText, R.id.btnRepetedText, R.id.btnSymbols};
        List<Class<? extends Activity>> screens = Arrays.asList(BigTextActivity.class, EmojiTextActivity.class,
                DecorationsActivity.class, LettersActivity.class, RandomTextActivity.class,
                RepeatedTextActivity.class, SymbolsActivity.class);
        for (int i = 0; i < buttons.length; i++) {
            Screens.click(menu, buttons[i]);
            // Screens.next takes the started intent off the queue, so the next pass sees only the
            // screen its own button started.
            Screens.next(menu, screens.get(i));
            // The button stays disabled after its tap.
            assertFalse("a second tap would open the screen twice", menu.findViewById(buttons[i]).isEnabled());
        }
        // Back must finish the menu.
        Screens.click(menu, R.id.btnBack);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void noScreenShowsThePromoButtonWithoutALoadedAd() {
        List<Class<? extends Activity>> screens = Arrays.asList(StylishTextActivity.class, SettingsActivity.class,
                ShareImageAndTextActivity.class, EmojiTextActivity.class, DecorationsActivity.class,
                LettersActivity.class, RepeatedTextActivity.class, SymbolsActivity.class);
        // Each screen is opened directly, with no ad loaded, and the looper settles so posted work
        // has run before the promo button's visibility is checked.
        for (Class<? extends Activity> screen : screens) {
            Activity activity = Screens.open(screen);
            Screens.settle();
            assertEquals(screen.getSimpleName(), View.GONE, activity.findViewById(R.id.iv_moreapp).getVisibility());
        }
    }
}
