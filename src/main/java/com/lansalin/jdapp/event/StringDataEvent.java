/*
 * Carries an int type with a string payload, and isError starts false until a holder sets it.
 */
package com.lansalin.jdapp.event;

public class StringDataEvent {
    public String data;
    public int type;
    public boolean isError = false;
    public StringDataEvent(int type,String str) {
       this.type = type;
       this.data = str;
    }
}
