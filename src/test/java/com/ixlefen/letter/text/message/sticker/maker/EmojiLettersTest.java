/*
 * Tests the home screen's emoji letter maker end to end. Each test types text and emoji on a new
 * home screen, may tap reverse, taps create, and opens the share screen that was started. The
 * output field is then split into letters, rows and one-code-point cells, and the cells are
 * checked against the emoji constants and the BLANK filler. Settings switches are turned on
 * beforehand from a separate settings screen, and the assertions need that choice to reach the
 * home screen opened later in the same test.
 */
package com.ixlefen.letter.text.message.sticker.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlefen.letter.text.message.sticker.maker.Activities.HomeAdsActivity;
import com.ixlefen.letter.text.message.sticker.maker.Activities.SettingsActivity;
import com.ixlefen.letter.text.message.sticker.maker.Activities.ShareImageAndTextActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Home's emoji letter maker, its settings, and the share screen in text mode. */
@RunWith(RobolectricTestRunner.class)
public class EmojiLettersTest {
    /**
     * Each constant is a surrogate pair, so it forms a single code point and becomes one cell in
     * letters().
     */
    private static final String SMILE = "\uD83D\uDE00";
    private static final String PARTY = "\uD83C\uDF89";
    private static final String HEART = "\uD83D\uDC96";
    private static final String STAR = "\uD83C\uDF1F";
    /**
     * BLANK is the filler cell where a letter's grid has no emoji. The reverse and cellsOf
     * assertions treat every other cell as drawn.
     */
    private static final String BLANK = "\u3000";

    /**
     * Builds a new home screen for every call, so fields typed in an earlier call do not carry
     * over. Screens.next fails the test if create started no screen, or started a different one.
     */
    private static ShareImageAndTextActivity create(String text, String emoji, boolean reverse) {
        HomeAdsActivity home = Screens.open(HomeAdsActivity.class);
        Screens.type(home, R.id.et_text, text);
        Screens.type(home, R.id.emojicon_edit_text, emoji);
        // The reverse switch is clicked once from its initial state. A second click would toggle
        // it back.
        if (reverse) {
            Screens.click(home, R.id.switchReverse);
        }
        Screens.click(home, R.id.btnCreate);
        return Screens.next(home, ShareImageAndTextActivity.class);
    }

    /**
     * Opens a new settings screen and clicks the switch once. Because a click toggles, a second
     * call for the same switch in one test would turn it off again.
     */
    private static void turnOn(int settingsSwitch) {
        Screens.click(Screens.open(SettingsActivity.class), settingsSwitch);
    }

    /** The letters of the output, each a list of rows, each row a list of cells. */
    private static List<List<List<String>>> letters(ShareImageAndTextActivity share) {
        List<List<List<String>>> letters = new ArrayList<>();
        // A blank line separates letters, and single newlines separate rows. For example,
        // "AB\nCD\n\nEF" gives two letters, with two rows and one row.
        for (String letter : Screens.text(share, R.id.edittext_output).split("\n\n")) {
            List<List<String>> rows = new ArrayList<>();
            for (String row : letter.split("\n")) {
                List<String> cells = new ArrayList<>();
                // Splits by code point, not by char, so each emoji surrogate pair stays one cell
                // instead of two halves.
                row.codePoints().forEach(c -> cells.add(new String(Character.toChars(c))));
                rows.add(cells);
            }
            letters.add(rows);
        }
        return letters;
    }

    /**
     * Keeps only which distinct symbols a letter uses, so tests can check its palette without
     * depending on where each symbol sits.
     */
    private static Set<String> cellsOf(List<List<String>> letter) {
        Set<String> cells = new HashSet<>();
        letter.forEach(cells::addAll);
        return cells;
    }

