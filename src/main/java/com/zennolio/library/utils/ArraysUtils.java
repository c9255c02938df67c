package com.zennolio.library.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArraysUtils {
    private ArraysUtils(){}
    /**
     * 获取列表的长度
     * @param list
     * @return 列表的长度
     */
    public static int getSize(List<?> list){
        // A null list counts as size 0.
        return list == null ? 0 : list.size();
    }

    /**
     * 获取列表的长度
     * @param list
     * @return 列表的长度
     */
    public static int getSize(Object[] list){
        return list == null ? 0 : list.length;
    }

    /**
     * 判断List是否空
     * @param datas List
     * @return 是否为空
     */
    public static boolean isEmpty(List<?> datas){
        return getSize(datas) == 0;
    }

    /**
     * 判断是数组是否空
     * @param datas 数组
     * @return 是否为空
     */
    public static boolean isEmpty(Object[] datas){
        return getSize(datas) == 0;
    }

    /**
     * 获取存在位置的数据
     * @param list
     * @param index 存放的位置
     * @param <T> 类型
     * @return 对应位置的数据，不存在则为null
     */
    public static <T> T get(List list,int index){
        int size = getSize(list);
        // An index at or past the size gives null; a negative index still throws
        // IndexOutOfBoundsException.
        return size > index ? (T) list.get(index) : null;
    }

    /**
     * 是否在数组中存在对应的数据
     * @param list ArrayList
     * @param element Object
     * @return 是否存在
     */
    public static boolean contains (ArrayList<?> list,Object element){
        int size = getSize(list);
        for (int i = 0;size > i;i++){
            // Elements must be non-null, since equals is called on each; a null argument matches
            // nothing.
            if (list.get(i).equals(element))
                return true;
        }
        return false;
    }
    /**
     * 是否在数组中存在对应的数据
     * @param list Object[]
     * @param element Object
     * @return 是否存在
     */
    public static boolean contains (Object[] list,Object element){
        int size = getSize(list);
        for (int i = 0;size > i;i++){
            if (list[i].equals(element))
                return true;
        }
        return false;
    }

    public static <T> T[] expandCapacity (T[] datas,int newLen){
        // Pads with nulls when newLen is larger and truncates when it is smaller; a negative
        // newLen throws NegativeArraySizeException.
        return Arrays.copyOf(datas,newLen);
    }

    public static <T> T[] expandCapacity (T[] datas,T[] addData){
        int len = datas.length;
        int addLen = addData.length;
        // Appends after the old elements, e.g. [a,b] plus [c] gives [a,b,c]; neither array may be
        // null.
        T[] newData = expandCapacity(datas,len + addLen);

        for (int i = 0;addLen > i;i++){
            newData[i + len] = addData[i];
        }
        return newData;
    }

}
