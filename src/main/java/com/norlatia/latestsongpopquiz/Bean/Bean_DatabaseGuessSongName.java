/*
 * Holds one song-name question as plain strings: a directory path plus skip, time, song, level,
 * hint and word values. Fields are public with matching getters and setters, and nothing is
 * validated or converted.
 */
package com.norlatia.latestsongpopquiz.Bean;

public class Bean_DatabaseGuessSongName {
    public String str_directorypath;

    public String getStr_directorypath() {
        return str_directorypath;
    }

    public void setStr_directorypath(String str_directorypath) {
        this.str_directorypath = str_directorypath;
    }

    /**
     * Every one of these starts as null. Time and level are strings, so any arithmetic on them
     * needs parsing first.
     */
    public String str_skip,str_time,str_song,str_level,str_hint,str_word;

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

    public String getStr_song() {
        return str_song;
    }

    public void setStr_song(String str_song) {
        this.str_song = str_song;
    }

    public String getStr_level() {
        return str_level;
    }

    public void setStr_level(String str_level) {
        this.str_level = str_level;
    }

    public String getStr_hint() {
        return str_hint;
    }

    public void setStr_hint(String str_hint) {
        this.str_hint = str_hint;
    }

    public String getStr_word() {
        return str_word;
    }

    public void setStr_word(String str_word) {
        this.str_word = str_word;
    }
}
