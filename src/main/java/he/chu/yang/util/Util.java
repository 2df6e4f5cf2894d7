/*
 * Small helpers for the application's assets and for numbers. Two near-identical readers return an
 * asset's text as one string with line breaks dropped, and a third returns it line by line.
 * isHidden builds its list of blocked words from the hiddenkey.json asset on every call, through
 * getStringFromAssets and Gson. getRandomInt and getScore are standalone arithmetic helpers.
 */
package he.chu.yang.util;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import he.chu.yang.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Util {

    /**
     * Joins the asset's lines with no separator, so a file with "a" and "b" on two lines yields
     * "ab". On an IOException it returns the text read so far, which may be empty.
     */
    public static String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = App.getContext().getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static int getRandomInt(int begin, int offset) {
        // The result lies in [begin, offset): begin 3 and offset 7 give nextInt(4) + 3, which is
        // one of 3 to 6. offset must exceed begin or nextInt throws IllegalArgumentException.
        return new Random().nextInt(offset - begin) + begin;
    }

    /**
     * 为了精确的浮点数运算，保留两位小数
     * 同时ROUND_HALF_UP为四舍五入的模式
     */
    public static double getScore(double score, double number) {
        // Double.toString keeps the short decimal form, so 0.1 stays 0.1 instead of its long
        // binary expansion. For example, 7 divided by 3 gives 2.33, and a number of 0 throws
        // ArithmeticException.
        return new BigDecimal(Double.toString(score)).divide(new BigDecimal(Double.toString(number)), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 根据文件名，从assets文件夹下读取文件的内容，并返回一个字符串
     * @param fileName asset文件夹下的文件名
     * @return 返回文件的内容
     */
    public static String getStringFromAssets(String fileName) {
        StringBuffer result = new StringBuffer();
        try (InputStreamReader inputReader = new InputStreamReader(App.getContext().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line="";
            while((line = bufReader.readLine()) != null)
                result.append(line);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * 根据文件名，从assets文件夹下读取文件的内容，并返回一个ArrayList<String>
     * @param fileName asset文件夹下的文件名
     * @return 返回文件的内容
     */
    public static ArrayList<String> getStringListFromAssets(String fileName) {
        // Each element is one line without its line terminator. If the asset cannot be opened, the
        // list comes back empty.
        ArrayList<String> list = new ArrayList<>();
        try (InputStreamReader inputReader = new InputStreamReader(App.getContext().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line="";
            while((line = bufReader.readLine()) != null)
                list.add(line);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 判断参数str 是否含有屏蔽字，如果有就返回真，如果没有就返回假
     * @param str 待判断的字符串
     * @return 返回一个boolean值
     */
    public static boolean isHidden(String str) {
        Gson gson = new Gson();
        String hiddenKeyJson = getStringFromAssets("hiddenkey.json");
        // Parses the asset as a JSON object of string pairs and reads its hiddenKey entry, a
        // comma-separated list of words.
        Map<String, String> hiddenKeyMap = gson.fromJson(hiddenKeyJson, new TypeToken<Map<String, String>>(){}.getType());
        String key = hiddenKeyMap.get("hiddenKey");
        List<String> list = Arrays.asList(key.split(","));
        if (list.contains(str)) {
            return true;
        }
        // Any entry found anywhere inside str counts as a hit, not only an exact match, so "abc"
        // is caught by the entry "b".
        for (String temp : list) {
            if (str.contains(temp)) {
                return true;
            }
        }
        return false;
    }
}
