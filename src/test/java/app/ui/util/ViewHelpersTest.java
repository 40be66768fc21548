/*
 * Robolectric tests of small helpers against the application context. They cover visibility from
 * text, background darkening and ripples, decoding every picture id in the Phonetics tables, and
 * DebugLog's debug switch.
 */
package app.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import cn.dalbetix.phonetics.Phonetics;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sr.daiv.util.DebugLog;

@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void visibilityFollowsTheText() {
        View view = new View(context);
        // Only the empty string and null hide the view; a single space counts as text.
        TextVisibility.setVisibilityByText(view, "");
        assertEquals(View.GONE, view.getVisibility());
        TextVisibility.setVisibilityByText(view, " ");
        assertEquals(View.VISIBLE, view.getVisibility());
        TextVisibility.setVisibilityByText(view, null);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void backgroundsDarkenAndRipple() {
        // White darkens to 229 in each channel, about 90% of 255.
        assertEquals(Color.rgb(229, 229, 229), ViewBackgrounds.darkenColor(0xFFFFFFFF));
        assertFalse(ViewBackgrounds.isDarkColor(Color.rgb(128, 128, 128)));
        // Mid grey and 0 both count as light, while black counts as dark.
        assertFalse(ViewBackgrounds.isDarkColor(0));
        assertTrue(ViewBackgrounds.isDarkColor(Color.BLACK));
        View view = new View(context);
        ViewBackgrounds.setRippleBackground(view, Color.RED);
        assertTrue(view.getBackground() instanceof RippleDrawable);
    }

    @Test
    public void tablesHoldResolvablePictures() {
        // The 48 entries in pgifs match the 20 vowels plus the 28 consonants.
        assertEquals(48, Phonetics.pgifs.length);
        assertEquals(20, Phonetics.vowels.length);
        assertEquals(28, Phonetics.consonants.length);
        for (int[] table : new int[][] {Phonetics.pgifs, Phonetics.vowels, Phonetics.consonants}) {
            for (int id : table) {
                // The resource entry name is the assertion message, so a failure names the picture
                // that did not decode.
                Bitmap bitmap = ResourceBitmaps.decodeResource(context, id);
                assertTrue(context.getResources().getResourceEntryName(id), bitmap.getWidth() > 0);
            }
        }
    }

    @Test
    public void debugLogPrintsOnlyWhenDebugging() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured, then restored in finally with debug reset to false, so a failing
        // call does not leak into other tests.
        System.setOut(new PrintStream(printed));
        try {
            // With debug false nothing is printed. With debug true, a null message prints "this
            // msg is null", which is the only line expected.
            DebugLog.log("hidden");
            DebugLog.debug = true;
            DebugLog.log(null);
        } finally {
            DebugLog.debug = false;
            System.setOut(out);
        }
        assertEquals("this msg is null" + System.lineSeparator(), printed.toString());
    }
}
