/*
 * Shows a view flipper that starts cycling as soon as the view is made, and four tappable rows.
 * Each row opens WebViewActivity with its own article address passed under the extra key "data".
 * Each row's listener builds its own Intent, so the rows share only the intent field and the
 * context taken from the inflated view.
 */
package com.as.gamelearningsystem.Student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.as.gamelearningsystem.R;
import com.as.gamelearningsystem.WebViewActivity;

public class Student_Layout5 extends Fragment implements View.OnClickListener{
    private View layoutView;
    private Context context;
    private ListView mListView;
    private Fragment mBodyLayout;
    LinearLayout ll1;
    LinearLayout ll2;
    LinearLayout ll3;
    LinearLayout ll4;
    LinearLayout ll5;
    Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView=inflater.inflate(R.layout.student_layout5,container,false);
        context=layoutView.getContext();
        // 代码方式设置自动滚动
        ViewFlipper flipper= layoutView.findViewById(R.id.flipper);
        // Flipping starts here without waiting for any user action; no interval or animation is
        // set in this code.
        flipper.startFlipping();

        layoutView.findViewById(R.id.ll1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared field intent is replaced on every tap, so each launch gets a fresh
                // Intent and no extra carries over from another entry.
                intent = new Intent(context, WebViewActivity.class);
                // The address goes under the key "data", the same key used by all four rows.
                intent.putExtra("data","https://blog.example/article/details/1001");
                startActivity(intent);
            }
        });

        layoutView.findViewById(R.id.ll2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("data","https://blog.example/article/details/1002");
                startActivity(intent);
            }
        });

        layoutView.findViewById(R.id.ll3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("data","https://blog.example/article/details/1003");
                startActivity(intent);
            }
        });

        layoutView.findViewById(R.id.ll4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("data","https://blog.example/article/details/1004");
                startActivity(intent);
            }
        });

        return layoutView;
    }

    /**
     * The switch has only a default branch, so any click routed here does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            default:
                break;
        }
    }
}
