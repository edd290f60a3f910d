/*
 * Builds the student home screen: a fixed-mode TabLayout over a ViewPager2 with four pages.
 * onCreate fills three lists in matching order: tab titles, icon resource ids and page fragments.
 * It passes the fragments to SectionsPagerAdapter and sets that adapter on the pager.
 * TabLayoutMediator then labels each tab from the title and icon at the same position. The adapter
 * has to be set before attach(), because the mediator builds its tabs from the pager's adapter.
 */
package com.as.gamelearningsystem.Student;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.as.gamelearningsystem.Adapter.SectionsPagerAdapter;
import com.as.gamelearningsystem.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class StudentMainActivity extends AppCompatActivity {
    //标题布局
    private TabLayout myTab;
    //填充内容的ViewPager2
    private ViewPager2 myPager2;
    /**
     * Index i in titles, icons and fragments describes the same tab, so an entry added to one list
     * needs matching entries in the other two.
     */
    List<String>titles = new ArrayList<>();
    List<Integer>icons = new ArrayList<>();
    List<Fragment>fragments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_main);

        myTab = findViewById(R.id.tab);
        myPager2 = findViewById(R.id.viewpager2);
        //为布局标题赋值 并设置图标
        titles.add("课程中心");
        titles.add("学习中心");
        titles.add("游戏中心");
        titles.add("我的中心");

        icons.add(R.mipmap.sm1);
        // The first two tabs share the sm1 icon.
        icons.add(R.mipmap.sm1);
        icons.add(R.mipmap.sm2);
        icons.add(R.mipmap.sm3);

        /*引入布局*/
        fragments.add(new Student_Layout5());
        fragments.add(new Student_Layout1());
        fragments.add(new Student_Layout4());
        fragments.add(new Student_Layout3());

        myTab.setTabMode(TabLayout.MODE_FIXED);//设置TabLayout为固定模式
        //使用SectionsPagerAdapter设置viewpager2的内容
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager(),getLifecycle(),fragments);
        myPager2.setAdapter(adapter);
        //重写该函数 为TabLayout进行设置显示方法
        new TabLayoutMediator(myTab,myPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                //给Position位置的Tab设置标题
                tab.setText(titles.get(position));
                //给Position位置的Tab设置图标
                tab.setIcon(icons.get(position));
            }
        }).attach();
    }
}
