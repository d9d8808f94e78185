/*
 * Holds one floating-bubbles question as plain strings: a directory path plus skip, level, song,
 * bubble, answer and time values. Fields are public with matching getters and setters, and values
 * are stored exactly as given.
 */
package com.norlatia.latestsongpopquiz.Bean;

public class Bean_Database_FloatingBubbles {
    public String str_directorypath;

    public String getStr_directorypath() {
        return str_directorypath;
    }

    public void setStr_directorypath(String str_directorypath) {
        this.str_directorypath = str_directorypath;
    }

    /**
     * Level, skip and time are strings rather than numbers, and every field is null until set.
     */
    public String str_skip,str_level,str_song,str_bubble,str_answer,str_time;

    public String getStr_skip() {
        return str_skip;
    }

    public void setStr_skip(String str_skip) {
        this.str_skip = str_skip;
    }

    public String getStr_level() {
        return str_level;
    }

    public void setStr_level(String str_level) {
        this.str_level = str_level;
    }

    public String getStr_song() {
        return str_song;
    }

    public void setStr_song(String str_song) {
        this.str_song = str_song;
    }

    public String getStr_bubble() {
        return str_bubble;
    }

    public void setStr_bubble(String str_bubble) {
        this.str_bubble = str_bubble;
    }

    public String getStr_answer() {
        return str_answer;
    }

    public void setStr_answer(String str_answer) {
        this.str_answer = str_answer;
    }

    public String getStr_time() {
        return str_time;
    }

    public void setStr_time(String str_time) {
        this.str_time = str_time;
    }
}
