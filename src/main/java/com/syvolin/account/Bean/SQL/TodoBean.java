package com.syvolin.account.Bean.SQL;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * 待办：名称、时间、完成/展开状态和子项列表；子项列表经 DetailConverter 以 JSON 存库。
 */
public class TodoBean {
    /**
     * Boxed so that a null id leaves _id unbound and SQLite assigns it on insert.
     */
    private Long id;
    public String todoID;
    public String todoName;
    public String s1;//s1~s6、num、b1~b3：预留字段（s1 与 todoName 同传待办文字）
    public String s2;
    public String s3;
    public String s4;
    public String s5;
    public String s6;
    public int num;
    public String time;
    public boolean hasDone;
    public boolean b1;
    public boolean b2;
    public boolean b3;
    public boolean isExpan;
    public List<ToDoDetailBean> actionList;

    public TodoBean(Long id, String todoID, String todoName, String s1, String s2, String s3, String s4,
            String s5, String s6, int num, String time, boolean hasDone, boolean b1, boolean b2,
            boolean b3, boolean isExpan, List<ToDoDetailBean> actionList) {
        this.id = id;
        this.todoID = todoID;
        this.todoName = todoName;
        this.s1 = s1;
        this.s2 = s2;
        this.s3 = s3;
        this.s4 = s4;
        this.s5 = s5;
        this.s6 = s6;
        this.num = num;
        this.time = time;
        this.hasDone = hasDone;
        this.b1 = b1;
        this.b2 = b2;
        this.b3 = b3;
        this.isExpan = isExpan;
        this.actionList = actionList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTodoID() {
        return todoID;
    }

    public String getTodoName() {
        return todoName;
    }

    public void setTodoName(String todoName) {
        this.todoName = todoName;
    }

    public String getTime() {
        return time;
    }

    public boolean getHasDone() {
        return hasDone;
    }

    public void setHasDone(boolean hasDone) {
        this.hasDone = hasDone;
    }

    public boolean getIsExpan() {
        return isExpan;
    }

    public void setIsExpan(boolean isExpan) {
        this.isExpan = isExpan;
    }

    public List<ToDoDetailBean> getActionList() {
        return actionList;
    }

    public void setActionList(List<ToDoDetailBean> actionList) {
        this.actionList = actionList;
    }

    public static class DetailConverter implements PropertyConverter<List<ToDoDetailBean>, String> {
        @Override
        public List<ToDoDetailBean> convertToEntityProperty(String json) {
            if (json == null) {
                return null;
            }
            return new Gson().fromJson(json, new TypeToken<List<ToDoDetailBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<ToDoDetailBean> list) {
            // Null maps to SQL NULL and an empty list to "[]", so a missing list and a list with
            // no items stay distinct.
            return list == null ? null : new Gson().toJson(list);
        }
    }
}
