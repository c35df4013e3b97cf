/*
 * Reads and updates instruction reference rows in the MST_Instruction table of a database that
 * SQLiteAssetHelper opens from the app's bundled assets. List queries filter by category, by
 * favourite flag or by a substring of one text column, and map each cursor row into a
 * Bean_Instruction that holds only the columns that query reads. Single-column getters return one
 * field for one InstructionID. Every method opens its own database handle and closes the cursor
 * and then the database before returning, so no connection is kept between calls. The IsFavourite
 * column is the only value written, by updateFavourite, and SelectAllFav and isfavourit read it
 * back.
 */
package com.obroto.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obroto.Bean.Bean_Instruction;
import com.obroto.Utility.Constant;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

/**
 * Extends SQLiteAssetHelper, so the schema and rows come from the prebuilt asset database;
 * DB_InstructionEightySix passes the same Constant.DB_Name and so works on the same file.
 */
public class DB_Instruction extends SQLiteAssetHelper {

    Context context;

    public DB_Instruction(Context context) {
        // Name and version come from Constant, so every helper built this way opens one shared
        // database.
        super(context, Constant.DB_Name, null, Constant.DB_Version);
        this.context = context;
    }

    /**
     * Returns the instructions of one category as beans carrying id, instruction text, meaning and
     * description; operand, flags and cycle fields are left unset.
     */
    public ArrayList<Bean_Instruction> SelectAllInst_List(int CategoryId) {

        ArrayList<Bean_Instruction> instructionlist = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        // CategoryId is an int, so concatenating it gives a plain numeric literal; rows come back
        // sorted ascending by Instruction text, e.g. "ADD" before "MOV".
        String selectquery = "Select * from MST_Instruction where CategoryID=" + CategoryId + "  ORDER BY Instruction ASC";
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);

