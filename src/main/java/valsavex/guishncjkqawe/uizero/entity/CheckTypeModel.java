/*
 * Category entries built by one of two constructors. One takes normal and selected image resources
 * plus a type; the other takes a single icon, a type and an image string. getImageType and
 * getMemeType return fixed lists, with a new list on each call.
 */
package valsavex.guishncjkqawe.uizero.entity;

import java.util.ArrayList;
import java.util.List;

import sdafgds.wsawj.qsdffhd.R;

public class CheckTypeModel {
    public String title;
    public int imgNor;
    public int imgSel;
    public String type;
    public int icon;
    public String img;

    /**
     * With this constructor, icon stays 0 and img stays null.
     */
    public CheckTypeModel(String title, int imgNor, int imgSel, String type) {
        this.title = title;
        this.imgNor = imgNor;
        this.imgSel = imgSel;
        this.type = type;
    }

    /**
     * With this constructor, imgNor and imgSel stay 0, so code that reads those fields gets
     * resource id 0.
     */
    public CheckTypeModel(String title, int icon, String type, String img) {
        this.title = title;
        this.icon = icon;
        this.type = type;
        this.img = img;
    }

    public static List<CheckTypeModel> getImageType(){

        List<CheckTypeModel> list = new ArrayList<>();

        // All four entries share the title "热门" and the same two images; only type differs.
        list.add(new CheckTypeModel("热门",R.mipmap.image_type01_nor,R.mipmap.image_type01_sel,"美女"));
        list.add(new CheckTypeModel("热门",R.mipmap.image_type01_nor,R.mipmap.image_type01_sel,"风景"));
        list.add(new CheckTypeModel("热门",R.mipmap.image_type01_nor,R.mipmap.image_type01_sel,"动漫"));
        list.add(new CheckTypeModel("热门",R.mipmap.image_type01_nor,R.mipmap.image_type01_sel,"卡通"));

        return list;
    }

    public static List<CheckTypeModel> getMemeType(){

        List<CheckTypeModel> list = new ArrayList<>();

        // Meme entries differ only by title; type and img are empty strings.
        list.add(new CheckTypeModel("热门",R.mipmap.image_type01_nor,"",""));
        list.add(new CheckTypeModel("精选",R.mipmap.image_type01_nor,"",""));
        list.add(new CheckTypeModel("搞笑",R.mipmap.image_type01_nor,"",""));
        list.add(new CheckTypeModel("创意",R.mipmap.image_type01_nor,"",""));
        list.add(new CheckTypeModel("热梗",R.mipmap.image_type01_nor,"",""));
        return list;
    }
}
