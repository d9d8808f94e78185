/*
 * Holds one movie-name question as plain strings: a directory path, a category, skip, time and
 * level values, four movie options, the answer and a music entry. Every field is public and also
 * has a getter and setter, so both ways reach the same value. Nothing is checked or converted on
 * the way in or out.
 */
package com.norlatia.latestsongpopquiz.Bean;

public class Bean_DatabaseGuessMovieName {
    public String str_directorypath;

    public String getStr_directorypath() {
        return str_directorypath;
    }

    public void setStr_directorypath(String str_directorypath) {
        this.str_directorypath = str_directorypath;
    }

    /**
     * The category field is declared apart from the shared field list, but it is an ordinary
     * string like the rest.
     */
    public String str_category;

    public String getStr_category() {
        return str_category;
    }
    public void setStr_category(String str_category) {
        this.str_category = str_category;
    }
    /**
     * Time, level and skip are kept as strings, so any numeric use needs the caller to parse them.
     * Every field starts as null until it is set.
     */
    public String str_skip,str_time,str_level,str_movie1,str_movie2,str_movie3,str_movie4,str_answer,str_music;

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

    public String getStr_movie3() {
        return str_movie3;
    }

    public void setStr_movie3(String str_movie3) {
        this.str_movie3 = str_movie3;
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

    public String getStr_music() {
        return str_music;
    }

    public void setStr_music(String str_music) {
        this.str_music = str_music;
    }
}
