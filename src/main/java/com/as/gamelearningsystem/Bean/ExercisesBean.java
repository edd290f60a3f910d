/*
 * Public-field data holder for one exercise record: ids, text fields a to d, and int answer,
 * background and select values.
 */
package com.as.gamelearningsystem.Bean;

public class ExercisesBean {
    //题目ID
    public int id;
    public String subject;
    //题目标题
    public String title;
    //题目内容
    public String content;
    public String a;
    public String b;
    public String c;
    public String d;
    //正确答案
    public int answer;
    //背景
    public int  background;
    //科目ID
    public int subjectId;
    public int select;
}
