/*
 * Tests the repeated text screen. Text is repeated a given number of times, either one copy per
 * line or joined together, through a background task whose result reaches the output field later.
 * Generate, copy and share must show the expected toast for each missing or invalid input. Reset
 * clears the input, the limit and the output.
 */
package com.ixlefen.letter.text.message.sticker.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.ixlefen.letter.text.message.sticker.maker.Activities.RepeatedTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RepeatedTextTest {

    private static RepeatedTextActivity open() {
        return StylishTextTest.openFromMenu(R.id.btnRepetedText, RepeatedTextActivity.class);
    }

    /** Generates, and waits for the background task to post its result. */
    private static String generate(RepeatedTextActivity screen) throws InterruptedException {
        Screens.click(screen, R.id.btn_generate);
        for (int i = 0; i < 50 && Screens.text(screen, R.id.tv_gen_text).isEmpty(); i++) {
            Thread.sleep(20);
            Screens.settle();
        }
        return Screens.text(screen, R.id.tv_gen_text);
    }

    @Test
    public void textIsRepeatedOneALineOrJoinedThenCopiedSharedAndReset() throws Exception {
        RepeatedTextActivity screen = open();
        Screens.type(screen, R.id.et_text, "ab");
        // The limit " 3 " has surrounding spaces and still gives three copies.
        Screens.type(screen, R.id.et_limit, " 3 ");
        Screens.click(screen, R.id.switchSingle);
        // With the switch on, each copy ends with a newline, including the last one.
        assertEquals("ab\nab\nab\n", generate(screen));

        Screens.click(screen, R.id.switchSingle);
        assertEquals("ababab", generate(screen));

        Screens.assertCopiedAndShared(screen, "ababab");

        // Reset must empty all three fields, and joining them into one string checks that in a
        // single assertion.
        Screens.click(screen, R.id.btn_reset);
        assertEquals("", Screens.text(screen, R.id.et_text) + Screens.text(screen, R.id.et_limit)
                + Screens.text(screen, R.id.tv_gen_text));
    }

    @Test
    public void missingInputsAndLongTextGiveToasts() {
        RepeatedTextActivity screen = open();
        Screens.click(screen, R.id.btn_generate);
        // Text is checked first, then whether a limit is present, then whether the limit is valid.
        assertEquals("Enter Text", ShadowToast.getTextOfLatestToast());

        Screens.type(screen, R.id.et_text, "ab");
        Screens.click(screen, R.id.btn_generate);
        assertEquals("Enter Limit", ShadowToast.getTextOfLatestToast());
        // A limit of 99999999999, which is larger than an int can hold, gets its own toast.
        Screens.type(screen, R.id.et_limit, "99999999999");
        Screens.click(screen, R.id.btn_generate);
        assertEquals("Enter a valid Limit", ShadowToast.getTextOfLatestToast());
        // Clears the limit so that copy and share below run with no output generated.
        Screens.type(screen, R.id.et_limit, "");

        Screens.click(screen, R.id.iv_copy);
        assertEquals("Enter Both Value", ShadowToast.getTextOfLatestToast());
        Screens.click(screen, R.id.iv_share);
        assertEquals("Enter Both Value", ShadowToast.getTextOfLatestToast());
        // Neither copy nor share started a screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Typing ten characters shows the maximum-text toast as soon as the text changes, without
        // tapping generate.
        Screens.type(screen, R.id.et_text, "0123456789");
        assertEquals("Maximum Text Entered!", ShadowToast.getTextOfLatestToast());
    }
}
