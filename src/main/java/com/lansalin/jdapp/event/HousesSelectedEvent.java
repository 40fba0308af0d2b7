/*
 * Carries a type and a position as two public ints set together.
 */
package com.lansalin.jdapp.event;

public class HousesSelectedEvent {
    public int type,position;
    public HousesSelectedEvent(int type,int position) {
      this.type = type;
      this.position = position;
    }

}
