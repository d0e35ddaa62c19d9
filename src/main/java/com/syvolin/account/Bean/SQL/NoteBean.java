/*
 * Holds one note as a greenDAO entity and, through the nested EditDataConverter, turns its
 * paragraph list into one JSON text column and back. NoteBeanDao calls convertToDatabaseValue
 * while binding a statement and convertToEntityProperty while reading a cursor row, so the list is
 * stored and read with its note and needs no table of its own. The DAO reads and writes the public
 * fields directly, so the accessors cover only part of them.
 */
package com.syvolin.account.Bean.SQL;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvolin.richeditlibrary.RichEdit.EditDataBean;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * 速记：标题、时间和段落列表；段落列表经 EditDataConverter 以 JSON 存库。
 */
public class NoteBean {
    /**
     * Boxed so it can be null: a null id leaves the _id column unbound, and SQLite assigns the
     * next row id on insert.
     */
    private Long id;
    public String noteID;
    public String noteName;
    public String s1;//s1~s6、num、b1~b3：预留字段，调用方都传空值
    public String s2;
    public String s3;
    public String s4;
    public String s5;
    public String s6;
    public int num;
    public String time;
    public boolean b1;
    public boolean b2;
    public boolean b3;
    public List<EditDataBean> mEditDataBeanList;

    public NoteBean(Long id, String noteID, String noteName, String s1, String s2, String s3, String s4,
            String s5, String s6, int num, String time, boolean b1, boolean b2, boolean b3,
            List<EditDataBean> mEditDataBeanList) {
        this.id = id;
        this.noteID = noteID;
        this.noteName = noteName;
        this.s1 = s1;
        this.s2 = s2;
        this.s3 = s3;
        this.s4 = s4;
        this.s5 = s5;
        this.s6 = s6;
        this.num = num;
        this.time = time;
        this.b1 = b1;
        this.b2 = b2;
        this.b3 = b3;
        this.mEditDataBeanList = mEditDataBeanList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNoteID() {
        return noteID;
    }

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public String getTime() {
        return time;
    }

    public List<EditDataBean> getMEditDataBeanList() {
        return mEditDataBeanList;
    }

    public void setMEditDataBeanList(List<EditDataBean> mEditDataBeanList) {
        this.mEditDataBeanList = mEditDataBeanList;
    }

    public static class EditDataConverter implements PropertyConverter<List<EditDataBean>, String> {
        @Override
        public List<EditDataBean> convertToEntityProperty(String json) {
            if (json == null) {
                return null;
            }
            // The anonymous TypeToken keeps the element type, so Gson builds EditDataBean objects
            // rather than generic maps; a stored "[]" comes back as an empty list, not null.
            return new Gson().fromJson(json, new TypeToken<List<EditDataBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<EditDataBean> list) {
            // A null list is stored as SQL NULL and read back as null, while an empty list is
            // stored as "[]", so the two cases stay distinct.
            return list == null ? null : new Gson().toJson(list);
        }
    }
}
