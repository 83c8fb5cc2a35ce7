/*
 * A LitePal-persisted record made up of text fields plus pos. GuessGenerator reads img, des,
 * actors, title and movieType from it. It is Serializable, so it can be written with Java
 * serialization.
 */
package valsavex.guishncjkqawe.uizero.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport implements Serializable{


    public long id;

    public String core;

    public String movieType;
    public String movieContentType;
    public String img;
    public String movieUrl;
    public String actors;
    public String des;

    public String duanPing;
    public String firstPing;
    public String content;

    public String title;
    public String rating;
    public String locationName;
    public String directors;
    public String num;

    /**
     * getItemType returns this value unchanged.
     */
    public int pos ;




    public int getItemType() {
        return pos;
    }

}
