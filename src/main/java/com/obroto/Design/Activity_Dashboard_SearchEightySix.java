/*
 * Lists the instructions that SelectName86 returns for the "Name" Intent extra and filters them as
 * text is typed. It works on the EightySix bean, adapter and database classes. onCreate queries
 * twice. matchedList is displayed first, and InstructionList is the unchanging pool every edit
 * filters. Each text change builds a new matchedList from InstructionList and puts a new adapter
 * on the RecyclerView.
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

import com.obroto.Adapter.Adapter_InstructionEightySix;
import com.obroto.Bean.Bean_InstructionEightySix;
import com.obroto.DBHelper.DB_InstructionEightySix;
import com.obroto.R;

import java.util.ArrayList;

public class Activity_Dashboard_SearchEightySix extends AppCompatActivity {
    private Adapter_InstructionEightySix adapterInst;
    RecyclerView resultsView;
    EditText searchInput;
    DB_InstructionEightySix instructionDb;
    /**
     * Rows being shown; the watcher assigns a new list each time instead of editing this one.
     */
    ArrayList<Bean_InstructionEightySix> matchedList;
    /**
     * Unfiltered query result; filtering always starts from here, so removing typed characters
     * restores rows.
     */
    private ArrayList<Bean_InstructionEightySix> InstructionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__dashboard_search);
        setTitle("Search");
        instructionDb = new DB_InstructionEightySix(this);
        init();

        // The Intent must supply a "Name" string extra, as toLowerCase is called on it with no
        // check.
        String input = getIntent().getStringExtra("Name").toLowerCase();
        matchedList = instructionDb.SelectName86(input);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Lowercasing both sides makes the match case-insensitive; typing nothing keeps
                // all items, since contains("") is true.
                String typedText = searchInput.getText().toString().toLowerCase();

                // Keep instructions whose name or meaning contains the typed text
                matchedList = new ArrayList<Bean_InstructionEightySix>();
                for (int i = 0; i < InstructionList.size(); i++) {

                    String name = InstructionList.get(i).getInstruction();
                    // The meaning is only consulted when the name misses, so an item named ADD is
                    // added a single time for "ad", even if its meaning also matches.
                    if (name.toLowerCase().contains(typedText.toLowerCase())) {
                        matchedList.add(InstructionList.get(i));
                    } else {
                        if (InstructionList.get(i).getMeaning().toLowerCase().contains(typedText.toLowerCase())) {
                            matchedList.add(InstructionList.get(i));
                        }

                    }
                }

                adapterInst=new Adapter_InstructionEightySix(matchedList,Activity_Dashboard_SearchEightySix.this);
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
        InstructionList = instructionDb.SelectName86(input);
        adapterInst=new Adapter_InstructionEightySix(matchedList,Activity_Dashboard_SearchEightySix.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        resultsView.setLayoutManager(linearLayoutManager);
        resultsView.setItemAnimator(new DefaultItemAnimator());
        // Set once here, because each addItemDecoration call adds a further divider and a
        // per-keystroke call would pile them up.
        resultsView.addItemDecoration(new DividerItemDecoration(Activity_Dashboard_SearchEightySix.this, DividerItemDecoration.VERTICAL));
        resultsView.setAdapter(adapterInst);
        adapterInst.notifyDataSetChanged();
    }

    /**
     * Depends on setContentView having run, because findViewById searches the inflated layout.
     */
    public void init() {
        resultsView = findViewById(R.id.search_rv_topicsearch);
        searchInput = findViewById(R.id.search_et_topicsearch);
        instructionDb = new DB_InstructionEightySix(this);
        registerForContextMenu(resultsView);
    }
}
