/*
 * Holds a home list's type code, a name and a count.
 */
package com.welreria.blringtonelib.data;

public class HomeListType {

    public String name;
    public int num;
    public int type;

    public HomeListType(int type,String name, int num) {
        this.type = type;
        this.name=name;
        this.num=num;
    }

}