        // moveToFirst returns false on an empty result, so a category with no rows yields an empty
        // list, not null.
        if (cursor.moveToFirst()) {
            do {
                Bean_Instruction inst = new Bean_Instruction();
                // The id is read as text and parsed to int, giving the same number getInt would
                // for an integer column.
                inst.setInstruction_Id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("InstructionID"))));
                inst.setInstruction(cursor.getString(cursor.getColumnIndex("Instruction")));
                inst.setMeaning(cursor.getString(cursor.getColumnIndex("Meaning")));
                inst.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                instructionlist.add(inst);
            } while (cursor.moveToNext());

        }
        // The cursor is closed before the database it was read from.
        cursor.close();
        sqLiteDatabase.close();

        return instructionlist;
    }

    /**
     * Builds the detail beans for one instruction id; callers get a list even though they normally
     * want a single row.
     */
    public ArrayList<Bean_Instruction> SelectAllInst_Des(int instructionid) {

        ArrayList<Bean_Instruction> alldeslist = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        // The column list leaves out Instruction, so these beans have no instruction text, while
        // the detail fields that the category list omits are filled here.
        String selectquery = "Select InstructionID,IsFavourite,Meaning,Operand,Description,Flags,Example,Bytes,MCycles,TStates from MST_Instruction where InstructionID =" + instructionid;
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);

        // One bean is added per row with this id; with no matching row the list is empty.
        if (cursor.moveToFirst()) {
            do {
                Bean_Instruction inst = new Bean_Instruction();
                inst.setInstruction_Id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("InstructionID"))));
                inst.setMeaning(cursor.getString(cursor.getColumnIndex("Meaning")));
                inst.setOperand(cursor.getString(cursor.getColumnIndex("Operand")));
                inst.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                inst.setFlags(cursor.getString(cursor.getColumnIndex("Flags")));
                inst.setExample(cursor.getString(cursor.getColumnIndex("Example")));
                inst.setBytes(cursor.getString(cursor.getColumnIndex("Bytes")));
                inst.setMcycle(cursor.getString(cursor.getColumnIndex("MCycles")));
                inst.setTstate(cursor.getString(cursor.getColumnIndex("TStates")));
                // IsFavourite is read as an int holding whatever updateFavourite last stored for
                // this row.
                inst.setIsFavourite(cursor.getInt(cursor.getColumnIndex("IsFavourite")));
                alldeslist.add(inst);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return alldeslist;
    }

    /**
     * The single-column getters below all follow one pattern. They select the whole row, read one
     * column and close the cursor and database.
     */
    public String getMeaning(int instructionid) {

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String Meaning = "";
        // The whole row is selected though only Meaning is read; the starting "" is always
        // replaced by the cursor value, which is null when the column holds NULL.
        String selectquery = "Select * from MST_Instruction where InstructionID=" + instructionid;
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);
        cursor.moveToFirst();
        Meaning = cursor.getString(cursor.getColumnIndex("Meaning"));
        cursor.close();
        sqLiteDatabase.close();
        return Meaning;
    }

    public String getOperand(int instructionid) {

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String Operand = "";
        String selectquery = "Select * from MST_Instruction where InstructionID=" + instructionid;
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);
        cursor.moveToFirst();
        // Operand is read only here and in SelectAllInst_Des; the category list and the searches
        // never fill it.
        Operand = cursor.getString(cursor.getColumnIndex("Operand"));
        cursor.close();
        sqLiteDatabase.close();
        return Operand;
    }

    public String getDescription(int instructionid) {

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String Description = "";
        String selectquery = "Select * from MST_Instruction where InstructionID=" + instructionid;
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);
        cursor.moveToFirst();
        Description = cursor.getString(cursor.getColumnIndex("Description"));
        cursor.close();
        sqLiteDatabase.close();
        return Description;
    }

    public String getFlag(int instructionid) {

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String Flag = "";
        String selectquery = "Select * from MST_Instruction where InstructionID=" + instructionid;
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);
        cursor.moveToFirst();
        // The method is named getFlag but reads the Flags column.
        Flag = cursor.getString(cursor.getColumnIndex("Flags"));
        cursor.close();
        sqLiteDatabase.close();
        return Flag;
    }

    public String getExample(int instructionid) {

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String Example = "";
        String selectquery = "Select * from MST_Instruction where InstructionID=" + instructionid;
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);
        cursor.moveToFirst();
        Example = cursor.getString(cursor.getColumnIndex("Example"));
        cursor.close();
        sqLiteDatabase.close();
        return Example;
    }

    public String getBytes(int instructionid) {

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String Bytes = "";
        String selectquery = "Select * from MST_Instruction where InstructionID=" + instructionid;
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);
        cursor.moveToFirst();
        Bytes = cursor.getString(cursor.getColumnIndex("Bytes"));
        cursor.close();
        sqLiteDatabase.close();
        return Bytes;
    }

    public String getMcycle(int instructionid) {

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String Mcycle = "";
        String selectquery = "Select * from MST_Instruction where InstructionID=" + instructionid;
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);
        cursor.moveToFirst();
        // Reads the MCycles column; getTstate below reads TStates, the same columns SelectMcycle
        // and SelectTstate search.
        Mcycle = cursor.getString(cursor.getColumnIndex("MCycles"));
        cursor.close();
        sqLiteDatabase.close();
        return Mcycle;
    }

    public String getTstate(int instructionid) {

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String Tstate = "";
        String selectquery = "Select * from MST_Instruction where InstructionID=" + instructionid;
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);
        cursor.moveToFirst();
        Tstate = cursor.getString(cursor.getColumnIndex("TStates"));
        cursor.close();
        sqLiteDatabase.close();
        return Tstate;
    }

    /**
     * Lists favourite instructions with id, text, meaning and flag, for a favourites screen.
     */
    public ArrayList<Bean_Instruction> SelectAllFav() {

        ArrayList<Bean_Instruction> FavList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        // Only rows whose IsFavourite equals exactly 1 come back, ordered by InstructionID rather
        // than by name; a stored 0 or any other value leaves the row out.
        String selectquery = "Select * from MST_Instruction where IsFavourite=1 order by InstructionID";
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);

        if (cursor.moveToFirst()) {
            do {
                Bean_Instruction inst = new Bean_Instruction();
                // Unlike the category and detail queries, the id is read directly with getInt.
                inst.setInstruction_Id(cursor.getInt(cursor.getColumnIndex("InstructionID")));
                inst.setInstruction(cursor.getString(cursor.getColumnIndex("Instruction")));
                inst.setMeaning(cursor.getString(cursor.getColumnIndex("Meaning")));
                inst.setIsFavourite(cursor.getInt(cursor.getColumnIndex("IsFavourite")));
                FavList.add(inst);
            } while (cursor.moveToNext());

        }
        cursor.close();
        sqLiteDatabase.close();
        return FavList;
    }

    /**
     * Sets the favourite flag of one instruction through a writable handle.
     */
    public void updateFavourite(int instructionid, int isfavour) {
        SQLiteDatabase sqliteDatabase = getWritableDatabase();

        ContentValues values = new ContentValues();
        // isfavour is stored unchanged; passing 1 makes the row appear in SelectAllFav and passing
        // 0 removes it from that list.
        values.put("IsFavourite", isfavour);

        // The id is concatenated into the where clause; if no row has that id, update changes
        // nothing and raises no error, and the affected-row count is not returned to the caller.
        sqliteDatabase.update("MST_Instruction", values, "InstructionID=" + instructionid, null);
        sqliteDatabase.close();
    }

    public int isfavourit(int Instructionid) {

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String selectquery = "Select IsFavourite from MST_Instruction where InstructionID=" + Instructionid;
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);
        // A new cursor sits before the first row, so moveToNext moves onto the first row just as
        // moveToFirst would.
        cursor.moveToNext();
        // Returns the stored flag, e.g. 1 right after updateFavourite(id, 1).
        int IsFavour = cursor.getInt(cursor.getColumnIndex("IsFavourite"));
        cursor.close();
        sqLiteDatabase.close();
        return IsFavour;

    }

    public ArrayList<Bean_Instruction> SelectName(String instname) {

        ArrayList<Bean_Instruction> namelist = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        // The search text is bound as a parameter and wrapped in % on both sides, so any
        // Instruction containing it matches, e.g. "MOV" matches "MOV A,B". SQLite's LIKE ignores
        // ASCII case by default, an empty search becomes "%%" and matches every non-null
        // Instruction, and a % or _ in the input acts as a wildcard.
        String selectquery = "Select * from MST_Instruction where Instruction like ?";
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, new String[]{"%" + instname + "%"});

        // The query has no ORDER BY, so results come back in whatever order SQLite returns them.
        if (cursor.moveToFirst()) {
            do {
                Bean_Instruction inst = new Bean_Instruction();
                inst.setInstruction_Id(cursor.getInt(cursor.getColumnIndex("InstructionID")));
                inst.setInstruction(cursor.getString(cursor.getColumnIndex("Instruction")));
                inst.setMeaning(cursor.getString(cursor.getColumnIndex("Meaning")));
                namelist.add(inst);
            } while (cursor.moveToNext());

        }
        cursor.close();
        sqLiteDatabase.close();
        return namelist;
    }

    public ArrayList<Bean_Instruction> SelectBytes(String bytes) {

        ArrayList<Bean_Instruction> byteslist = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        // Bytes is matched as text, so searching "1" matches any Bytes value containing the
        // character 1, such as "1" or "10", not only the value 1.
        String selectquery = "Select * from MST_Instruction where Bytes like ?";
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, new String[]{"%" + bytes + "%"});

        if (cursor.moveToFirst()) {
            do {
                Bean_Instruction inst = new Bean_Instruction();
                inst.setInstruction_Id(cursor.getInt(cursor.getColumnIndex("InstructionID")));
                inst.setInstruction(cursor.getString(cursor.getColumnIndex("Instruction")));
                inst.setMeaning(cursor.getString(cursor.getColumnIndex("Meaning")));
                // The matched Bytes text is copied into the bean so the result list can show it
                // beside the name.
                inst.setBytes(cursor.getString(cursor.getColumnIndex("Bytes")));
                byteslist.add(inst);
            } while (cursor.moveToNext());

        }
        cursor.close();
        sqLiteDatabase.close();
        return byteslist;
    }

    public ArrayList<Bean_Instruction> SelectMcycle(String mcycle) {

        ArrayList<Bean_Instruction> mcyclelist = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String selectquery = "Select * from MST_Instruction where MCycles like ?";
        // Same substring match as the other searches, applied to MCycles; the bean also carries
        // the MCycles text.
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, new String[]{"%" + mcycle + "%"});

        if (cursor.moveToFirst()) {
            do {
                Bean_Instruction inst = new Bean_Instruction();
                inst.setInstruction_Id(cursor.getInt(cursor.getColumnIndex("InstructionID")));
                inst.setInstruction(cursor.getString(cursor.getColumnIndex("Instruction")));
                inst.setMeaning(cursor.getString(cursor.getColumnIndex("Meaning")));
                inst.setMcycle(cursor.getString(cursor.getColumnIndex("MCycles")));
                mcyclelist.add(inst);
            } while (cursor.moveToNext());

        }
        cursor.close();
        sqLiteDatabase.close();
        return mcyclelist;
    }

    public ArrayList<Bean_Instruction> SelectTstate(String tstate) {

        ArrayList<Bean_Instruction> tstatelist = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String selectquery = "Select * from MST_Instruction where TStates like ?";
        // Same substring match applied to TStates; the bean also carries the TStates text.
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, new String[]{"%" + tstate + "%"});

        if (cursor.moveToFirst()) {
            do {
                Bean_Instruction inst = new Bean_Instruction();
                inst.setInstruction_Id(cursor.getInt(cursor.getColumnIndex("InstructionID")));
                inst.setInstruction(cursor.getString(cursor.getColumnIndex("Instruction")));
                inst.setMeaning(cursor.getString(cursor.getColumnIndex("Meaning")));
                inst.setTstate(cursor.getString(cursor.getColumnIndex("TStates")));
                tstatelist.add(inst);
            } while (cursor.moveToNext());

        }
        cursor.close();
        sqLiteDatabase.close();
        return tstatelist;
    }

}
