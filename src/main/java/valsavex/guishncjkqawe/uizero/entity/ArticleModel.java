/*
 * An article record with image, title, description, time and file path fields. getData and
 * getData2 build fixed lists of 30 entries each, in which only filePath is filled: "a1/t1.txt" to
 * "a1/t30.txt" and "b2/t1.txt" to "b2/t30.txt". getItemType gives the same type for every
 * instance.
 */
package valsavex.guishncjkqawe.uizero.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Serializable lets instances be written with Java serialization. Every field is a
 * String, so each one serializes as well.
 */
public class ArticleModel implements Serializable {

    /**
     * All fields are public and mutable, so callers may fill in the empty text fields after
     * construction.
     */
    public String img;
    public String title;
    public String des;
    public String time;
    public String filePath ;

    /**
     * Values are stored as given, with no null or format checks, and the argument order is img,
     * title, des, time, filePath.
     */
    public ArticleModel(String img, String title, String des,String time,String filePath){
        this.img = img;
        this.title = title;
        this.des = des;
        this.time = time;
        this.filePath = filePath;
    }
    /**
     * Each call builds a new list, so changes to one result do not affect later calls. The entries
     * run t1 to t30 in order, and img, title, des and time are empty strings.
     */
    public static List<ArticleModel> getData(){
        List<ArticleModel> list = new ArrayList<>();
        // The path is relative, with no leading slash, and combines the folder "a1" with the file
        // name "t1.txt".
        list.add(new ArticleModel("","","","","a1/t1.txt"));
        list.add(new ArticleModel("","","","","a1/t2.txt"));
        list.add(new ArticleModel("","","","","a1/t3.txt"));
        list.add(new ArticleModel("","","","","a1/t4.txt"));
        list.add(new ArticleModel("","","","","a1/t5.txt"));
        list.add(new ArticleModel("","","","","a1/t6.txt"));
        list.add(new ArticleModel("","","","","a1/t7.txt"));
        list.add(new ArticleModel("","","","","a1/t8.txt"));
        list.add(new ArticleModel("","","","","a1/t9.txt"));
        list.add(new ArticleModel("","","","","a1/t10.txt"));
        list.add(new ArticleModel("","","","","a1/t11.txt"));
        list.add(new ArticleModel("","","","","a1/t12.txt"));
        list.add(new ArticleModel("","","","","a1/t13.txt"));
        list.add(new ArticleModel("","","","","a1/t14.txt"));
        list.add(new ArticleModel("","","","","a1/t15.txt"));
        list.add(new ArticleModel("","","","","a1/t16.txt"));
        list.add(new ArticleModel("","","","","a1/t17.txt"));
        list.add(new ArticleModel("","","","","a1/t18.txt"));
        list.add(new ArticleModel("","","","","a1/t19.txt"));
        list.add(new ArticleModel("","","","","a1/t20.txt"));
        list.add(new ArticleModel("","","","","a1/t21.txt"));
        list.add(new ArticleModel("","","","","a1/t22.txt"));
        list.add(new ArticleModel("","","","","a1/t23.txt"));
        list.add(new ArticleModel("","","","","a1/t24.txt"));
        list.add(new ArticleModel("","","","","a1/t25.txt"));
        list.add(new ArticleModel("","","","","a1/t26.txt"));
        list.add(new ArticleModel("","","","","a1/t27.txt"));
        list.add(new ArticleModel("","","","","a1/t28.txt"));
        list.add(new ArticleModel("","","","","a1/t29.txt"));
        list.add(new ArticleModel("","","","","a1/t30.txt"));
        return list;
    }

    /**
     * Follows the same pattern as getData, but every path is under "b2/" instead of "a1/". Each
     * call again returns a new list of 30 entries.
     */
    public static List<ArticleModel> getData2(){
        List<ArticleModel> list = new ArrayList<>();
        list.add(new ArticleModel("","","","","b2/t1.txt"));
        list.add(new ArticleModel("","","","","b2/t2.txt"));
        list.add(new ArticleModel("","","","","b2/t3.txt"));
        list.add(new ArticleModel("","","","","b2/t4.txt"));
        list.add(new ArticleModel("","","","","b2/t5.txt"));
        list.add(new ArticleModel("","","","","b2/t6.txt"));
        list.add(new ArticleModel("","","","","b2/t7.txt"));
        list.add(new ArticleModel("","","","","b2/t8.txt"));
        list.add(new ArticleModel("","","","","b2/t9.txt"));
        list.add(new ArticleModel("","","","","b2/t10.txt"));
        list.add(new ArticleModel("","","","","b2/t11.txt"));
        list.add(new ArticleModel("","","","","b2/t12.txt"));
        list.add(new ArticleModel("","","","","b2/t13.txt"));
        list.add(new ArticleModel("","","","","b2/t14.txt"));
        list.add(new ArticleModel("","","","","b2/t15.txt"));
        list.add(new ArticleModel("","","","","b2/t16.txt"));
        list.add(new ArticleModel("","","","","b2/t17.txt"));
        list.add(new ArticleModel("","","","","b2/t18.txt"));
        list.add(new ArticleModel("","","","","b2/t19.txt"));
        list.add(new ArticleModel("","","","","b2/t20.txt"));
        list.add(new ArticleModel("","","","","b2/t21.txt"));
        list.add(new ArticleModel("","","","","b2/t22.txt"));
        list.add(new ArticleModel("","","","","b2/t23.txt"));
        list.add(new ArticleModel("","","","","b2/t24.txt"));
        list.add(new ArticleModel("","","","","b2/t25.txt"));
        list.add(new ArticleModel("","","","","b2/t26.txt"));
        list.add(new ArticleModel("","","","","b2/t27.txt"));
        list.add(new ArticleModel("","","","","b2/t28.txt"));
        list.add(new ArticleModel("","","","","b2/t29.txt"));
        list.add(new ArticleModel("","","","","b2/t30.txt"));
        return list;
    }

    /**
     * Always returns 0, whatever the field values are.
     */
    public int getItemType() {
        return 0;
    }
}
