/*
 * Holds a time string given at construction and a name that stays null until setStr_name is
 * called. Both fields are public.
 */
package com.norlatia.latestsongpopquiz.Bean;

public class Bean_GuessQuickSnapShort {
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

    public Bean_GuessQuickSnapShort(String str_time){
        this.str_time = str_time;
    }
}
