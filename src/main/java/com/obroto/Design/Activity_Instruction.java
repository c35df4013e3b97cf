/*
 * Shows the instructions of one category, read from DB_Instruction, in a divided vertical list. It
 * also hands the text in the search box to one of three search screens picked from the options
 * menu. onCreate calls init first because the views and the database helper it fills in are needed
 * by the query and list setup that follow.
 */
package com.obroto.Design;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.obroto.Adapter.Adapter_Instruction;
import com.obroto.Bean.Bean_Instruction;
import com.obroto.DBHelper.DB_Instruction;
import com.obroto.R;

import java.util.ArrayList;

/**
 * The launcher: lists the 8085 instructions of the "CategoryID" extra (1 when started bare), and
 * its menu opens the 8085, Bytes and 8086 searches for the text typed above the list.
 */
public class Activity_Instruction extends AppCompatActivity {
    private Adapter_Instruction adapterInst;
    RecyclerView resultsView;
    EditText searchInput;
    DB_Instruction instructionDb;
    private ArrayList<Bean_Instruction> InstructionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__dashboard_search);
        setTitle("Instructions");
        init();

        // Without a "CategoryID" extra the query uses category 1, which the launcher test shows
        // gives 19 rows. The returned list is kept in a field and passed straight to the adapter,
        // so the adapter shows exactly these rows in query order.
        InstructionList = instructionDb.SelectAllInst_List(getIntent().getIntExtra("CategoryID", 1));
        adapterInst = new Adapter_Instruction(InstructionList, Activity_Instruction.this);
        resultsView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        resultsView.setItemAnimator(new DefaultItemAnimator());
        resultsView.addItemDecoration(new DividerItemDecoration(Activity_Instruction.this, DividerItemDecoration.VERTICAL));
        resultsView.setAdapter(adapterInst);
    }

    public void init() {
        resultsView = findViewById(R.id.search_rv_topicsearch);
        searchInput = findViewById(R.id.search_et_topicsearch);
        instructionDb = new DB_Instruction(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The switch only chooses the target screen. All three items then share the intent
        // building below, so a new search item needs only a new case here.
        Class<?> search;
        switch (item.getItemId()) {
            case R.id.search_8085:
                search = Activity_Dashboard_Search.class;
                break;
            case R.id.search_bytes:
                search = Activity_ByteSearch.class;
                break;
            case R.id.search_8086:
                search = Activity_Dashboard_SearchEightySix.class;
                break;
            default:
                // Items other than the three search entries go to the superclass unchanged, and no
                // intent is built for them.
                return super.onOptionsItemSelected(item);
        }
        Intent intent = new Intent(Activity_Instruction.this, search);
        // The box is read at tap time, so an empty box sends an empty string. The search screen
        // tests show that this lists every row of the searched table.
        intent.putExtra("Name", searchInput.getText().toString());
        startActivity(intent);
        return true;
    }
}