    @Test
    public void createDrawsEachCharacterAsABigLetterOfThePickedEmoji() {
        HomeAdsActivity home = Screens.open(HomeAdsActivity.class);
        Screens.type(home, R.id.et_text, "Hi");
        Screens.click(home, R.id.emoji_btn);
        // The emoji button shows a popup whose content view is the picker grid, read here from the
        // application's latest popup window.
        GridView picker = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Clicks positions 0 and 10 to add two emoji to the field. Both are read back from the
        // adapter so the test does not depend on what the picker holds.
        picker.performItemClick(null, 0, 0);
        picker.performItemClick(null, 10, 10);
        String first = (String) picker.getItemAtPosition(0);
        String second = (String) picker.getItemAtPosition(10);
        Screens.click(home, R.id.btnCreate);
        ShareImageAndTextActivity share = Screens.next(home, ShareImageAndTextActivity.class);

        assertEquals("Share Text", Screens.text(share, R.id.txtHeader));
        LinearLayout row = share.findViewById(R.id.ll_horizontal);
        // "Hi" has two characters, so the preview row holds two views and the output holds two
        // letters.
        assertEquals(2, row.getChildCount());
        List<List<List<String>>> letters = letters(share);
        assertEquals(2, letters.size());
        for (int i = 0; i < 2; i++) {
            // Thin letters, the default, have 7 rows.
            assertEquals(7, letters.get(i).size());
            assertEquals(new HashSet<>(Arrays.asList(first, second, BLANK)), cellsOf(letters.get(i)));
            // Each preview view shows the same letter as its section of the output, ignoring
            // surrounding whitespace.
            assertEquals(((TextView) row.getChildAt(i)).getText().toString().trim(),
                    Screens.text(share, R.id.edittext_output).split("\n\n")[i].trim());
        }
        // The grid's first cell takes the first picked emoji.
        assertEquals("the stars take the emoji in turn", first, letters.get(0).get(0).get(0));
    }

    @Test
    public void thickLettersHaveNineRows() {
        // With the thickness switch on, every letter has 9 rows instead of 7.
        turnOn(R.id.switchThickness);
        for (List<List<String>> letter : letters(create("Hi", SMILE + PARTY, false))) {
            assertEquals(9, letter.size());
        }
    }

    @Test
    public void reverseSwapsEmojiAndBlanksInsideTheLetter() {
        // The same single letter is drawn twice with one emoji, once plain and once reversed, so
        // the two grids can be compared cell by cell.
        List<List<String>> plain = letters(create("H", SMILE, false)).get(0);
        List<List<String>> reverse = letters(create("H", SMILE, true)).get(0);
        assertEquals(plain.size(), reverse.size());
        for (int r = 0; r < plain.size(); r++) {
            assertEquals(plain.get(r).size(), reverse.get(r).size());
            for (int c = 0; c < plain.get(r).size(); c++) {
                // A cell is blank in exactly one of the two grids. For example, a SMILE cell in
                // the plain grid must be BLANK when reversed, and the other way round.
                assertEquals(plain.get(r).get(c).equals(BLANK), !reverse.get(r).get(c).equals(BLANK));
            }
        }
    }

    @Test
    public void singleEmojiModeDrawsEachLetterWithOneEmoji() {
        // Turns on the setting that draws each letter with one emoji.
        turnOn(R.id.switchSingle);
        List<List<List<String>>> letters = letters(create("Hi", SMILE + PARTY, false));
        // With "Hi" and SMILE then PARTY, the first letter must use only PARTY and the second only
        // SMILE.
        assertEquals(new HashSet<>(Arrays.asList(PARTY, BLANK)), cellsOf(letters.get(0)));
        assertEquals(new HashSet<>(Arrays.asList(SMILE, BLANK)), cellsOf(letters.get(1)));

        ShareImageAndTextActivity share = create("Hi", SMILE, false);
        // Back from the share chooser: the screen resumes and draws the letters again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(share);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(share);
        letters = letters(share);
        // Exactly two letters after the redraw means resuming replaces the output rather than
        // appending to it.
        assertEquals(2, letters.size());
        assertEquals(new HashSet<>(Arrays.asList(SMILE, BLANK)), cellsOf(letters.get(1)));
    }

