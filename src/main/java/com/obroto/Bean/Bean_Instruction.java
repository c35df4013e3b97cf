/*
 * Holds one instruction record as private fields with plain getters and setters: ids, instruction
 * text, meaning, description, example, bytes, operand, flags, Mcycle and Tstate strings, a
 * favourite value and a count. The class also extends ArrayList<Bean_Instruction>, so each record
 * is itself a list. Its stream() override returns null, so chaining a stream call on an instance
 * throws NullPointerException.
 */
package com.obroto.Bean;

import java.util.ArrayList;
import java.util.stream.Stream;

public class Bean_Instruction extends ArrayList<Bean_Instruction> {

    /**
     * A numeric id that the adapters display as text and send on as the "ID_inst" extra.
     */
    private int Instruction_Id;
    private int Category_Id;
    /**
     * Displayed as the row name and sent as the "Instruction" extra on tap.
     */
    private String Instruction;
    private String Meaning;
    private String Description;
    private String Example;
    private String Bytes;
    private String Operand;
    private String Flags;
    private String Mcycle;
    private String Tstate;
    /**
     * Kept as an int; the setter stores any value without range checks.
     */
    private int IsFavourite;
    private int count;


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsFavourite() {
        return IsFavourite;
    }

    public void setIsFavourite(int isFavourite) {
        IsFavourite = isFavourite;
    }

    public String getMcycle() {
        return Mcycle;
    }

    public void setMcycle(String mcycle) {
        Mcycle = mcycle;
    }

    public String getTstate() {
        return Tstate;
    }

    public void setTstate(String tstate) {
        Tstate = tstate;
    }

    public String getFlags() {
        return Flags;
    }

    public void setFlags(String flags) {
        Flags = flags;
    }

    public String getOperand() {
        return Operand;
    }

    public void setOperand(String operand) {
        Operand = operand;
    }

    public int getInstruction_Id() {
        return Instruction_Id;
    }

    public void setInstruction_Id(int instruction_Id) {
        Instruction_Id = instruction_Id;
    }

    public int getCategory_Id() {
        return Category_Id;
    }

    public void setCategory_Id(int category_Id) {
        Category_Id = category_Id;
    }

    public String getInstruction() {
        return Instruction;
    }

    public void setInstruction(String instruction) {
        Instruction = instruction;
    }

    public String getMeaning() {
        return Meaning;
    }

    public void setMeaning(String meaning) {
        Meaning = meaning;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getExample() {
        return Example;
    }

    public void setExample(String example) {
        Example = example;
    }

    public String getBytes() {
        return Bytes;
    }

    public void setBytes(String bytes) {
        Bytes = bytes;
    }

    /**
     * Returns null rather than a Stream of the list's elements, whatever the list contains.
     */
    @Override
    public Stream<Bean_Instruction> stream() {
        return null;
    }
}
