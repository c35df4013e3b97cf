/*
 * Shows the instructions that SelectBytes returns for the "Name" Intent extra and narrows them as
 * the user types. onCreate runs that query twice. The first copy goes into matchedList, which the
 * list shows at first. The second goes into InstructionList, the fixed pool that each keystroke
 * filters. On every text change the TextWatcher rebuilds matchedList from InstructionList and
 * installs a new adapter over it.
 */
package com.obroto.Design;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.obroto.Adapter.Adapter_Instruction;
import com.obroto.Bean.Bean_Instruction;
import com.obroto.DBHelper.DB_Instruction;
import com.obroto.R;

import java.util.ArrayList;

public class Activity_ByteSearch extends AppCompatActivity {
    private Adapter_Instruction adapterInst;
    RecyclerView resultsView;
    EditText searchInput;
    DB_Instruction instructionDb;
    /**
     * Rows on screen now; each text change replaces it with a new list rather than editing it in
     * place.
     */
    ArrayList<Bean_Instruction> matchedList;
    /**
     * Unfiltered result of the onCreate query; the filter always searches this, so deleting typed
     * characters brings rows back.
     */
    private ArrayList<Bean_Instruction> InstructionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__dashboard_search);
        setTitle("Search");
        instructionDb = new DB_Instruction(this);
        init();

        // The starting Intent must carry a "Name" string extra, because toLowerCase is called on
        // it directly.
        String input = getIntent().getStringExtra("Name").toLowerCase();
        matchedList = instructionDb.SelectBytes(input);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Lowercased so matching ignores case; empty text keeps every item, since
                // contains("") is true.
                String typedText = searchInput.getText().toString().toLowerCase();

                // Keep instructions whose name or meaning contains the typed text
                matchedList = new ArrayList<Bean_Instruction>();
                for (int i = 0; i < InstructionList.size(); i++) {
                    String name = InstructionList.get(i).getInstruction();
                    // The meaning is tested only when the name misses, so an item named ADD is
                    // added once when "ad" is typed, even if its meaning also contains "ad".
                    if (name.toLowerCase().contains(typedText.toLowerCase())) {
                        matchedList.add(InstructionList.get(i));
                    } else {
                        if (InstructionList.get(i).getMeaning().toLowerCase().contains(typedText.toLowerCase())) {
                            matchedList.add(InstructionList.get(i));
                        }
                    }
                }

                adapterInst = new Adapter_Instruction(matchedList, Activity_ByteSearch.this);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                resultsView.setLayoutManager(linearLayoutManager);
                resultsView.setItemAnimator(new DefaultItemAnimator());
                resultsView.setAdapter(adapterInst);

                adapterInst.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        InstructionList = instructionDb.SelectBytes(input);
        adapterInst = new Adapter_Instruction(matchedList, Activity_ByteSearch.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        resultsView.setLayoutManager(linearLayoutManager);
        resultsView.setItemAnimator(new DefaultItemAnimator());
        // Added only here, because each addItemDecoration call adds another divider and the
        // watcher would stack one per keystroke.
        resultsView.addItemDecoration(new DividerItemDecoration(Activity_ByteSearch.this, DividerItemDecoration.VERTICAL));
        resultsView.setAdapter(adapterInst);
        adapterInst.notifyDataSetChanged();
    }

    /**
     * Must run after setContentView, since findViewById searches the layout inflated there.
     */
    public void init() {
        resultsView = findViewById(R.id.search_rv_topicsearch);
        searchInput = findViewById(R.id.search_et_topicsearch);
        instructionDb = new DB_Instruction(this);
        registerForContextMenu(resultsView);
    }
}
