/*
 * Holds a time string set by the only constructor and a name that stays null until setStr_name is
 * called. Both fields are public.
 */
package com.norlatia.latestsongpopquiz.Bean;

public class Bean_GuessSongName {
    public  String str_time,str_name;

    public String getStr_name() {
        return str_name;
    }

    public void setStr_name(String str_name) {
        this.str_name = str_name;
    }


    public String getStr_time() {
        return str_time;
    }

    public void setStr_time(String str_time) {
        this.str_time = str_time;
    }

    public Bean_GuessSongName(String str_time){
        this.str_time = str_time;
    }
}
