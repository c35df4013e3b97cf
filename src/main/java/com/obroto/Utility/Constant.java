/*
 * Holds shared static values: two fixed strings, plus a file name and version number that are not
 * final.
 */
package com.obroto.Utility;

public class Constant {
    public static final String SharedMessage = "Download 8085 and 8086 Microprocessor Opcodes app from Play Store.\nhttp://tiny.cc/aopcodes";
    public static final String ASWDCEmailAddress = "support@devteam.example";

    //..Version 1
    public static String DB_Name = "Opcode.db";
    /**
     * Not final, so other code can reassign this at runtime.
     */
    public static int DB_Version = 1;

}
