/*
 * Starts the launcher screen under Robolectric and checks three things: the rows loaded for the
 * default and an explicit category, the alternating row backgrounds, and the intent each search
 * menu item sends. shownNames reads mnemonics off the laid-out rows and is also used by the search
 * screen tests.
 */
package com.obroto.Design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.obroto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Activity_InstructionTest {

    /** The mnemonics of the rows the RecyclerView has laid out, in screen order. */
    static List<String> shownNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only the children the RecyclerView has laid out are read, so for a long list this is the
        // visible prefix. Full counts come from the adapter instead.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.datatransfer_rv_inst_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void launcherListsDataTransferSortedWithAlternatingRows() {
        // The package launch intent carries no "CategoryID", so this exercises the default of 1,
        // which has 19 rows starting IN port, LDA addr.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.obroto");
        Activity_Instruction activity = Robolectric.buildActivity(Activity_Instruction.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.search_rv_topicsearch);
        assertEquals(19, list.getAdapter().getItemCount());
        List<String> names = shownNames(list);
        assertEquals("IN port", names.get(0));
        assertEquals("LDA addr", names.get(1));
        // The first row is white and the second is light grey, which is the alternating background
        // the test name refers to.
        assertEquals(Color.parseColor("#FFFFFF"), ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
        assertEquals(Color.parseColor("#F7F7F7"), ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());
    }

    @Test
    public void categoryExtraPicksAnotherCategory() {
        // An explicit category 5 switches the query and gives 6 rows, the first being DI.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Instruction.class).putExtra("CategoryID", 5);
        Activity_Instruction activity = Robolectric.buildActivity(Activity_Instruction.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.search_rv_topicsearch);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("DI", shownNames(list).get(0));
    }

    @Test
    public void eachMenuItemStartsItsSearchWithTheTypedName() {
        Activity_Instruction activity = Robolectric.buildActivity(Activity_Instruction.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_et_topicsearch)).setText("mov");

        // items and screens are parallel arrays, so items[i] must open screens[i]. Each
        // getNextStartedActivity call removes the intent it returns, so every pass sees only the
        // intent its own click started.
        int[] items = {R.id.search_8085, R.id.search_bytes, R.id.search_8086};
        Class<?>[] screens = {Activity_Dashboard_Search.class, Activity_ByteSearch.class, Activity_Dashboard_SearchEightySix.class};
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem returns the handler's result, so true here means the activity itself
            // handled the item.
            assertTrue(shadowOf(activity).clickMenuItem(items[i]));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals("mov", started.getStringExtra("Name"));
        }
    }
}