    @Test
    public void randomOrderChangesWhichEmojiStartsALetter() {
        // Ten copies of the same letter with four emoji give enough letters to see whether the
        // starting emoji varies.
        String emoji = SMILE + PARTY + HEART + STAR;
        Set<String> starts = new HashSet<>();
        letters(create("HHHHHHHHHH", emoji, false)).forEach(letter -> starts.add(letter.get(0).get(0)));
        // Without random order, every letter starts with the first emoji typed.
        assertEquals(new HashSet<>(Arrays.asList(SMILE)), starts);

        turnOn(R.id.switchRandom);
        starts.clear();
        letters(create("HHHHHHHHHH", emoji, false)).forEach(letter -> starts.add(letter.get(0).get(0)));
        // With random order, the check needs at least two different starting emoji among the ten
        // letters.
        assertTrue(starts.size() > 1);
    }

    @Test
    public void missingTextOrEmojiGivesAToastAndOpensNothing() {
        HomeAdsActivity home = Screens.open(HomeAdsActivity.class);
        Screens.type(home, R.id.emojicon_edit_text, SMILE);
        Screens.click(home, R.id.btnCreate);
        // With only emoji typed, the missing text is reported.
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());

        // Clears the emoji and types text, so the only thing missing is the emoji.
        Screens.type(home, R.id.emojicon_edit_text, "");
        Screens.type(home, R.id.et_text, "Hi");
        Screens.click(home, R.id.btnCreate);
        assertEquals("Please Choose Emoji", ShadowToast.getTextOfLatestToast());
        // Neither failed tap started a screen, so no started intent is left queued.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static HomeAdsActivity leaveAndReopenHome(String text, String emoji) {
        // Uses a controller rather than Screens.open so the screen can be taken through pause,
        // stop and destroy, the exit path where saved work would be written.
        ActivityController<HomeAdsActivity> home = Robolectric.buildActivity(HomeAdsActivity.class).setup();
        Screens.type(home.get(), R.id.et_text, text);
        Screens.type(home.get(), R.id.emojicon_edit_text, emoji);
        home.pause().stop().destroy();
        return Screens.open(HomeAdsActivity.class);
    }

    @Test
    public void homeKeepsItsWorkOnlyWhileSaveOnExitIsOn() {
        HomeAdsActivity home = leaveAndReopenHome("Hi", SMILE);
        // Joining both fields and expecting "" checks that both start empty while save on exit is
        // off.
        assertEquals("", Screens.text(home, R.id.et_text) + Screens.text(home, R.id.emojicon_edit_text));

        turnOn(R.id.switchSaveOnExit);
        home = leaveAndReopenHome("Hi", SMILE);
        assertEquals("Hi", Screens.text(home, R.id.et_text));
        assertEquals(SMILE, Screens.text(home, R.id.emojicon_edit_text));
    }

    @Test
    public void shareButtonsSendTheLettersOrOpenTheStorePage() {
        ShareImageAndTextActivity share = create("Hi", SMILE, false);
        // The view argument is passed as null.
        share.onClickShareOther(null);
        // The text share goes through a chooser, and the intent inside it carries the whole output
        // as EXTRA_TEXT.
        Intent sent = Screens.chosen(share);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(Screens.text(share, R.id.edittext_output), sent.getStringExtra(Intent.EXTRA_TEXT));

        // WhatsApp is not installed here, so the button opens its store page instead.
        share.onClickShareWhatsapp(null);
        Intent store = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.whatsapp", store.getDataString());
        // With activity checking on, Robolectric throws when no activity can handle an intent. The
        // store intent then fails, and the screen must show a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.onClickShareWhatsapp(null);
        assertEquals("no store app: a toast, not a crash", "WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        // Turns checking off again so later startActivity calls succeed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // Installs a package with a launcher activity, so the Facebook button sends the same text
        // straight to that package.
        Screens.install("com.facebook.katana");
        share.onClickShareFacebook(null);
        Intent toFacebook = shadowOf(share).getNextStartedActivity();
        assertEquals("com.facebook.katana", toFacebook.getPackage());
        assertEquals(sent.getStringExtra(Intent.EXTRA_TEXT), toFacebook.getStringExtra(Intent.EXTRA_TEXT));
    }
}
