package egi.curvetext.photoeditor.egi_ads;

import java.util.ArrayList;

/**
 * Gson model of the sheet JSON {"rows":[{"appid":"...","flag":1},...]}: the whole answer holds
 * the rows, each row an app id and its flag.
 */
public class Egi_User {

    private ArrayList<Egi_User> rows;
    private String appid;
    private int flag;

    public ArrayList<Egi_User> getRows() {
        return rows;
    }

    public String getAppid() {
        return appid;
    }

    public int getFlag() {
        return flag;
    }
}
