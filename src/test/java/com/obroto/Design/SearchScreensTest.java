/*
 * Drives the three search screens under Robolectric. Each screen first loads rows for its "Name"
 * extra, and text typed in its box then narrows those rows by mnemonic or meaning. The tests check
 * the initial results, the narrowing, and the detail screen and id a row tap opens. type sets the
 * box text and idles the looper so the filtered list is laid out before it is read.
 */
package com.obroto.Design;

import static com.obroto.Design.Activity_InstructionTest.shownNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.obroto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    private static Activity open(Class<? extends Activity> screen, String name) {
        // Each search screen reads its initial query from "Name", which is the extra the
        // launcher's menu sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Name", name);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.search_rv_topicsearch);
    }

    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.search_et_topicsearch)).setText(text);
        // Idling after setText lets the text change filter the adapter and lets the RecyclerView
        // lay out again before shownNames reads the children.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nameSearchMatchesMnemonicsIgnoringCase() {
        Activity activity = open(Activity_Dashboard_Search.class, "MOV");
        // The three MOV forms come back in this fixed order, not sorted alphabetically.
        assertEquals(Arrays.asList("MOV Rd, Rs", "MOV R, M", "MOV M, R"), shownNames(list(activity)));
    }

    @Test
    public void byteSearchMatchesTheBytesText() {
        Activity activity = open(Activity_ByteSearch.class, "3");
        // The byte search for "3" matches 23 rows, including LXI Rp, data16.
        assertEquals(23, list(activity).getAdapter().getItemCount());
        assertTrue(shownNames(list(activity)).contains("LXI Rp, data16"));
    }

    @Test
    public void eightySixSearchMatchesMnemonics() {
        Activity activity = open(Activity_Dashboard_SearchEightySix.class, "mov");
        assertEquals(Arrays.asList("MOV", "MOVS/MOVSB/MOVSW"), shownNames(list(activity)));
    }

    @Test
    public void emptyNameListsEveryRow() {
        // An empty name matches every row, which is 93 rows in the 8085 table and 92 in the 8086
        // table.
        assertEquals(93, list(open(Activity_Dashboard_Search.class, "")).getAdapter().getItemCount());
        assertEquals(92, list(open(Activity_Dashboard_SearchEightySix.class, "")).getAdapter().getItemCount());
    }

    @Test
    public void typingNarrowsByMnemonicOrMeaningIgnoringCase() {
        Activity activity = open(Activity_Dashboard_Search.class, "");
        // Lowercase "lda" still matches uppercase mnemonics. "EXCHANGE" finds XCHG and XTHL,
        // neither of whose mnemonic contains it, so typed text is also matched against the
        // meaning.
        type(activity, "lda");
        assertEquals(Arrays.asList("LDA addr", "LDAX Rp"), shownNames(list(activity)));
        type(activity, "EXCHANGE");
        assertEquals(Arrays.asList("XCHG", "XTHL"), shownNames(list(activity)));
        // Text that matches nothing leaves an empty adapter rather than keeping the last results.
        type(activity, "nothing like this");
        assertEquals(0, list(activity).getAdapter().getItemCount());

        // On the byte screen, typing filters only the rows already loaded for "2". Here that
        // leaves the two subtract-immediate instructions.
        Activity bytes = open(Activity_ByteSearch.class, "2");
        type(bytes, "SUBTRACT");
        assertEquals(Arrays.asList("SUI data", "SBI data"), shownNames(list(bytes)));

        Activity eightySix = open(Activity_Dashboard_SearchEightySix.class, "");
        type(eightySix, "Ascii");
        assertEquals(Arrays.asList("AAA", "AAS", "AAM", "AAD"), shownNames(list(eightySix)));
    }

    @Test
    public void rowTapOpensTheMatchingDetailScreen() {
        // Each case lists the screen, its initial name, the detail screen expected and the id
        // expected. XCHG has id "13" in the 8085 table and "4" in the 8086 table, because each
        // table keeps its own ids.
        Object[][] cases = {{Activity_Dashboard_Search.class, "XCHG", Activity_Description.class, "13"},
                {Activity_ByteSearch.class, "1", Activity_Description.class, "13"},
                {Activity_Dashboard_SearchEightySix.class, "XCHG", Activity_DescriptionEightySix.class, "4"}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Activity activity = open((Class<? extends Activity>) c[0], (String) c[1]);
            type(activity, "xchg");
            assertEquals(Arrays.asList("XCHG"), shownNames(list(activity)));
            // Here the whole row view is clicked, unlike QueriesTest, which clicks the inner
            // layout. These adapters must therefore react to a tap on the row itself.
            list(activity).getChildAt(0).performClick();

            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) c[2]).getName(), started.getComponent().getClassName());
            assertEquals("XCHG", started.getStringExtra("Instruction"));
            assertEquals(c[3], started.getStringExtra("ID_inst"));
        }
    }
}
