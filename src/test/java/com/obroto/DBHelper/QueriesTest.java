/*
 * Runs the database helpers' queries against the bundled data under Robolectric and checks them.
 * It checks row order within a category, empty results for an unknown category, and partial
 * matching of cycle and state text. It also checks that a search adapter binds its rows and that a
 * tap opens the description screen with the right extras. Each test builds fresh helpers on the
 * Robolectric application or an activity, so no state is shared between tests.
 */
package com.obroto.DBHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obroto.Adapter.Adapter_Dashboard_Search;
import com.obroto.Bean.Bean_Instruction;
import com.obroto.Bean.Bean_InstructionEightySix;
import com.obroto.Design.Activity_Description;
import com.obroto.Design.Activity_Instruction;
import com.obroto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QueriesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eightySixCategoryIsSortedByMnemonic() {
        // Category 4 of the 8086 table is expected back in alphabetical order of mnemonic. The
        // first row's description is then checked to make sure the columns are not mixed up.
        ArrayList<Bean_InstructionEightySix> rows = new DB_InstructionEightySix(context).Datatransfer_86(4);
        List<String> names = new ArrayList<>();
        for (Bean_InstructionEightySix row : rows) {
            names.add(row.getInstruction());
        }
        assertEquals(List.of("CMPS/CMPSB/CMPSW", "LODS/LODSB/LODSW", "MOVS/MOVSB/MOVSW", "REP", "REPE/REPZ",
                "REPNE/REPNZ", "SCAS/SCASB/SCASW", "STOS/STOSB/STOSW"), names);
        assertTrue(rows.get(0).getDescription().startsWith("Subtracts the byte or word at ES:DI"));
        // An unknown category, 9 here, gives an empty list from both helpers rather than a
        // failure.
        assertTrue(new DB_InstructionEightySix(context).Datatransfer_86(9).isEmpty());
        assertTrue(new DB_Instruction(context).SelectAllInst_List(9).isEmpty());
    }

    @Test
    public void cycleAndStateSearchesMatchPartOfTheText() {
        DB_Instruction db = new DB_Instruction(context);
        ArrayList<Bean_Instruction> fourCycles = db.SelectMcycle("4");
        // Searching machine cycles for "4" gives exactly two rows, and the first one is LDA addr
        // with the stored value "4".
        assertEquals(2, fourCycles.size());
        assertEquals("LDA addr", fourCycles.get(0).getInstruction());
        assertEquals("4", fourCycles.get(0).getMcycle());

        ArrayList<Bean_Instruction> sevenStates = db.SelectTstate("7");
        // Searching T-states for "7" gives 29 rows. Values of both "7" and "7/10" appear among
        // them, which shows that a value only has to contain the searched text. A search for "99"
        // matches nothing.
        assertEquals(29, sevenStates.size());
        List<String> states = new ArrayList<>();
        for (Bean_Instruction row : sevenStates) {
            states.add(row.getTstate());
        }
        assertTrue(states.contains("7"));
        assertTrue(states.contains("7/10"));
        assertTrue(db.SelectTstate("99").isEmpty());
    }

    @Test
    public void dashboardSearchAdapterBindsRowsAndOpensTheDescription() {
        // The launcher activity only supplies a real RecyclerView and a context. Its own adapter
        // is replaced with a search adapter fed from SelectName("lhld").
        Activity_Instruction host = Robolectric.buildActivity(Activity_Instruction.class).setup().get();
        RecyclerView list = host.findViewById(R.id.search_rv_topicsearch);
        list.setAdapter(new Adapter_Dashboard_Search(new DB_Instruction(host).SelectName("lhld"), host));
        // Idling the main looper lets the RecyclerView lay out its rows before the children are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, list.getChildCount());
        TextView meaning = list.getChildAt(0).findViewById(R.id.recycler_inst_meaning);
        assertEquals("Load H and L direct", meaning.getText().toString());
        // The click goes to the inner layout of the row, where the adapter's listener sits. The
        // started intent carries the row id as the string "9" together with the full mnemonic.
        list.getChildAt(0).findViewById(R.id.linearlayout_datalist).performClick();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(Activity_Description.class.getName(), started.getComponent().getClassName());
        assertEquals("9", started.getStringExtra("ID_inst"));
        assertEquals("LHLD addr", started.getStringExtra("Instruction"));
    }
}
