/*
 * Serves movie records from a bundled SQLite file. openDatabase makes sure a copy of the asset
 * m1_data.db sits in the app's databases folder, copying it on first use, and then opens it. Every
 * static query builds its own SQLdm, opens the database through the application context from App,
 * and runs one SELECT on the moviemodel table. It maps each row into a DataModel and closes both
 * the cursor and the database before returning, so no connection is kept between calls. The name,
 * type and location filters use LIKE with the argument wrapped in % and passed as a bound
 * parameter, so they match the value anywhere in the column.
 */
package he.chu.yang.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import he.chu.yang.App;
import he.chu.yang.entity.DataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SQLdm {//模型的创建与数据库的访问模型

    /**
     * Returns an open handle that the caller must close. When the file exists it is opened
     * directly. When it is missing, the asset is copied and the method calls itself once; that
     * second call finds the file and takes the first branch. If an IOException occurs during the
     * copy, the method returns null.
     */
    public SQLiteDatabase openDatabase(Context context) {//打开数据库方法
        SQLiteDatabase database = null;//sqlLiteDatabase对象
        // The path is built by hand rather than asked of the context, so it assumes the standard
        // layout under /data/data for this package.
        String pathStr = "/data/data/" + context.getPackageName() + "/databases";//定义字符串指向sqllite所在目录
        File filePath = new File(pathStr + "/m1_data.db");//根据路径字符串实例化一个file对象
        if (filePath.exists()) {//判断该路径是否存在
            Log.i("test", "存在数据库");
            database = SQLiteDatabase.openOrCreateDatabase(filePath, null);//根据文件去实例化一个sqllitedatabase对象
        } else {// 如果不存在数据库文件，先创建其对应的父目录才能创建

            File pathFile = new File(pathStr);//创建pathFile文件夹对象 用于创建数据库路径目录

            Log.i("test", "pathStr=" + pathFile);
            // mkdir creates only this last folder and returns false when it already exists. The
            // outcome is only logged and the copy is tried either way; it fails with an
            // IOException if the folder is still absent.
            if (pathFile.mkdir()) {//直接创建databases文件夹
                Log.i("test", "创建成功");
            } else {
                Log.i("test", "创建失败");
            }

            try {
                InputStream is = context.getAssets().open("m1_data.db");//输入流 ,从assets的数据库文件中读取
                Log.i("test", is + "");
                FileOutputStream fos = new FileOutputStream(filePath);//将数据流输入到databases文件夹中

                // Copies in 1024-byte chunks. read returns -1 at the end of the stream, which ends
                // the loop, so a 2500-byte asset is written as 1024, 1024 and 452 bytes.
                byte[] buffer = new byte[1024];
                int count;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            //复制完成后重新打开数据库
            return openDatabase(context);
        }
        return database;
    }

    /**
     * Fetches at most 60 rows whose movieType contains the given text, in the table's natural
     * order, and fills the director and actor fields too. An empty result yields an empty list,
     * not null.
     */
    public static List<DataModel> queryDataByType(String movieType) {//查询数据库

        SQLdm sqdm = new SQLdm();
        SQLiteDatabase db = sqdm.openDatabase(App.getContext());//获取数据库，实例化数据库管理对象
        String sql = "select * from moviemodel where movieType like ? limit 60";//书写sql语句
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + movieType + "%"});//执行sql语句，获得Cursor。
        List<DataModel> datas = new ArrayList<>();//将数据库中的数据都存放到list中
        // moveToFirst returns false on an empty result, which skips the do-while entirely, so no
        // row is read from an invalid cursor position.
        if (cursor.moveToFirst()) {
            do {
                DataModel dm = new DataModel();
                // Columns are mapped by name: the name column goes to title and otherTitles goes
                // to des, while the other fields keep their column names.
                dm.setTitle(cursor.getString(cursor.getColumnIndex("name")));
                dm.setImg(cursor.getString(cursor.getColumnIndex("img")));
                dm.setId(cursor.getLong(cursor.getColumnIndex("id")));
                dm.setContent(cursor.getString(cursor.getColumnIndex("content")));
                dm.setDes(cursor.getString(cursor.getColumnIndex("otherTitles")));
                dm.setMovieType(cursor.getString(cursor.getColumnIndex("movieType")));
                dm.setDirectors(cursor.getString(cursor.getColumnIndex("directors")));
                dm.setActors(cursor.getString(cursor.getColumnIndex("actors")));
                datas.add(dm);
            } while (cursor.moveToNext());//采用循环的方式查询数据。
        }

        // The cursor is closed before its database because it reads through that connection, and
        // each call opens its own connection.
        cursor.close();
        db.close();
        return datas;
    }

    /**
     * Uses the same mapping as queryDataByType but filters on name and has no row limit, so a
     * short search term can return many rows.
     */
    public static List<DataModel> queryDataByName(String movieName) {//按电影名称查询数据所存放的数組
        SQLdm sqldm = new SQLdm();
        SQLiteDatabase db = sqldm.openDatabase(App.getContext());//获取数据库

        String sql = "select * from moviemodel where name like ?";//书写sql字符串语句
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + movieName + "%"});//执行sql语句，获得Cursor。

        List<DataModel> datas = new ArrayList<>();//将数据库中的数据都存放到list中
        if (cursor.moveToFirst()) {
            do {
                DataModel dm = new DataModel();
                dm.setTitle(cursor.getString(cursor.getColumnIndex("name")));
                dm.setImg(cursor.getString(cursor.getColumnIndex("img")));
                dm.setId(cursor.getLong(cursor.getColumnIndex("id")));
                dm.setContent(cursor.getString(cursor.getColumnIndex("content")));
                dm.setDes(cursor.getString(cursor.getColumnIndex("otherTitles")));
                dm.setMovieType(cursor.getString(cursor.getColumnIndex("movieType")));
                dm.setDirectors(cursor.getString(cursor.getColumnIndex("directors")));
                dm.setActors(cursor.getString(cursor.getColumnIndex("actors")));
                datas.add(dm);
            } while (cursor.moveToNext());//采用循环的方式查询数据。
        }

        cursor.close();
        db.close();
        return datas;
    }

    /**
     * Looks up one record by id. LIKE without wildcards compares the id text whole, so 42 matches
     * 42 but not 142. If several rows match, each pass overwrites the same object and the last row
     * wins. With no match, the returned DataModel is freshly constructed and empty, never null.
     * Directors and actors are not filled here.
     */
    public static DataModel queryDataById(long id) {
        SQLdm sqldm = new SQLdm();
        SQLiteDatabase db = sqldm.openDatabase(App.getContext());
        String sql = "select * from moviemodel where id like ?";
        Cursor cursor = db.rawQuery(sql, new String[]{id + ""});//执行sql语句，获得Cursor。

        DataModel dm = new DataModel();
        if (cursor.moveToFirst()) {
            do {

                dm.setTitle(cursor.getString(cursor.getColumnIndex("name")));
                dm.setImg(cursor.getString(cursor.getColumnIndex("img")));
                dm.setId(cursor.getLong(cursor.getColumnIndex("id")));
                dm.setContent(cursor.getString(cursor.getColumnIndex("content")));
                dm.setDes(cursor.getString(cursor.getColumnIndex("otherTitles")));
                dm.setMovieType(cursor.getString(cursor.getColumnIndex("movieType")));
            } while (cursor.moveToNext());//采用循环的方式查询数据。
        }
        cursor.close();
        db.close();
        return dm;
    }

    /**
     * Returns up to 11 rows whose locationName contains the text, since the size check runs before
     * each add rather than after it.
     */
    public static Collection<? extends DataModel> queryDataByLocationName(String locationName) {
        SQLdm sqldm = new SQLdm();
        SQLiteDatabase db = sqldm.openDatabase(App.getContext());
        String sql = "select * from moviemodel where locationName like ?";
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + locationName + "%"});//执行sql语句，获得Cursor。
        List<DataModel> datas = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                // Worked case: with 10 items in the list, 10 > 10 is false, so an eleventh row is
                // added; at 11 items the loop breaks.
                if (datas.size() > 10) {
                    break;
                }
                DataModel dm = new DataModel();//将cursor中数据赋值给datamodel对象
                dm.setTitle(cursor.getString(cursor.getColumnIndex("name")));
                dm.setImg(cursor.getString(cursor.getColumnIndex("img")));
                dm.setId(cursor.getLong(cursor.getColumnIndex("id")));
                dm.setContent(cursor.getString(cursor.getColumnIndex("content")));
                dm.setDes(cursor.getString(cursor.getColumnIndex("otherTitles")));
                dm.setMovieType(cursor.getString(cursor.getColumnIndex("movieType")));
                dm.setDirectors(cursor.getString(cursor.getColumnIndex("directors")));
                dm.setActors(cursor.getString(cursor.getColumnIndex("actors")));
                datas.add(dm);
            } while (cursor.moveToNext());//采用循环的方式查询数据。
        }
        cursor.close();
        db.close();
        return datas;
    }

    /**
     * Same as queryDataByLocationName but filtered on movieType. It is also capped at 11 rows,
     * whereas queryDataByType allows up to 60.
     */
    public static Collection<? extends DataModel> queryDataByMovieType(String movieType) {
        SQLdm sqldm = new SQLdm();
        SQLiteDatabase db = sqldm.openDatabase(App.getContext());
        String sql = "select * from moviemodel where movieType like ?";
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + movieType + "%"});//执行sql语句，获得Cursor。
        List<DataModel> datas = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                if (datas.size() > 10) break;
                DataModel dm = new DataModel();
                dm.setTitle(cursor.getString(cursor.getColumnIndex("name")));
                dm.setImg(cursor.getString(cursor.getColumnIndex("img")));
                dm.setId(cursor.getLong(cursor.getColumnIndex("id")));
                dm.setContent(cursor.getString(cursor.getColumnIndex("content")));
                dm.setDes(cursor.getString(cursor.getColumnIndex("otherTitles")));
                dm.setMovieType(cursor.getString(cursor.getColumnIndex("movieType")));
                dm.setDirectors(cursor.getString(cursor.getColumnIndex("directors")));
                dm.setActors(cursor.getString(cursor.getColumnIndex("actors")));
                datas.add(dm);
            } while (cursor.moveToNext());//采用循环的方式查询数据。
        }
        cursor.close();
        db.close();
        return datas;
    }

    /**
     * Returns every row with the highest id first, without director and actor fields. The null
     * selection arguments match a statement that has no ? placeholder.
     */
    public static List<DataModel> queryData() {

        SQLdm sqdm = new SQLdm();
        SQLiteDatabase db = sqdm.openDatabase(App.getContext());
        String sql = "select * from moviemodel order by id desc";
        Cursor cursor = db.rawQuery(sql, null);
        List<DataModel> datas = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel dm = new DataModel();
                dm.setTitle(cursor.getString(cursor.getColumnIndex("name")));
                dm.setImg(cursor.getString(cursor.getColumnIndex("img")));
                dm.setId(cursor.getLong(cursor.getColumnIndex("id")));
                dm.setContent(cursor.getString(cursor.getColumnIndex("content")));
                dm.setDes(cursor.getString(cursor.getColumnIndex("otherTitles")));
                dm.setMovieType(cursor.getString(cursor.getColumnIndex("movieType")));
                datas.add(dm);
            } while (cursor.moveToNext());//采用循环的方式查询数据。
        }

        cursor.close();
        db.close();
        return datas;
    }




}
