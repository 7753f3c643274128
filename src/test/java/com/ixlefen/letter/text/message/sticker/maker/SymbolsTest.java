/*
 * Robolectric tests for the symbols screen, which is opened from the main menu through
 * StylishTextTest.openFromMenu. One test taps the emoji button, picks two items from the popup
 * grid and checks the field text. It then checks that the popup closes and that the text is copied
 * and shared. The other test checks that an empty field is neither copied nor shared.
 */
package com.ixlefen.letter.text.message.sticker.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.PopupWindow;

import com.ixlefen.letter.text.message.sticker.maker.Activities.SymbolsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SymbolsTest {

    private static SymbolsActivity open() {
        return StylishTextTest.openFromMenu(R.id.btnSymbols, SymbolsActivity.class);
    }

    @Test
    public void pickedEmojiGoIntoTheFieldInOrderAndAreCopiedAndShared() {
        SymbolsActivity screen = open();
        Screens.click(screen, R.id.emoji_btn);
        // Robolectric's application shadow returns the most recently shown popup, which here is
        // the emoji picker.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView picker = (GridView) popup.getContentView();
        // Position 3 is picked before 1, so the expected string joins them in that order; this
        // shows picks are appended in click order, not sorted.
        picker.performItemClick(null, 3, 3);
        picker.performItemClick(null, 1, 1);
        String expected = "" + picker.getItemAtPosition(3) + picker.getItemAtPosition(1);
        // String length counts UTF-16 units, so the two picked items must total four units.
        assertEquals(4, expected.length());
        assertEquals(expected, Screens.text(screen, R.id.emojicon_edit_text));

        // A second tap on the same button closes the popup, so the button toggles it.
        Screens.click(screen, R.id.emoji_btn);
        assertFalse(popup.isShowing());

        Screens.assertCopiedAndShared(screen, expected);
    }

    @Test
    public void anEmptyFieldIsNeitherCopiedNorShared() {
        Screens.assertEmptyFieldIsNeitherCopiedNorShared(open());
    }
}
