/*
 * Pairs a level title with its level number. Adapter_levelsholly reads both with getStr_title and
 * getI_level to fill a row. Both values come from the constructor and can be changed later through
 * the setters.
 */
package com.norlatia.latestsongpopquiz.Bean;

public class Beans_levels {
    String str_title;
    int i_level;

    public Beans_levels(String str_title,int i_level){
        this.str_title = str_title;
        this.i_level = i_level;
    }

    public int getI_level() {
        return i_level;
    }

    public void setI_level(int i_level) {
        this.i_level = i_level;
    }

    public String getStr_title() {
        return str_title;
    }

    public void setStr_title(String str_title) {
        this.str_title = str_title;
    }
}
