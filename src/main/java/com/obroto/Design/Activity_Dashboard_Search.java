/*
 * Lists the instructions that SelectName returns for the "Name" Intent extra and filters them live
 * against the search field. The same query fills two lists in onCreate. matchedList is shown
 * first, and InstructionList is the pool that every edit filters. Each text change builds a new
 * matchedList from InstructionList and sets a new adapter on the RecyclerView.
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

public class Activity_Dashboard_Search extends AppCompatActivity {
    private Adapter_Instruction adapterInst;
    RecyclerView resultsView;
    EditText searchInput;
    DB_Instruction instructionDb;
    /**
     * Currently displayed rows; reassigned to a fresh list on every edit, never modified in place.
     */
    ArrayList<Bean_Instruction> matchedList;
    /**
     * Full query result; each filter pass starts from this, so shortening the typed text widens
     * the results again.
     */
    private ArrayList<Bean_Instruction> InstructionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__dashboard_search);
        setTitle("Search");
        instructionDb = new DB_Instruction(this);
        init();

        String input = getIntent().getStringExtra("Name").toLowerCase();
        // toLowerCase above needs the "Name" extra to be present in the Intent.
        matchedList = instructionDb.SelectName(input);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Case is folded here and on each field below; with an empty field every item
                // matches, because contains("") is true.
                String typedText = searchInput.getText().toString().toLowerCase();

                // Keep instructions whose name or meaning contains the typed text
                matchedList = new ArrayList<Bean_Instruction>();
                for (int i = 0; i < InstructionList.size(); i++) {
                    String name = InstructionList.get(i).getInstruction();
                    // Meaning is checked only when the name does not match, so an item called ADD
                    // appears once for "ad" even when its meaning contains "ad" too.
                    if (name.toLowerCase().contains(typedText.toLowerCase())) {
                        matchedList.add(InstructionList.get(i));
                    } else {
                        if (InstructionList.get(i).getMeaning().toLowerCase().contains(typedText.toLowerCase())) {
                            matchedList.add(InstructionList.get(i));
                        }

                    }
                }

                adapterInst = new Adapter_Instruction(matchedList, Activity_Dashboard_Search.this);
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
        InstructionList = instructionDb.SelectName(input);
        adapterInst = new Adapter_Instruction(matchedList, Activity_Dashboard_Search.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        resultsView.setLayoutManager(linearLayoutManager);
        resultsView.setItemAnimator(new DefaultItemAnimator());
        // Kept out of the watcher, since every addItemDecoration call adds one more divider and
        // repeated calls would draw several.
        resultsView.addItemDecoration(new DividerItemDecoration(Activity_Dashboard_Search.this, DividerItemDecoration.VERTICAL));
        resultsView.setAdapter(adapterInst);

        adapterInst.notifyDataSetChanged();
    }

    /**
     * Has to follow setContentView, because findViewById looks the views up in that layout.
     */
    public void init() {
        resultsView = findViewById(R.id.search_rv_topicsearch);
        searchInput = findViewById(R.id.search_et_topicsearch);
        instructionDb = new DB_Instruction(this);
        registerForContextMenu(resultsView);
    }
}
