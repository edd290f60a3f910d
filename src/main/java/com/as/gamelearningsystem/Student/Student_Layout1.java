/*
 * Shows the course catalogue in a grid and lets a student pick a course, trying a rewarded video
 * ad on each pick. onCreateView clears the shared static lists, refills them from the courses
 * table of course.db and binds them to a CourseAdapter. A confirmed click inserts the logged-in
 * account and that course's title into choosecourse. loadRewardVideoAd rebuilds both listeners and
 * requests an ad, which the load callbacks store in mTTRewardVideoAd. showRewardVideoAd plays only
 * an ad already stored there, and both teardown methods release it.
 */
package com.as.gamelearningsystem.Student;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.as.gamelearningsystem.Activity.LoginActivity;
import com.as.gamelearningsystem.Adapter.CourseAdapter;
import com.as.gamelearningsystem.MyHelper.CourseMyHelper;
import com.as.gamelearningsystem.R;
import com.as.gamelearningsystem.config.config;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayList;
import java.util.List;

public class Student_Layout1 extends Fragment implements View.OnClickListener {
    public static String TAG = "Layout1";
    private View layoutView;
    private Context context;

    /**
     * These lists are static, so every instance and every recreation of the view share one copy.
     * onCreateView empties them before reading, because otherwise each return to this tab would
     * append the four courses again.
     */
    public static List<String> titles = new ArrayList<>();
    public static List<String> teachers = new ArrayList<>();
    public static List<String> contexts = new ArrayList<>();
    public static List<String> tests = new ArrayList<>();
    CourseMyHelper myHelper;
    SQLiteDatabase db;
    GridView mGridView;
    CourseAdapter mAdapter;

    // 1.声明一个变量用于缓存广告
    private TTRewardVideoAd mTTRewardVideoAd;
    // 2.声明广告监听器（一个用于广告加载的监听器，一个用于广告播放的监听器）
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layoutView=inflater.inflate(R.layout.student_layout1, container, false);
        context = layoutView.getContext();

        //广告加载
        loadRewardVideoAd();

        // Within this class the four lists are always filled together, so an empty titles list
        // means the others are empty too.
        if (titles.size()!=0){
            titles.clear();teachers.clear();contexts.clear();tests.clear();
        }

        myHelper = new CourseMyHelper(context);
        db=myHelper.getReadableDatabase();
        // A null column list returns every column in table order, so indexes 1 to 4 below are
        // title, teacher, context and test after the coursid key at 0.
        Cursor cursor = db.query("courses", null, null, null, null, null, null);
        // moveToFirst returns false on an empty table, so the loop is skipped and the grid shows
        // no courses.
        if (cursor.moveToFirst()) {
            do {
                //遍历Cursor对象，取出数据
                titles.add(cursor.getString(1));
                teachers.add(cursor.getString(2));
                contexts.add(cursor.getString(3));
                tests.add(cursor.getString(4));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        //选择课程信息
        mGridView = layoutView.findViewById(R.id.lv);
        //创建适配器：显示项布局、数据
        mAdapter = new CourseAdapter(context,titles,teachers,contexts,tests);
        mGridView.setAdapter(mAdapter);

        //事件处理：课程内容选择
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The new load reports back only through the listener callbacks. The show call
                // below plays whatever mTTRewardVideoAd already holds, for instance from the load
                // started in onCreateView, and just logs if nothing is stored yet.
                loadRewardVideoAd();
                showRewardVideoAd();

                // The dialog opens straight after the ad call, whether or not an ad played.
                new AlertDialog.Builder(context)
                        .setTitle("请问")
                        .setIcon(R.mipmap.ic_launcher)
                        .setMessage("是否确定选入该门课程？")
                        .setNegativeButton("取消",null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A fresh writable handle is opened for each confirmation and
                                // closed after its single insert.
                                SQLiteDatabase db= myHelper.getWritableDatabase();
                                ContentValues values = new ContentValues();
                                // The account is whatever the static LoginActivity.straccount
                                // holds when the button is pressed.
                                values.put("account", LoginActivity.straccount);
                                values.put("title", titles.get(position));
                                // The return value of insert is not checked, so the success toast
                                // shows even when insert returns -1. Choosing the same course
                                // twice stores two rows.
                                db.insert("choosecourse",null,values);
                                db.close();
                                Toast.makeText(context,"已成功选入",Toast.LENGTH_SHORT).show();
                            }
                        }).show();
            }
        });


        return layoutView;
    }

    //点击事件处理
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    //    开始加载广告
    private void loadRewardVideoAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.mMediaId)//广告位id
                .setOrientation(1)//视频播放方向
                .build();

        //mTTAdNative是一个广告的接口，mTTAdNative初始化
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        // initListeners has to run first so that mRewardVideoListener is set when it is passed to
        // the load. It also replaces the interaction listener that showRewardVideoAd attaches.
        initListeners();
        mTTAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    //    展示广告
    private void showRewardVideoAd() {
        if (mTTRewardVideoAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(getActivity());
    }

    //    实现上面的监听器
    private void initListeners() {
        // Both the load-success callback and the cached callback with an ad store it, so whichever
        // fires last sets mTTRewardVideoAd. Errors are only logged and leave any earlier ad in
        // place.
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "reward load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                Log.i(TAG, "reward load success");
                mTTRewardVideoAd = rewardVideoAd;
            }

            @Override
            public void onRewardVideoCached() {
                Log.i(TAG, "reward cached success");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                Log.i(TAG, "reward cached success 2");
                mTTRewardVideoAd = rewardVideoAd;
            }
        };

        // Every playback event is only logged; this class grants or records no reward.
        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i(TAG, "reward click");
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "reward close");
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i(TAG, "reward onVideoError");
            }


            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i(TAG, "reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i(TAG, "reward onRewardArrived");
            }

            @Override
            public void onSkippedVideo() {
                Log.i(TAG, "reward onSkippedVideo");
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fragments get onDestroyView before onDestroy, and that method nulls the field, so this
        // release runs only if an ad was stored again in between.
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //父布局切换，会走如下方法
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
        // After clearing, nothing can be shown until a later load stores a new ad.
        mTTRewardVideoAd = null;
    }
}
