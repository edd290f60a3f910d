/*
 * Builds the teacher's main screen: a TabLayout linked to a ViewPager2 whose pages are five
 * fragments. Three lists are filled in matching order: titles, icons and fragments. The tab at
 * each position takes its title and icon from that index, and the pager shows the fragment at the
 * same index.
 */
package com.as.gamelearningsystem.Teacher;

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

public class TeacherMainActivity extends AppCompatActivity {

    private TabLayout myTab;
    private ViewPager2 myPager2;
    List<String> titles = new ArrayList<>();
    List<Integer> icons = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_main);

        myTab=findViewById(R.id.tab);
        myPager2=findViewById(R.id.viewpager2);

        titles.add("课程中心");
        titles.add("学生管理");
        titles.add("学习发布");
        titles.add("学习打分");
        titles.add("学生积分");

        icons.add(R.mipmap.tm1);
        icons.add(R.mipmap.tm2);
        icons.add(R.mipmap.tm4);
        icons.add(R.mipmap.tm2);
        icons.add(R.mipmap.tm5);

        // Fragments are added in the order 1, 3, 4, 2, 5, so the second tab shows Teacher_Layout3
        // and the fourth shows Teacher_Layout2. Reordering these adds changes which page each
        // title labels.
        Teacher_Layout1 layout1 = new Teacher_Layout1();
        Teacher_Layout3 layout3 = new Teacher_Layout3();
        Teacher_Layout4 layout4 = new Teacher_Layout4();
        Teacher_Layout2 layout2 = new Teacher_Layout2();
        Teacher_Layout5 layout5 = new Teacher_Layout5();
        fragments.add(layout1);
        fragments.add(layout3);
        fragments.add(layout4);
        fragments.add(layout2);
        fragments.add(layout5);

        // Fixed mode gives all five tabs room on screen at once, with no tab scrolling.
        myTab.setTabMode(TabLayout.MODE_FIXED);
        //创建适配器
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        //设置给ViewPager2
        myPager2.setAdapter(adapter);
        //关联ViewPager2和TabLayout
        new TabLayoutMediator(myTab, myPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            // Called by the mediator once per tab, so each position must exist in both titles and
            // icons.
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(titles.get(position));
                tab.setIcon(icons.get(position));

            }
        }).attach();
    }

}
