/*
 * Holds one quick-snapshot question as plain strings: skip, time and level values, three
 * screenshot entries, four movie options and the answer. Unlike the other database beans in this
 * package, it has no directory path field. Fields are public and also have getters and setters,
 * and values are stored exactly as given.
 */
package com.norlatia.latestsongpopquiz.Bean;

public class Bean_DatabaseGuessQuickSnapShot {

    /**
     * Numeric-looking fields such as time and level are strings, so callers parse them. Every
     * field starts as null.
     */
    public String str_skip,str_time,str_level,str_screenshot1,str_screenshot2,str_screenshot3,str_movie1,str_movie2,str_movei3,str_movie4,str_answer;

    public String getStr_skip() {
        return str_skip;
    }

    public void setStr_skip(String str_skip) {
        this.str_skip = str_skip;
    }

    public String getStr_time() {
        return str_time;
    }

    public void setStr_time(String str_time) {
        this.str_time = str_time;
    }

    public String getStr_level() {
        return str_level;
    }

    public void setStr_level(String str_level) {
        this.str_level = str_level;
    }

    public String getStr_screenshot1() {
        return str_screenshot1;
    }

    public void setStr_screenshot1(String str_screenshot1) {
        this.str_screenshot1 = str_screenshot1;
    }

    public String getStr_screenshot2() {
        return str_screenshot2;
    }

    public void setStr_screenshot2(String str_screenshot2) {
        this.str_screenshot2 = str_screenshot2;
    }

    public String getStr_screenshot3() {
        return str_screenshot3;
    }

    public void setStr_screenshot3(String str_screenshot3) {
        this.str_screenshot3 = str_screenshot3;
    }

    public String getStr_movie1() {
        return str_movie1;
    }

    public void setStr_movie1(String str_movie1) {
        this.str_movie1 = str_movie1;
    }

    public String getStr_movie2() {
        return str_movie2;
    }

    public void setStr_movie2(String str_movie2) {
        this.str_movie2 = str_movie2;
    }

    /**
     * The third option's field and accessors are spelled str_movei3 and getStr_movei3, unlike the
     * other three options, so callers must use that exact spelling.
     */
    public String getStr_movei3() {
        return str_movei3;
    }

    public void setStr_movei3(String str_movei3) {
        this.str_movei3 = str_movei3;
    }

    public String getStr_movie4() {
        return str_movie4;
    }

    public void setStr_movie4(String str_movie4) {
        this.str_movie4 = str_movie4;
    }

    public String getStr_answer() {
        return str_answer;
    }

    public void setStr_answer(String str_answer) {
        this.str_answer = str_answer;
    }
}
