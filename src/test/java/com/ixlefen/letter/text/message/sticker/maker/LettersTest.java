/*
 * Tests the letters screen's three pager pages (numbers, fonts and art). Each page is a
 * RecyclerView that shares a parent with its own text field and clear button, so the helpers
 * locate those through the list's parent. Expected rows come from the Globle style tables. Each
 * helper settles the main looper after a change, because rows can only be read once they have been
 * laid out again.
 */
package com.ixlefen.letter.text.message.sticker.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixlefen.letter.text.message.sticker.maker.Activities.LettersActivity;
import com.ixlefen.letter.text.message.sticker.maker.letter_act_material.Globle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LettersTest {

    private static LettersActivity open() {
        return StylishTextTest.openFromMenu(R.id.btnLetters, LettersActivity.class);
    }

    private static RecyclerView list(LettersActivity screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * Every page has a field with the same id, so the search starts at the list's parent.
     * screen.findViewById would return only the first match.
     */
    private static void type(RecyclerView list, String text) {
        ((TextView) ((View) list.getParent()).findViewById(R.id.et_text)).setText(text);
        Screens.settle();
    }

    private static void clear(RecyclerView list) {
        ((View) list.getParent()).findViewById(R.id.clear).performClick();
        Screens.settle();
    }

    /**
     * Returns null when the row at that position is not laid out, so the test fails there rather
     * than reading stale text.
     */
    private static String row(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textView))
                .getText().toString();
    }

    @Test
    public void typingRestylesEveryRowOfTheThreeTabsAndClearBringsTheSamplesBack() {
        LettersActivity screen = open();
        ViewPager pager = screen.findViewById(R.id.viewpager);

        RecyclerView numbers = list(screen, R.id.rc_number);
        type(numbers, "ab12");
        String[] digits = Globle.numberStyle[1];
        // In number style 1, letters pass through and each digit d becomes digits[d]. For example,
        // "ab12" gives "ab" + digits[1] + digits[2].
        assertEquals("ab" + digits[1] + digits[2], row(numbers, 1));
        clear(numbers);
        // Once cleared, the row shows every digit of its style joined together, as its sample.
        assertEquals(String.join("", digits), row(numbers, 1));

        pager.setCurrentItem(1);
        Screens.settle();
        RecyclerView fonts = list(screen, R.id.rc_fontList);
        type(fonts, "ab12");
        String[] letters = Globle.nameStyle[2];
        // In font style 2, each letter is replaced by its entry letters[letter - 'a'], and digits
        // pass through. For example, "ab12" gives letters[0] + letters[1] + "12".
        assertEquals(letters[0] + letters[1] + "12", row(fonts, 2));
        clear(fonts);
        // The cleared sample joins five entries of the same style.
        assertEquals(letters[18] + letters[19] + letters[24] + letters[11] + letters[4], row(fonts, 2));

        pager.setCurrentItem(2);
        Screens.settle();
        RecyclerView art = list(screen, R.id.rc_art);
        // The art list has one row for each Globle.Art entry.
        assertEquals(Globle.Art.length, art.getAdapter().getItemCount());
        // The art sample holds "Name", and typed text takes its place.
        assertTrue(row(art, 0).contains("Name"));
        type(art, "ab12");
        assertTrue(row(art, 0).contains("ab12"));
        clear(art);
        assertTrue(row(art, 0).contains("Name"));
    }

    @Test
    public void aRowsShareButtonSendsThatRow() {
        LettersActivity screen = open();
        RecyclerView numbers = list(screen, R.id.rc_number);
        type(numbers, "7");
        // Row 3's share button sends that row's styled text, and number style 3 turns "7" into
        // numberStyle[3][7].
        numbers.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.share).performClick();
        Intent sent = Screens.chosen(screen);
        assertEquals(Globle.numberStyle[3][7], sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void radioButtonsAndPagerStayInStep() {
        LettersActivity screen = open();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        RadioButton art = screen.findViewById(R.id.rdoArt);
        RadioButton number = screen.findViewById(R.id.rdoNumber);

        // Clicking the art button moves the pager to page 2.
        art.performClick();
        Screens.settle();
        assertEquals(2, pager.getCurrentItem());

        // Moving the pager back to page 0 checks the number button and unchecks the art button.
        pager.setCurrentItem(0);
        Screens.settle();
        assertTrue(number.isChecked());
        assertTrue(!art.isChecked());
    }
}
