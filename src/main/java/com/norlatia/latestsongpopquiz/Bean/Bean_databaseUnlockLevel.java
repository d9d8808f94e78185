/*
 * Plain holder with no logic: each setter stores its string as given, with no parsing or checks.
 */
package com.norlatia.latestsongpopquiz.Bean;

/**
 * Holds one UnlockLevel row: the unlock values of the five levels, as strings.
 */
public class Bean_databaseUnlockLevel {
    /**
     * Public and with setters only, so readers take the values straight from the fields; a field
     * stays null until its setter runs.
     */
    public String str_level1,str_level2,str_level3,str_level4,str_level5;

    public void setStr_level1(String str_level1) {
        this.str_level1 = str_level1;
    }

    public void setStr_level2(String str_level2) {
        this.str_level2 = str_level2;
    }

    public void setStr_level3(String str_level3) {
        this.str_level3 = str_level3;
    }

    public void setStr_level4(String str_level4) {
        this.str_level4 = str_level4;
    }

    public void setStr_level5(String str_level5) {
        this.str_level5 = str_level5;
    }
}
