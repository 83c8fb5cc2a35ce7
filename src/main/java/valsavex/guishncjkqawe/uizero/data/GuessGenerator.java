/*
 * Turns a list of DataModel records into multiple-choice quiz items. buildGuesses drops records
 * whose img fails isValidImage, then wraps each remaining record in a GuessModel. Each GuessModel
 * carries an AddGuessModel made by buildOptions, which holds four shuffled options and the index
 * of the correct one. The type code picks which record field is the answer and which
 * DataRepository list supplies the distractors. RandomStrings.randomInt supplies the random picks.
 */
package valsavex.guishncjkqawe.uizero.data;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import valsavex.guishncjkqawe.uizero.entity.DataModel;
import valsavex.guishncjkqawe.uizero.entity.guess.AddGuessModel;
import valsavex.guishncjkqawe.uizero.entity.guess.GuessModel;

/**
 * 为每张图片生成猜测题
 */
public class GuessGenerator {

    /**
     * The result keeps the input order minus the filtered records, with one GuessModel per valid
     * record. The list must not be null, because the for-each loop dereferences it. The same type
     * is applied to every record.
     */
    public static List<GuessModel>  buildGuesses(List<DataModel>list,int type) {
        List<GuessModel> models=new ArrayList<>();
//        为每一个  文件数据 设置option

        // 过滤出有效的图片
        List<DataModel> validList = new ArrayList<>();
        for (DataModel item : list) {
            if (isValidImage(item.img)) {
                validList.add(item);
            } else {
                Log.d("ImageFilter", "过滤无效图片: " + item.img);
            }
        }
        
        // A short list is only logged; every valid record is still used, so a list of 3 valid
        // images yields 3 guesses.
        if (validList.size() < 10) {
            Log.w("ImageFilter", "有效图片数量较少，只有: " + validList.size());
        }

        for (DataModel model : validList) {
            models.add(new GuessModel(model,model.img,buildOptions(model,type)));
        }

        return models;
    }

    /**
     * 4个选项文件 包含正确的  一个id  和三个干扰项
     * @param model
     * @param type
     * @return
     */
    private static AddGuessModel buildOptions(DataModel model, int type) {

        // Works in two passes: first it builds and shuffles the option list, then it finds where
        // the correct answer ended up. Any type other than 0 to 3 leaves title as "", so the
        // answer becomes "未知", and opts stays empty, so the other options are placeholders.
        AddGuessModel guess=new AddGuessModel();

        String title="";

        List<String> options=new ArrayList<>();
        List<String> opts = new ArrayList<>();
        switch (type){
            case  0:
                title = model.des;

                opts = DataRepository.queryStories();

                break;
            case  1:
                // substringBefore returns the whole string when there is no comma, and null for
                // null actors, which the blank check later turns into "未知". This case assigns no
                // distractor source, so opts stays empty and the options become the answer plus
                // "选项2" to "选项4".
                title =  StringUtils.substringBefore( model.actors,",");

                break;
            case  2:
                title =  model.title;
                opts = DataRepository.queryFilmTitles();
                break;
            case  3:
                title =  model.movieType;
                opts = DataRepository.queryMovieTypes();

                Log.d("89757", "getRandomName: "+opts);
                break;
        }

        // The correct answer always goes in first, so the options list is never empty before the
        // distractor loop.
        options.add(StringUtils.isBlank( title)?"未知":title);
        
        // 生成三个随机干扰选项
        for (int i = 0; i < 10; i++) {
            // The loop is capped at 10 draws. Duplicates and blank picks are skipped rather than
            // retried, so a small or repetitive source can leave fewer than three distractors.
            if (options.size() >= 4) break;
            
            if (opts == null || opts.isEmpty()) {
                break;
            }

            // randomInt(0, size) yields an index from 0 to size - 1, so it is always a valid index
            // for get.
            int index=RandomStrings.randomInt(0,opts.size());
            String option = opts.get(index);
            
            // 避免重复和空值
            if (!options.contains(option) && StringUtils.isNotBlank(option)) {
                options.add(option);
            }
        }
        
        // 如果选项数量不足4个，用默认选项补充
        while (options.size() < 4) {
            // The placeholder number is the option's 1-based slot. For example, the answer plus
            // one distractor (size 2) gets "选项3" and then "选项4".
            options.add("选项" + (options.size() + 1));
        }

        // Shuffling moves the answer away from slot 0, which is why pos has to be looked up again
        // below.
        Collections.shuffle(options);

        guess.options = options;

        // Recomputes the raw title. A blank one was stored as "未知", so that is looked up instead.
        switch (type){
            case  0:

                title = model.des;
                guess.pos = options.indexOf(title);

                break;
            case  1:
                title =  StringUtils.substringBefore( model.actors,",");
                guess.pos = options.indexOf(title);

                break;
            case  2:
                title =  model.title;
                guess.pos = options.indexOf(title);

                break;
            case  3:
                title =  model.movieType;
                guess.pos = options.indexOf(title);

                break;
        }
        // This overrides the lookup for a blank or null answer, which was stored as "未知".
        if (StringUtils.isBlank(title)) {
            guess.pos = options.indexOf("未知");
        }
        
        // 确保 pos 在有效范围内
        if (guess.pos < 0 || guess.pos >= options.size()) {
            // indexOf returns -1 when nothing matches; this falls back to slot 0 instead of
            // leaving a negative pos.
            guess.pos = 0; // 默认选择第一个选项
        }
        
        return  guess;
    }
    
    /**
     * 检查图片字符串是否有效
     */
    private static boolean isValidImage(String img) {
        // Null, empty and whitespace-only strings are rejected first, so the later toLowerCase
        // call cannot hit null.
        if (StringUtils.isBlank(img)) {
            return false;
        }
        
        String cleanImg = img.toLowerCase().trim();
        
        // 检查是否是无效的图片标识
        if (cleanImg.equals("null") || 
            cleanImg.equals("undefined") || 
            cleanImg.equals("") ||
            cleanImg.equals("default") ||
            cleanImg.contains("null") && cleanImg.length() < 10) {
            // && binds tighter than ||, so the "null" substring test only rejects strings shorter
            // than 10 characters. For example, "nullimg" (7 characters) is rejected, while
            // "img_null.png" (12 characters) passes.
            return false;
        }
        
        // 检查是否有有效的图片格式
        if (img.startsWith("R.mipmap.") || 
            img.startsWith("R.drawable.") ||
            cleanImg.startsWith("http://") ||
            cleanImg.startsWith("https://") ||
            img.startsWith("/") ||
            img.startsWith("file://")) {
            // Every string that passes the rejections returns true, whether or not it has one of
            // these prefixes.
            return true;
        }
        
        // 其余引用同样视为有效
        return true;
    }


}
