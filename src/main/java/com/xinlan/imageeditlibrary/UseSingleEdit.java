package com.xinlan.imageeditlibrary;

/**
 * 是否使用单编辑模式
 * 简单点就选1
 */
public class UseSingleEdit {
    /**
     * 既可以拖动、方法、编辑，还可以撤销上一步、恢复到原图
     */
    public static final int useSingleEdit1 = 1;
    /**
     * 只能拖动、方法、删除，不能撤销上一步、恢复到原图
     */
    public static final int useSingleEdit2 = 2;
    /**
     * 只能拖动、方法、删除，能撤销上一步
     */
    public static final int useSingleEdit3 = 3;
    /**
     * 只能拖动、方法、删除，能回到原图
     */
    public static final int useSingleEdit4 = 4;
    /**
     * 只能拖动、方法、删除，能回到原图、撤销上一步
     */
    public static final int useSingleEdit5 = 5;
    /**
     * 既可以拖动、方法，不能删除，没有撤销上一步、恢复到原图
     */
    public static final int useSingleEdit6 = 6;
}
