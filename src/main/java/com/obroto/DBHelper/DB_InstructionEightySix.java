/*
 * Reads and updates rows of the Instruction_8086 table in the same asset-backed database that
 * DB_Instruction opens, with the same pattern: each method opens a handle, runs one query, maps
 * rows to beans and closes the cursor, then the database. Category lists, one-id detail rows and
 * name searches map into Bean_InstructionEightySix, and the detail query has no operand or cycle
 * columns. Favourites live in the IsFavourite column and are served by two sets of methods, with
 * and without the 86 suffix, which read and write the same table and column, so each set sees the
 * other's changes.
 */
package com.obroto.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obroto.Bean.Bean_Instruction;
import com.obroto.Bean.Bean_InstructionEightySix;
import com.obroto.Utility.Constant;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

/**
 * Passes Constant.DB_Name like DB_Instruction, so both helpers work on one database file supplied
 * by SQLiteAssetHelper from assets.
 */
public class DB_InstructionEightySix extends SQLiteAssetHelper {

    Context context;

    public DB_InstructionEightySix(Context context) {
        super(context, Constant.DB_Name, null, Constant.DB_Version);
        this.context = context;
    }

    /**
     * Lists the 8086 instructions of one category sorted ascending by Instruction text; a category
     * with no rows gives an empty list because moveToFirst returns false.
     */
    public ArrayList<Bean_InstructionEightySix> Datatransfer_86(int categoryId) {
        ArrayList<Bean_InstructionEightySix> inst_86 = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String selectquery = "Select * from Instruction_8086 where CategoryID=" + categoryId + " ORDER BY Instruction ASC";
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);
        if (cursor.moveToFirst()) {
            do {
                Bean_InstructionEightySix instruction86 = new Bean_InstructionEightySix();
                // The id is read as text and parsed to int; the search and favourite queries below
                // use getInt instead.
                instruction86.setInstruction_Id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("InstructionID"))));
                instruction86.setInstruction(cursor.getString(cursor.getColumnIndex("Instruction")));
                instruction86.setMeaning(cursor.getString(cursor.getColumnIndex("Meaning")));
                instruction86.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                inst_86.add(instruction86);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();

        return inst_86;
    }


    /**
     * Builds the detail beans for one 8086 instruction id.
     */
    public ArrayList<Bean_InstructionEightySix> Description_86(int InstructionId) {

        ArrayList<Bean_InstructionEightySix> des_86list = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String selectquery;
        // The column list has no Instruction, Operand, MCycles or TStates, so those bean fields
        // stay unset.
        selectquery = "Select InstructionID,IsFavourite,Meaning,Description,Example,Flags,Bytes from Instruction_8086 where InstructionID =" + InstructionId;
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);
        // One bean per row with this id; no matching row gives an empty list.
        if (cursor.moveToFirst()) {
            do {
                Bean_InstructionEightySix des_86 = new Bean_InstructionEightySix();
                des_86.setInstruction_Id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("InstructionID"))));
                des_86.setMeaning(cursor.getString(cursor.getColumnIndex("Meaning")));
                des_86.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
                des_86.setExample(cursor.getString(cursor.getColumnIndex("Example")));
                des_86.setFlags(cursor.getString(cursor.getColumnIndex("Flags")));
                des_86.setBytes(cursor.getString(cursor.getColumnIndex("Bytes")));
                // IsFavourite is the stored int last written by either updateFavourite method.
                des_86.setIsFavourite(cursor.getInt(cursor.getColumnIndex("IsFavourite")));
                des_86list.add(des_86);
            } while (cursor.moveToNext());

        }
        cursor.close();
        sqLiteDatabase.close();
        return des_86list;
    }


    /**
     * The moveToFirst result is ignored, so the id must exist. The cursor and database are closed
     * before return.
     */
    public String getMeaning(int instructionid) {

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String Meaning = "";
        // The whole row is selected though only Meaning is read; a NULL Meaning comes back as
        // null, replacing the initial "".
        String selectquery = "Select * from Instruction_8086 where InstructionID=" + instructionid;
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);
        cursor.moveToFirst();
        Meaning = cursor.getString(cursor.getColumnIndex("Meaning"));
        cursor.close();
        sqLiteDatabase.close();
        return Meaning;
    }

    public String getDescription(int instructionid) {

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String Description = "";
        String selectquery = "Select * from Instruction_8086 where InstructionID=" + instructionid;
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);
        cursor.moveToFirst();
        Description = cursor.getString(cursor.getColumnIndex("Description"));
        cursor.close();
        sqLiteDatabase.close();
        return Description;
    }

    public String getExample(int instructionid) {

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String Example = "";
        String selectquery = "Select * from Instruction_8086 where InstructionID=" + instructionid;
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);
        cursor.moveToFirst();
        Example = cursor.getString(cursor.getColumnIndex("Example"));
        cursor.close();
        sqLiteDatabase.close();
        return Example;
    }

    /**
     * Named getFlags to match the Flags column, unlike getFlag in DB_Instruction.
     */
    public String getFlags(int instructionid) {

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String Flags = "";
        String selectquery = "Select * from Instruction_8086 where InstructionID=" + instructionid;
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);
        cursor.moveToFirst();
        Flags = cursor.getString(cursor.getColumnIndex("Flags"));
        cursor.close();
        sqLiteDatabase.close();
        return Flags;
    }

    /**
     * Returns the Bytes text of one row; there are no cycle or state getters here because the 8086
     * detail query reads no such columns.
     */
    public String getBytes(int instructionid) {

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String Bytes = "";
        String selectquery = "Select * from Instruction_8086 where InstructionID=" + instructionid;
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);
        cursor.moveToFirst();
        Bytes = cursor.getString(cursor.getColumnIndex("Bytes"));
        cursor.close();
        sqLiteDatabase.close();
        return Bytes;
    }


    /**
     * Reads the 8086 table but builds Bean_Instruction objects, so code typed for the
     * DB_Instruction favourites list can show 8086 favourites; SelectAllFav86 runs the same query
     * into Bean_InstructionEightySix.
     */
    public ArrayList<Bean_Instruction> SelectAllFav() {

        ArrayList<Bean_Instruction> FavList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        // Only IsFavourite equal to 1 is selected, ordered by InstructionID.
        String selectquery = "Select * from Instruction_8086 where IsFavourite=1 order by InstructionID";
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);

        if (cursor.moveToFirst()) {
            do {
                Bean_Instruction inst = new Bean_Instruction();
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
     * Writes isfavour to the 8086 row with this id, with the same effect as updateFavourite86; an
     * id with no row changes nothing.
     */
    public void updateFavourite(int InstructionId, int isfavour) {
        SQLiteDatabase sqliteDatabase = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("IsFavourite", isfavour);

        sqliteDatabase.update("Instruction_8086", values, "InstructionID=" + InstructionId, null);
        sqliteDatabase.close();
    }

    public int isfavourit(int Instructionid) {

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String selectquery = "Select IsFavourite from Instruction_8086 where InstructionID=" + Instructionid;
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);
        // moveToNext from the cursor's starting position lands on the first row; the value
        // returned is the same one isfavourit86 gives for this id.
        cursor.moveToNext();
        int IsFavour = cursor.getInt(cursor.getColumnIndex("IsFavourite"));
        cursor.close();
        sqLiteDatabase.close();
        return IsFavour;

    }

    public ArrayList<Bean_InstructionEightySix> SelectName86(String instname) {

        ArrayList<Bean_InstructionEightySix> namelist = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        // Substring search on Instruction with the text bound as a parameter inside %...%, e.g.
        // "MOV" matches "MOV AX,BX"; an empty search matches every non-null Instruction, and
        // results carry only id, text and meaning.
        String selectquery = "Select * from Instruction_8086 where Instruction like ?";
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, new String[]{"%" + instname + "%"});

        if (cursor.moveToFirst()) {
            do {
                Bean_InstructionEightySix inst = new Bean_InstructionEightySix();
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

    /**
     * Same favourites query as SelectAllFav, but each row becomes a Bean_InstructionEightySix with
     * id, text, meaning and flag.
     */
    public ArrayList<Bean_InstructionEightySix> SelectAllFav86() {

        ArrayList<Bean_InstructionEightySix> FavList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String selectquery = "Select * from Instruction_8086 where IsFavourite=1 order by InstructionID";
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);

        if (cursor.moveToFirst()) {
            do {
                Bean_InstructionEightySix inst86 = new Bean_InstructionEightySix();
                inst86.setInstruction_Id(cursor.getInt(cursor.getColumnIndex("InstructionID")));
                inst86.setInstruction(cursor.getString(cursor.getColumnIndex("Instruction")));
                inst86.setMeaning(cursor.getString(cursor.getColumnIndex("Meaning")));
                inst86.setIsFavourite(cursor.getInt(cursor.getColumnIndex("IsFavourite")));
                FavList.add(inst86);
            } while (cursor.moveToNext());

        }
        cursor.close();
        sqLiteDatabase.close();
        return FavList;
    }

    /**
     * Writes the same IsFavourite column as updateFavourite, so a flag set here shows up in both
     * favourites lists.
     */
    public void updateFavourite86(int InstructionId, int isfavour) {
        SQLiteDatabase sqliteDatabase = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("IsFavourite", isfavour);

        sqliteDatabase.update("Instruction_8086", values, "InstructionID=" + InstructionId, null);
        sqliteDatabase.close();
    }

    public int isfavourit86(int Instructionid) {

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String selectquery = "Select IsFavourite from Instruction_8086 where InstructionID=" + Instructionid;
        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);
        // Returns the stored IsFavourite for this id, read the same way as isfavourit.
        cursor.moveToNext();
        int IsFavour = cursor.getInt(cursor.getColumnIndex("IsFavourite"));
        cursor.close();
        sqLiteDatabase.close();
        return IsFavour;

    }

}
