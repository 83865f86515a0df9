/*
 * Generic persistence base that saves a Serializable type as JSON in a private SharedPreferences
 * file named after the type, under one fixed key, and reads it back as a single bean or a list.
 * Subclasses supply the element class through getTClass, which names the preference file and
 * drives JSON parsing; by default it is resolved by reflection from the subclass's generic
 * superclass. A parallel pair of methods writes and reads Java-serialized objects under an
 * external-storage directory.
 */
package com.galdefen.platform.dbhelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.galdefen.base.net.JsonUtil;
import com.galdefen.base.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class DBHelper<T extends Serializable> {
    String TAG = "DBHelper";
    protected Context mContext;
    /**
     * Directory used only by the file-based read and write methods; the preference methods never
     * touch it.
     */
    String basePath = Environment.getExternalStorageDirectory() + File.separator + "galdefen" + File.separator + "m";
    /**
     * Every preference file holds its value under this one key, so saving a single object and
     * saving a list overwrite each other.
     */
    private final String SP_KEY_OBJ = "data";

    public DBHelper(Context context) {
        this.mContext = context;
    }

    /**
     * With CityBean, for example, the name is "CityBean.dat", used as both the preference name and
     * the file name. It is null if the type cannot be resolved.
     */
    private String getFileName() {
        return getTClass() != null ? getTClass().getSimpleName() + ".dat" : null;
    }

    public void saveList(List<T> list) throws Exception {
        writeObjectToSP(list);
    
    }
    /**
     * Returns null when reading or parsing throws, because the exception is printed and swallowed.
     */
    public T querySingle() {
        Log.i("DBSP", "DBHelper.querySingle: ");
        T temp=null;
        try {
            temp =  (T)readObjectFromSP();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }
    public List<T> queryAll() {
        List<T> temp=null;
        try {
            temp = (List<T>) readListFromSP();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * A missing directory or file is reported by throwing NullPointerException with a message
     * rather than by returning null, so callers must catch it.
     */
    Object readObjectFromFile() throws Exception {
        File basefile = new File(basePath);
        if (!basefile.exists()) {
            throw new NullPointerException(basePath + "不存在");
        }
        File file = new File(basePath + File.separator + getFileName());
        if (!file.exists()) {
            Log.e(TAG, "readObjectFromFile: " + basePath + File.separator + getFileName() + "不存在");
            throw new NullPointerException("数据尚未存储:" + getTClass());
        }
        // The finally block closes the FileInputStream even when readObject throws.
        FileInputStream in = new FileInputStream(file);
        try {
            ObjectInputStream objIn = new ObjectInputStream(in);
            Object temp = objIn.readObject();
            objIn.close();
            System.out.println("read object success!");
            return temp;
        } finally {
            in.close();
        }
    }

    /**
     * Creates the directory and file on demand. Each write replaces the whole file content with
     * one serialized object.
     */
    void writeObjectToFile(Object obj) throws Exception {
        File basefile = new File(basePath);
        if (!basefile.exists()) {
            basefile.mkdirs();
        }
        File file = new File(basePath + File.separator + getFileName());
        if (!file.exists()) {
            file.createNewFile();
        }
        FileOutputStream out = new FileOutputStream(file);
        ObjectOutputStream objOut = new ObjectOutputStream(out);
        objOut.writeObject(obj);
        objOut.flush();
        objOut.close();
        System.out.println("write object success!");
    }

    void writeObjectToSP(Object obj) throws Exception {
        String fileName = getFileName();
       
        SharedPreferences mySharedPreferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        String str = JsonUtil.toJson(obj);
        // An empty JSON result skips the write, leaving any previously stored value in place.
        if (TextUtils.isEmpty(str)) {
            Log.i("DBSP", "DBHelper.writeObjectToSP: 保存内容为空");
        } else {
            Log.i("DBSP", "DBHelper.writeObjectToSP: 保存内容" + str);
            editor.putString(SP_KEY_OBJ, str);
            // commit writes synchronously and blocks until the preferences are persisted.
            editor.commit();
        }
    }

    Object readObjectFromSP() throws Exception {
        String fileName = getFileName();
        Log.i("DBSP", "DBHelper.readObjectFromSP: "+fileName);
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Defaults to the empty string when nothing was saved, and that string is still handed to
        // the parser below.
        String str = sp.getString(SP_KEY_OBJ, "");
        if (TextUtils.isEmpty(str)) {
            Log.i("DBSP", "DBHelper.readObjectFromSP: 获取内容为空");
        } else {
            Log.i("DBSP", "DBHelper.readObjectFromSP: 获取内容" + str);
        }
        T bean = (T) JsonUtil.getBeanFromJson(str, getTClass());
        Log.i("DBSP", "DBHelper.readObjectFromSP: bean="+bean);
        return bean;
    }
    List<T> readListFromSP() throws Exception {
        String fileName = getFileName();
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        String str = sp.getString(SP_KEY_OBJ, "");
        if (TextUtils.isEmpty(str)) {
            Log.i("DBSP", "DBHelper.readListFromSP: 获取内容为空");
        } else {
            Log.i("DBSP", "DBHelper.readListFromSP: 获取内容" + str);
        }
        // Parses the same stored string as a List with getTClass() elements, so it only suits data
        // written through saveList.
        List<T> bean = JsonUtil.getListFromJson(str, List.class,getTClass());
        return bean;
    }

    public Long save(T obj) throws Exception {
        if (obj != null) {
            writeObjectToSP(obj);
        }
        // Always returns null; no id is produced.
        return null;
    }

    /**
     * The default lookup finds nothing; subclasses override it with their own search.
     */
    public T queryModelByMainkey(Object mainkeyValue) {
        return null;
    }

    public Class<T> getTClass() {
        return getDefaultTClass();
    }

    private Class<T> persistentClass;

    /**
     * Caches the resolved class, but a null result is not cached, so resolution reruns on every
     * call until it succeeds.
     */
    public Class<T> getDefaultTClass() {
        if (persistentClass == null) {
            persistentClass = getSuperClassGenricType(getClass(), 0);
        }
        Log.d("getTClass", persistentClass + "");
        return persistentClass;
    }

    /**
     * For class CityDBHelper extends DBHelper<CityBean>, the generic superclass is
     * DBHelper<CityBean>, and index 0 yields CityBean.class. An unparameterized superclass, an
     * out-of-range index or a type-variable argument gives null.
     */
    protected Class getSuperClassGenricType(final Class clazz, final int index) {
        Class defaultTClass = null;
        Type genType = clazz.getGenericSuperclass();
        if (genType instanceof ParameterizedType) {
            Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
            if (index < params.length && index >= 0) {
                if (params[index] instanceof Class) {
                    defaultTClass = (Class) params[index];
                }
            }
        }
        return defaultTClass;
    }
}
