/*
 * Robolectric tests of the decorations screen. The first checks there are eight tabs, that taps in
 * two different tabs append their entries to the shared field in tap order, and that the result is
 * copied and shared. The second checks that an empty field is neither copied nor shared.
 */
package com.ixlefen.letter.text.message.sticker.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixlefen.letter.text.message.sticker.maker.Activities.DecorationsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecorationsTest {

    private static DecorationsActivity open() {
        return StylishTextTest.openFromMenu(R.id.btnDecoration, DecorationsActivity.class);
    }

    /** The decoration list of a tab, after the tab is selected. */
    private static ListView tab(DecorationsActivity screen, int index) {
        // Selects the tab and lets the main looper settle so the pager creates that page's view
        // before its list is read.
        ViewPager pager = screen.findViewById(R.id.viewpager);
        ((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(index).select();
        Screens.settle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.list);
    }

    @Test
    public void tappedDecorationsOfTwoTabsGoIntoTheFieldAndAreCopiedAndShared() {
        DecorationsActivity screen = open();
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        // Eight tabs, matching the eight categories that DecorationsFragment indexes.
        assertEquals(8, tabs.getTabCount());
        assertEquals("Happy", tabs.getTabAt(0).getText().toString());
        assertEquals("Flags", tabs.getTabAt(7).getText().toString());

        ListView happy = tab(screen, 0);
        ListView weapons = tab(screen, 3);
        // Different first entries show that the two tabs load different arrays.
        assertNotEquals(happy.getItemAtPosition(0), weapons.getItemAtPosition(0));
        happy.performItemClick(null, 0, 0);
        weapons.performItemClick(null, 2, 2);
        // Row 0 of Happy followed by row 2 of Weapons, which is the tap order, since each tap
        // appends to the end of the field.
        String expected = "" + happy.getItemAtPosition(0) + weapons.getItemAtPosition(2);
        assertEquals(expected, Screens.text(screen, R.id.etEnterValue));

        // The joined text must be what both copy and share pass on.
        Screens.assertCopiedAndShared(screen, expected);
    }

    @Test
    public void anEmptyFieldIsNeitherCopiedNorShared() {
        // Shared helper that checks empty-field handling on this screen.
        Screens.assertEmptyFieldIsNeitherCopiedNorShared(open());
    }
}
