/*
 * Public-field data holder for one course record, with no behaviour.
 */
package com.as.gamelearningsystem.Bean;

public class CourseBean {

    public int id;
    //标题
    public String title;
    //封面图片链接
    public String icon;
    //整个视频的标题
    public String intro;
    //视频目录标题
    public String imgTitle;
}
