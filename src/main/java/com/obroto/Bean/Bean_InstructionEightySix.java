/*
 * Holds one record for the EightySix screens, with the same getter and setter pattern as
 * Bean_Instruction but fewer fields: no operand, Mcycle, Tstate or count. It extends
 * ArrayList<Bean_Instruction>, so an instance is also a list of the other record type. Its
 * stream() is overridden to return null.
 */
package com.obroto.Bean;

import java.util.ArrayList;
import java.util.stream.Stream;

public class Bean_InstructionEightySix extends ArrayList<Bean_Instruction> {

    private int Instruction_Id;
    private int Category_Id;
    private String Instruction;
    private String Meaning;
    private String Description;
    private String Example;
    private String Bytes;
    private String Flags;
    /**
     * Stored as an int; setIsFavourite accepts any value unchecked.
     */
    private int IsFavourite;

    public String getFlags() {
        return Flags;
    }

    public void setFlags(String flags) {
        Flags = flags;
    }

    public String getBytes() {
        return Bytes;
    }

    public void setBytes(String bytes) {
        Bytes = bytes;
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

    public int getIsFavourite() {
        return IsFavourite;
    }

    public void setIsFavourite(int isFavourite) {
        IsFavourite = isFavourite;
    }

    /**
     * Gives null for every instance, so calls to stream() here cannot be chained.
     */
    @Override
    public Stream<Bean_Instruction> stream() {
        return null;
    }
}
