/*
 * Holds either a time string or three star counts, chosen by constructor, plus a name set only
 * through its setter. Building it with the star counts leaves the time null, and building it with
 * the time leaves every star at 0.
 */
package com.norlatia.latestsongpopquiz.Bean;

public class Bean_GuessMovieName {
    int i_star1,i_star2,i_star3;

    /**
     * i_time is a String, and str_name is null until setStr_name is called.
     */
    String i_time,str_name;

    public String getI_time() {
        return i_time;
    }

    public int getI_star1() {
        return i_star1;
    }

    public void setI_star1(int i_star1) {
        this.i_star1 = i_star1;
    }

    public int getI_star2() {
        return i_star2;
    }

    public void setI_star2(int i_star2) {
        this.i_star2 = i_star2;
    }

    public int getI_star3() {
        return i_star3;
    }

    public void setI_star3(int i_star3) {
        this.i_star3 = i_star3;
    }

    public void setI_time(String i_time) {
        this.i_time = i_time;
    }
    public String getStr_name() {
        return str_name;
    }

    public void setStr_name(String str_name) {
        this.str_name = str_name;
    }

    public Bean_GuessMovieName(String i_time){
        this.i_time = i_time;
    }
    public Bean_GuessMovieName(int i_star1,int i_star2,int i_star3){
        this.i_star1 = i_star1;
        this.i_star2= i_star2;
        this.i_star3= i_star3;
    }
}
