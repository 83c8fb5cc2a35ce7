/*
 * A menu entry holding an image resource id, a title, a type and an image string. getData returns
 * four identical entries, all built with the same resource, the same title and empty type and
 * image.
 */
package valsavex.guishncjkqawe.uizero.entity;

import java.util.ArrayList;
import java.util.List;

import sdafgds.wsawj.qsdffhd.R;

public class FunctionModel {
    public int img;
    public String title;
    public String type;
    public String image;

    public FunctionModel(int img, String title, String type, String image) {
        this.img = img;
        this.title = title;
        this.type = type;
        this.image = image;
    }

    public static List<FunctionModel> getData(){
        List<FunctionModel> list = new ArrayList<>();
        // Each call builds new instances, so editing one entry does not change the others.
        list.add(new FunctionModel(R.mipmap.tool_fun_menu01,"海拔测量","",""));
        list.add(new FunctionModel(R.mipmap.tool_fun_menu01,"海拔测量","",""));
        list.add(new FunctionModel(R.mipmap.tool_fun_menu01,"海拔测量","",""));
        list.add(new FunctionModel(R.mipmap.tool_fun_menu01,"海拔测量","",""));
        return list;
    }
}
