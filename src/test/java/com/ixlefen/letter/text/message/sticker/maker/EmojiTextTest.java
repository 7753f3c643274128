/*
 * Opens the emoji text screen from the stylish text menu and checks three things: typing converts
 * each character, copy and share send the converted text, and clearing restores the sample shown
 * for empty input.
 */
package com.ixlefen.letter.text.message.sticker.maker;

import static org.junit.Assert.assertEquals;

import com.ixlefen.letter.text.message.sticker.maker.Activities.EmojiTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmojiTextTest {

    @Test
    public void typedTextTurnsIntoEmojiAndEmptyInputShowsTheSample() {
        EmojiTextActivity screen = open();
        // Reads the output before anything is typed, as the sample that clearing must bring back.
        String sample = Screens.text(screen, R.id.textView);

        Screens.type(screen, R.id.editText, "ab1 !");
        // The space passes through unchanged, and each other character maps to the code point
        // sequence built here.
        String expected = new String(Character.toChars(0x1F170)) + new String(Character.toChars(0x1F171))
                + "1\uFE0F\u20E3 " + new String(Character.toChars(0x2757));
        assertEquals(expected, Screens.text(screen, R.id.textView));

        Screens.assertCopiedAndShared(screen, expected);

        // Clearing must empty the input and bring the output back to the sample.
        Screens.click(screen, R.id.iv_clear);
        assertEquals("", Screens.text(screen, R.id.editText));
        assertEquals(sample, Screens.text(screen, R.id.textView));
    }

    private static EmojiTextActivity open() {
        return StylishTextTest.openFromMenu(R.id.btnEmojiText, EmojiTextActivity.class);
    }
}
