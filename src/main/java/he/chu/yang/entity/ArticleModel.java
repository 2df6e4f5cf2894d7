/*
 * Holds one list entry with image, title, description, time and a relative file path, usable as a
 * single-type item for the multi-item adapter and storable through Java serialization. The two
 * static factories each build a fresh list of thirty entries that fill only the file path,
 * pointing at t1.txt through t30.txt under folder a1 or b2, with every other field set to an empty
 * string. getItemType is constant, so every entry maps to the same view type.
 */
package he.chu.yang.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 实体类
 */

public class ArticleModel implements MultiItemEntity, Serializable {
    /**
     * Image reference; the factories below always leave it as an empty string.
     */
    public String img;

    /**
     * Title text; empty in every entry the factories build.
     */
    public String title;

    /**
     * Description text; empty in every entry the factories build.
     */
    public String des;

    /**
     * Time text; empty in every entry the factories build.
     */
    public String time;

    /**
     * Relative text file path such as "a1/t3.txt"; the only field the factories give a non-empty
     * value.
     */
    public String filePath;


    /**
     * Stores the arguments as given with no checks, so any field can hold null if a caller passes
     * one.
     */
    public ArticleModel(String img, String title, String des, String time,String filePath) {
        this.img = img;
        this.title = title;
        this.des = des;
        this.time = time;
        this.filePath = filePath;
    }

    /**
     * Returns a new mutable list on each call, so callers can change it without touching other
     * callers' lists. Index i holds "a1/t(i+1).txt": index 0 is "a1/t1.txt" and index 29 is
     * "a1/t30.txt".
     */
    public static List<ArticleModel> getData() {
        List<ArticleModel> mDatas = new ArrayList<>();
        mDatas.add(new ArticleModel("", "", "", "", "a1/t1.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t2.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t3.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t4.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t5.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t6.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t7.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t8.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t9.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t10.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t11.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t12.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t13.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t14.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t15.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t16.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t17.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t18.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t19.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t20.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t21.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t22.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t23.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t24.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t25.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t26.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t27.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t28.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t29.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "a1/t30.txt"));
        return mDatas;
    }


    /**
     * Same layout as getData but under folder b2: index 0 is "b2/t1.txt" and index 29 is
     * "b2/t30.txt", again a new list per call.
     */
    public static List<ArticleModel> getData2() {
        List<ArticleModel> mDatas = new ArrayList<>();

        mDatas.add(new ArticleModel("", "", "", "", "b2/t1.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t2.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t3.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t4.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t5.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t6.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t7.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t8.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t9.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t10.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t11.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t12.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t13.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t14.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t15.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t16.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t17.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t18.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t19.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t20.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t21.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t22.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t23.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t24.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t25.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t26.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t27.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t28.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t29.txt"));
        mDatas.add(new ArticleModel("", "", "", "", "b2/t30.txt"));
        return mDatas;
    }

    /**
     * Always returns 0, so an adapter reading this sees a single view type; showing entries
     * differently would need this to vary per entry.
     */
    @Override
    public int getItemType() {

        return 0;
    }
}
