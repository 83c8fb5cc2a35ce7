/*
 * Video entries with public string fields. getVideo reads a JSON array from an assets file and
 * parses it with Gson, and getVideos returns two placeholder entries whose fields are all "".
 */
package valsavex.guishncjkqawe.uizero.entity;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class VideoModel {

    public String duration;
    public String img;
    public String postTime;
    public String times;
    public String title;
    public String type;
    public String url;
    public String author;




    public VideoModel(String title, String img, String duration, String url){
        this.title = title;
        this.img = img;
        this.duration = duration;
        this.url = url;
    }


    public static List<VideoModel> arrayJson(String json){
        // The anonymous TypeToken subclass keeps the ArrayList<VideoModel> element type at
        // runtime, so Gson builds VideoModel objects instead of generic maps.
        Type collectionType = new TypeToken<ArrayList<VideoModel>>(){
        }.getType();

        return new Gson().fromJson(json, collectionType);
    }

    public static List<VideoModel> getVideo(Context context, String file){
        try {
            // Throws if context is null. The buffer is sized by available(), filled by one read
            // call and decoded as UTF-8.
            InputStream is = context.getAssets().open(file);
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);

            is.close();

            String result = new String(buffer, Charset.forName("UTF-8"));
            return arrayJson(result);
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException gives an empty list instead of null. A Gson parse error is not an
            // IOException, so it is not caught here.
            return new ArrayList<>();
        }
    }

    public static List<VideoModel> getVideos(){
        List<VideoModel> list = new ArrayList<>();
        list.add(new VideoModel("","","",""));
        list.add(new VideoModel("","","",""));
        return list;
    }
}
