/*
 * Holds one video-clip question as plain strings: a directory path, level, video, four movie
 * options, the answer and time. Unlike the song and bubble database beans, it has no skip field.
 * Fields are public with getters and setters, and nothing is checked.
 */
package com.norlatia.latestsongpopquiz.Bean;

public class Bean_Database_GuessVideoClip {
    public String str_directorypath;

    public String getStr_directorypath() {
        return str_directorypath;
    }

    public void setStr_directorypath(String str_directorypath) {
        this.str_directorypath = str_directorypath;
    }

    /**
     * The four movie fields hold the answer choices separately from str_answer. Every field starts
     * as null, and level and time need parsing for numeric use.
     */
    public String str_level,str_video,str_movie1,str_movie2,str_movie3,str_movie4,str_answer,str_time;

    public String getStr_level() {
        return str_level;
    }

    public void setStr_level(String str_level) {
        this.str_level = str_level;
    }

    public String getStr_video() {
        return str_video;
    }

    public void setStr_video(String str_video) {
        this.str_video = str_video;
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

    public String getStr_time() {
        return str_time;
    }

    public void setStr_time(String str_time) {
        this.str_time = str_time;
    }
}
