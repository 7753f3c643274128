/*
 * Tests the random text screen. Each typed letter must come out as one of the Globle.nameStyle
 * entries for that letter, spaces must be kept, and the result must reach the share screen and its
 * chooser unchanged. An empty input must show a toast and start no screen.
 */
package com.ixlefen.letter.text.message.sticker.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixlefen.letter.text.message.sticker.maker.Activities.RandomTextActivity;
import com.ixlefen.letter.text.message.sticker.maker.Activities.ShareImageAndTextActivity;
import com.ixlefen.letter.text.message.sticker.maker.letter_act_material.Globle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RandomTextTest {

    private static RandomTextActivity open() {
        return StylishTextTest.openFromMenu(R.id.btnRandomText, RandomTextActivity.class);
    }

    /** The length of the style entry for the letter that starts text at from, or -1 if none. */
    private static int letterAt(String text, int from, char letter) {
        for (String[] style : Globle.nameStyle) {
            if (text.startsWith(style[letter - 'a'], from)) {
                return style[letter - 'a'].length();
            }
        }
        return -1;
    }

    @Test
    public void eachLetterTakesAStyleAndShareSendsTheResultAsText() {
        RandomTextActivity screen = open();
        // "aB c" is checked against the walk over "ab c", so the uppercase B must come out as a
        // lowercase b style entry.
        Screens.type(screen, R.id.et_text, "aB c");
        String out = Screens.text(screen, R.id.tv_output);
        int at = 0;
        // Walks the output, moving past one style entry per letter and one char per space. For
        // example, if the entry for 'a' is 2 chars long, at moves from 0 to 2.
        for (char letter : "ab c".toCharArray()) {
            if (letter == ' ') {
                assertEquals(' ', out.charAt(at++));
                continue;
            }
            int length = letterAt(out, at, letter);
            assertTrue("no style of '" + letter + "' at " + at + " in " + out, length > 0);
            at += length;
        }
        // Ending exactly at the output's length means nothing extra was added after the last
        // letter.
        assertEquals(out.length(), at);

        Screens.click(screen, R.id.btn_share);
        ShareImageAndTextActivity share = Screens.next(screen, ShareImageAndTextActivity.class);
        assertEquals("Share Text", Screens.text(share, R.id.txtHeader));
        // The share screen shows exactly the generated output.
        assertEquals(out, Screens.text(share, R.id.edittext_output));
        share.onClickShareOther(null);
        assertEquals(out, Screens.chosen(share).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anEmptyTextGivesAToastAndOpensNothing() {
        RandomTextActivity screen = open();
        Screens.click(screen, R.id.btn_share);
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
