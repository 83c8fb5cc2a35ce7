/*
 * A policy response with public code and msg, and a nested obj holding privContent. The constants
 * name the code values 200, 1 and 0.
 */
package valsavex.guishncjkqawe.uizero.entity;

public class PolicyModel {

    public int code;
    public String msg;
    public Obj obj;
    public static final int SUCCESSCODE=200;
    public static final int USEREXISTCODE=1;
    public static final int ERRORCODE=0;

    public static class Obj {

        public String privContent;
    }
}
