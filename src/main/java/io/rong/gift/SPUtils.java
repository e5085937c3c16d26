/*
 * Persists the gift row list in the private SharedPreferences file share_data under the key
 * GIFT_INFO. saveGiftBean Java-serialises the list and stores it as Base64 text. getGiftBean
 * decodes and deserialises it again. Any failure on read yields null, which GiftTwoData treats as
 * having no cache.
 */
package io.rong.gift;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import io.rong.gift.emojicon.EmojiBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * Describe: 本地存储底层接口
 */
public class SPUtils {
    public static final String FILE_NAME = "share_data";
    public static final String GIFT_INFO="GIFT_INFO";

    /**
     * The list and every RowsBean in it must be Serializable for writeObject to succeed. A null
     * list is stored as a serialised null.
     */
    public static void saveGiftBean(Context context, List<EmojiBean.RowsBean> rowsBeans) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // commit writes synchronously. If serialisation throws IOException, the editor is never
        // committed and the earlier stored value stays.
        try {
            // 创建字节输出流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 创建对象输出流，并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 将对象放入输出流
            oos.writeObject(rowsBeans);
            // 利用Base64将我们的字节数组输出流转换成String
            String productBase64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            // 将String保存到sp中
            editor.putString(GIFT_INFO, productBase64);
            //提交
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when nothing is stored or when decoding or deserialising fails for any reason.
     * Otherwise it returns the list as saved.
     */
    public static List<EmojiBean.RowsBean> getGiftBean(Context context){
        List<EmojiBean.RowsBean> list=null;
        try {
            SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            //第二个参数为获取的默认值，若获取不到，则会返回它
            String productBase64 = sp.getString(GIFT_INFO, "");
            // The empty-string default marks "never saved", so no decoding is attempted.
            if (productBase64.isEmpty()){
                return null;
            }
            // 对Base64格式的字符串进行解码
            byte[] base64Bytes = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);
            // The object stream reads back exactly the object written by saveGiftBean; the cast to
            // a row list is unchecked.
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // 读取Object对象
            list = (List<EmojiBean.RowsBean>)ois.readObject();
        }catch (Exception e){
            // Corrupt data or a changed class layout ends here, and the method returns null.
            e.printStackTrace();
        }
        return list;
    }

}
