/*
 * Reads app content from a prebuilt SQLite file, data.db, which is shipped as an asset and copied
 * into the app's databases directory on first use. Each static query opens the database through
 * openDatabase, runs one query, and maps every row into a DataModel or a String. It then closes
 * the cursor and the database and returns the list, so no connection or state is kept between
 * calls. The tables moviemodel, datamodel, filmnew and yingping use different column names, and
 * each query maps them into the same DataModel fields in its own way. For example, rating lands in
 * rating for movie models but in core for movie cards.
 */
package valsavex.guishncjkqawe.uizero.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import valsavex.guishncjkqawe.uizero.App;
import valsavex.guishncjkqawe.uizero.entity.DataModel;

/**
 * 本地数据源
 */
@SuppressLint("Range")
public class DataRepository {
    
    /**
     * 获取电影模型数据
     */
    public static List<DataModel> queryMovieModels() {
        // Each call opens its own connection and closes it before returning. The result holds at
        // most 500 rows, in the order SQLite returns them.
        DataRepository db = new DataRepository();
        SQLiteDatabase database = db.openDatabase(App.getContext());
        Cursor cursor = database.rawQuery("select * from moviemodel limit 500", null);
        List<DataModel> models = new ArrayList<>();
        // When the query returns no rows, moveToFirst is false and an empty list is returned
        // rather than null.
        if (cursor.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                // pos follows the parity of id: id 7 gives 1 and id 8 gives 0. In Java a negative
                // odd id leaves a remainder of -1, so it also gives 0.
                model.pos = (id % 2 == 1) ? 1 : 0;
                model.title = cursor.getString(cursor.getColumnIndex("name"));
                model.des = cursor.getString(cursor.getColumnIndex("story"));
                model.img = cursor.getString(cursor.getColumnIndex("img"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                model.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                model.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                model.rating = cursor.getString(cursor.getColumnIndex("rating"));
                model.directors = cursor.getString(cursor.getColumnIndex("directors"));
                model.actors = cursor.getString(cursor.getColumnIndex("actors"));
                model.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                models.add(model);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database that produced it.
        cursor.close();
        database.close();
        return models;
    }
    
    /**
     * 获取数据模型列表
     */
    public static List<DataModel> queryDataModels() {
        DataRepository db = new DataRepository();
        SQLiteDatabase database = db.openDatabase(App.getContext());
        // Uses the same column mapping and parity rule as queryMovieModels, but reads the
        // datamodel table and caps the result at 100 rows.
        Cursor cursor = database.rawQuery("select * from datamodel limit 100", null);
        List<DataModel> models = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                model.pos = (id % 2 == 1) ? 1 : 0;
                model.title = cursor.getString(cursor.getColumnIndex("name"));
                model.des = cursor.getString(cursor.getColumnIndex("story"));
                model.img = cursor.getString(cursor.getColumnIndex("img"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                model.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                model.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                model.rating = cursor.getString(cursor.getColumnIndex("rating"));
                model.directors = cursor.getString(cursor.getColumnIndex("directors"));
                model.actors = cursor.getString(cursor.getColumnIndex("actors"));
                model.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                models.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return models;
    }
    
    /**
     * 获取电影故事列表
     */
    public static List<String> queryStories() {
        DataRepository db = new DataRepository();
        SQLiteDatabase database = db.openDatabase(App.getContext());
        // Grouping by name yields one story per distinct name. For a bare column like story,
        // SQLite takes the value from one row of each group.
        Cursor cursor = database.rawQuery("select story from moviemodel group by name", null);
        List<String> stories = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                stories.add(cursor.getString(cursor.getColumnIndex("story")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return stories;
    }
    
    /**
     * 获取电影模型数据
     */
    public static List<DataModel> queryMovieCards() {
        DataRepository db = new DataRepository();
        SQLiteDatabase database = db.openDatabase(App.getContext());
        // Reads the same rows as queryMovieModels with a different mapping: rating goes into core,
        // videoUrl goes into movieUrl, and pos is not set.
        Cursor cursor = database.rawQuery("select * from moviemodel limit 500", null);
        List<DataModel> models = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                model.title = cursor.getString(cursor.getColumnIndex("name"));
                model.des = cursor.getString(cursor.getColumnIndex("story"));
                model.img = cursor.getString(cursor.getColumnIndex("img"));
                model.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                model.core = cursor.getString(cursor.getColumnIndex("rating"));
                model.directors = cursor.getString(cursor.getColumnIndex("directors"));
                model.actors = cursor.getString(cursor.getColumnIndex("actors"));
                model.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                model.movieUrl = cursor.getString(cursor.getColumnIndex("videoUrl"));
                // firstPing is filled from the content column, the same value that content
                // receives.
                model.firstPing = cursor.getString(cursor.getColumnIndex("content"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                models.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return models;
    }

    /**
     * 打开数据库连接
     */
    public SQLiteDatabase openDatabase(Context context) {
        // The path is built from the package name, so each app package gets its own copy of
        // data.db.
        String databaseDir = "/data/data/" + context.getPackageName() + "/databases";
        File file = new File(databaseDir + "/data.db");
        // Once data.db exists it is opened as it is; the asset is not copied again, so the file
        // keeps whatever was copied first.
        if (file.exists()) {
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        } else {
            File dir = new File(databaseDir);
            Log.i("test", "pathStr=" + dir);
            // mkdir returns false when the directory already exists, as well as on failure. The
            // result is only logged, and the copy goes ahead either way.
            boolean created = dir.mkdir();
            Log.i("test", created ? "创建成功" : "创建失败");
            // Both streams are closed on every path, and a copy that fails partway is deleted so the
            // next call copies again.
            try (InputStream myInput = context.getAssets().open("data.db");
                 //开启一个流，对应数据库的文件。
                 FileOutputStream myOutput = new FileOutputStream(file)) {
                Log.i("test", "" + myInput);
                // The file is copied in 1 KB chunks. read returns -1 at the end of the stream,
                // which ends the loop; a 2500-byte asset is written as 1024, 1024 and 452 bytes.
                byte[] buffer = new byte[1024];
                int length = myInput.read(buffer);
                while (length > 0) {
                    myOutput.write(buffer, 0, length);
                    length = myInput.read(buffer);
                }
                myOutput.flush();
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
                // On a failed copy the partial file is removed and null is returned to the caller.
                return null;
            }
            // The second call finds the copied file and opens it, so the recursion is only one
            // level deep after a successful copy.
            return openDatabase(context);
        }
    }
    
    /**
     * 获取电影标题列表
     */
    public static List<String> queryFilmTitles() {
        DataRepository db = new DataRepository();
        SQLiteDatabase database = db.openDatabase(App.getContext());
        // Returns one entry per distinct title in filmnew.
        Cursor cursor = database.rawQuery("select title from filmnew group by title", null);
        List<String> titles = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                titles.add(cursor.getString(cursor.getColumnIndex("title")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return titles;
    }
    
    /**
     * 获取电影类型列表
     */
    public static List<String> queryMovieTypes() {
        DataRepository db = new DataRepository();
        SQLiteDatabase database = db.openDatabase(App.getContext());
        // Grouping is by name, not by movieType, so a type shared by two names appears twice. For
        // example, two films of type Drama give "Drama" twice.
        Cursor cursor = database.rawQuery("select movieType from datamodel group by name", null);
        List<String> types = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                types.add(cursor.getString(cursor.getColumnIndex("movieType")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return types;
    }

    /**
     * 获取带有图片的电影数据
     */
    public static List<DataModel> queryFilmsWithImages() {
        DataRepository db = new DataRepository();
        SQLiteDatabase database = db.openDatabase(App.getContext());
        String query = "select * from filmnew where image is not null and image != '' and " +
                      "image not like '%default%' and image not like '%placeholder%' and " +
                      "image not like '%null%' and image not like '%undefined%' and " +
                      "(image like 'http%://%' or image like 'R.mipmap.%' or image like 'R.drawable.%') " +
                      "limit 500";
        Cursor cursor = database.rawQuery(query, null);
        List<DataModel> films = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                // filmnew columns map as follows: image to img, type to movieType, director to
                // directors, actor to actors, time to num, local to locationName, and poster to
                // firstPing.
                model.title = cursor.getString(cursor.getColumnIndex("title"));
                model.des = cursor.getString(cursor.getColumnIndex("des"));
                model.img = cursor.getString(cursor.getColumnIndex("image"));
                model.movieType = cursor.getString(cursor.getColumnIndex("type"));
                model.core = cursor.getString(cursor.getColumnIndex("core"));
                model.directors = cursor.getString(cursor.getColumnIndex("director"));
                model.actors = cursor.getString(cursor.getColumnIndex("actor"));
                model.num = cursor.getString(cursor.getColumnIndex("time"));
                model.locationName = cursor.getString(cursor.getColumnIndex("local"));
                model.movieUrl = cursor.getString(cursor.getColumnIndex("videoUrl"));
                model.firstPing = cursor.getString(cursor.getColumnIndex("poster"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                films.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return films;
    }
    
    /**
     * 获取电影模型数据
     */
    public static List<DataModel> queryFilms() {
        DataRepository db = new DataRepository();
        SQLiteDatabase database = db.openDatabase(App.getContext());
        // Uses the same filmnew mapping as queryFilmsWithImages, but with no image filter, up to
        // 500 rows.
        Cursor cursor = database.rawQuery("select * from filmnew limit 500", null);
        List<DataModel> films = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                model.title = cursor.getString(cursor.getColumnIndex("title"));
                model.des = cursor.getString(cursor.getColumnIndex("des"));
                model.img = cursor.getString(cursor.getColumnIndex("image"));
                model.movieType = cursor.getString(cursor.getColumnIndex("type"));
                model.core = cursor.getString(cursor.getColumnIndex("core"));
                model.directors = cursor.getString(cursor.getColumnIndex("director"));
                model.actors = cursor.getString(cursor.getColumnIndex("actor"));
                model.num = cursor.getString(cursor.getColumnIndex("time"));
                model.locationName = cursor.getString(cursor.getColumnIndex("local"));
                model.movieUrl = cursor.getString(cursor.getColumnIndex("videoUrl"));
                model.firstPing = cursor.getString(cursor.getColumnIndex("poster"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                films.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return films;
    }
    
    /**
     * 根据类型获取电影
     */
    public static List<DataModel> queryMoviesByType(String movieType) {
        DataRepository db = new DataRepository();
        SQLiteDatabase database = db.openDatabase(App.getContext());
        // "limit 0,60" means offset 0 and at most 60 rows.
        String sql = "select * from moviemodel where movieType like ? limit 0,60";
        // The type is bound as a parameter wrapped in %, so "Drama" becomes "%Drama%" and matches
        // "Comedy/Drama". Any % or _ inside movieType still act as wildcards, and a null type
        // becomes the pattern "%null%".
        Cursor cursor = database.rawQuery(sql, new String[]{"%" + movieType + "%"});
        List<DataModel> models = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                // Uses the same parity rule as the other moviemodel queries: odd ids get pos 1 and
                // all others get 0.
                if (id % 2 == 1) {
                    model.pos = 1;
                } else {
                    model.pos = 0;
                }
                model.title = cursor.getString(cursor.getColumnIndex("name"));
                model.des = cursor.getString(cursor.getColumnIndex("story"));
                model.img = cursor.getString(cursor.getColumnIndex("img"));
                model.content = cursor.getString(cursor.getColumnIndex("content"));
                model.movieContentType = cursor.getString(cursor.getColumnIndex("movieContentType"));
                model.movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                model.rating = cursor.getString(cursor.getColumnIndex("rating"));
                model.directors = cursor.getString(cursor.getColumnIndex("directors"));
                model.actors = cursor.getString(cursor.getColumnIndex("actors"));
                model.locationName = cursor.getString(cursor.getColumnIndex("locationName"));
                models.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return models;
    }
    
    /**
     * 关键词搜索影评
     */
    public static List<DataModel> searchReviews(String query) {
        DataRepository db = new DataRepository();
        SQLiteDatabase database = db.openDatabase(App.getContext());
        String sql = "select * from yingping where title like ? limit 500";
        // Matches query anywhere in the review title, up to 500 rows. daoyan maps to directors,
        // duanping to duanPing, and firstping to firstPing; img, des and num come from image, des
        // and num.
        Cursor cursor = database.rawQuery(sql, new String[]{"%" + query + "%"});
        List<DataModel> reviews = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel model = new DataModel();
                model.title = cursor.getString(cursor.getColumnIndex("title"));
                model.des = cursor.getString(cursor.getColumnIndex("des"));
                model.img = cursor.getString(cursor.getColumnIndex("image"));
                model.movieType = cursor.getString(cursor.getColumnIndex("type"));
                model.core = cursor.getString(cursor.getColumnIndex("core"));
                model.directors = cursor.getString(cursor.getColumnIndex("daoyan"));
                model.actors = cursor.getString(cursor.getColumnIndex("actor"));
                model.num = cursor.getString(cursor.getColumnIndex("num"));
                model.duanPing = cursor.getString(cursor.getColumnIndex("duanping"));
                model.firstPing = cursor.getString(cursor.getColumnIndex("firstping"));
                reviews.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return reviews;
    }
}
