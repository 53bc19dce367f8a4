/*
 * Shows five rows for one to five people, marks the count the caller passed in, and returns the
 * picked count. Callers launch it through the static startActivityForResult helper with
 * KEY_PERSON_COUNT; onCreate reads that value, initView gathers the rows' check icons and labels
 * into two lists in row order, and switchCheckState highlights the matching row. initView has to
 * run before switchCheckState, because the lists are empty until then. A row tap returns its
 * count, and cancel returns 0, both with RESULT_OK under PERSON_COUNT.
 */
package com.obnotia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnotia.R;

import java.util.ArrayList;
import java.util.List;

public class ChoosePersonCountActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Key of the count in the result intent, distinct from the key used on the way in.
     */
    public static final String PERSON_COUNT = "personCount";
    public static final String KEY_PERSON_COUNT = "keyPersonCount";
    /**
     * Each constant equals its row's number of people; COUNT_NONE means no row is selected.
     */
    private static final int COUNT_NONE = 0;
    private static final int COUNT_ONE = 1;
    private static final int COUNT_TWO = 2;
    private static final int COUNT_THREE = 3;
    private static final int COUNT_FOUR = 4;
    private static final int COUNT_FIVE = 5;
    /**
     * mImageViewList and mTextViewList are parallel: index i in both belongs to the row for i + 1
     * people.
     */
    private List<ImageView> mImageViewList = new ArrayList<>();
    private List<TextView> mTextViewList = new ArrayList<>();
    /**
     * Count to mark on opening, counted from 1.
     */
    private int mPosition;
    private ImageView mCheck1;
    private ImageView mCheck2;
    private ImageView mCheck3;
    private ImageView mCheck4;
    private ImageView mCheck5;

    /**
     * The chosen count arrives in the calling activity's onActivityResult with the given
     * requestCode, under PERSON_COUNT.
     */
    public static void startActivityForResult(Activity activity, int personCount, int requestCode) {
        Intent intent = new Intent(activity, ChoosePersonCountActivity.class);
        intent.putExtra(KEY_PERSON_COUNT, personCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_person_count);
        handIntent();
        initView();
        switchCheckState(mPosition);
    }

    private void handIntent() {
        // A missing extra gives COUNT_NONE, so no row is marked.
        mPosition = getIntent().getIntExtra(KEY_PERSON_COUNT, COUNT_NONE);
    }

    private void initView() {
        TextView cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        RelativeLayout count1 = (RelativeLayout) findViewById(R.id.count1);
        RelativeLayout count2 = (RelativeLayout) findViewById(R.id.count2);
        RelativeLayout count3 = (RelativeLayout) findViewById(R.id.count3);
        RelativeLayout count4 = (RelativeLayout) findViewById(R.id.count4);
        RelativeLayout count5 = (RelativeLayout) findViewById(R.id.count5);
        TextView textcount1 = (TextView) findViewById(R.id.textcount1);
        TextView textcount2 = (TextView) findViewById(R.id.textcount2);
        TextView textcount3 = (TextView) findViewById(R.id.textcount3);
        TextView textcount4 = (TextView) findViewById(R.id.textcount4);
        TextView textcount5 = (TextView) findViewById(R.id.textcount5);

        // Clearing first keeps the lists at five entries if initView runs again.
        mTextViewList.clear();
        mTextViewList.add(textcount1);
        mTextViewList.add(textcount2);
        mTextViewList.add(textcount3);
        mTextViewList.add(textcount4);
        mTextViewList.add(textcount5);
        mCheck1 = (ImageView) findViewById(R.id.check1);
        mCheck2 = (ImageView) findViewById(R.id.check2);
        mCheck3 = (ImageView) findViewById(R.id.check3);
        mCheck4 = (ImageView) findViewById(R.id.check4);
        mCheck5 = (ImageView) findViewById(R.id.check5);

        mImageViewList.clear();
        mImageViewList.add(mCheck1);
        mImageViewList.add(mCheck2);
        mImageViewList.add(mCheck3);
        mImageViewList.add(mCheck4);
        mImageViewList.add(mCheck5);

        count1.setOnClickListener(this);
        count2.setOnClickListener(this);
        count3.setOnClickListener(this);
        count4.setOnClickListener(this);
        count5.setOnClickListener(this);

    }

    /**
     * 切换选中状态
     *
     * @param position 选中的人数，0 表示都不选中
     */
    public void switchCheckState(int position) {
        // position counts from 1 and i from 0: position 3 matches i = 2, the third row; 0, or any
        // value above 5, matches no index, so every row is reset.
        for (int i = 0; i < mImageViewList.size(); i++) {
            if (i == position-1) {
                mImageViewList.get(i).setVisibility(View.VISIBLE);
                mTextViewList.get(i).setTextColor(ContextCompat.getColor(this, R.color.c77));
            } else {
                mImageViewList.get(i).setVisibility(View.GONE);
                mTextViewList.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_323232));
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel still reports RESULT_OK, so the caller tells it apart only by the count 0.
            case R.id.cancel:
                switchCheckState(COUNT_NONE);
                Intent intent = new Intent();
                intent.putExtra(PERSON_COUNT, COUNT_NONE);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Each row highlights itself, puts its count in the result and closes.
            case R.id.count1:
                switchCheckState(COUNT_ONE);
                Intent intent1 = new Intent();
                intent1.putExtra(PERSON_COUNT, COUNT_ONE);
                setResult(RESULT_OK, intent1);
                finish();
                break;
            case R.id.count2:
                switchCheckState(COUNT_TWO);
                Intent intent2 = new Intent();
                intent2.putExtra(PERSON_COUNT, COUNT_TWO);
                setResult(RESULT_OK, intent2);
                finish();
                break;
            case R.id.count3:
                switchCheckState(COUNT_THREE);
                Intent intent3 = new Intent();
                intent3.putExtra(PERSON_COUNT, COUNT_THREE);
                setResult(RESULT_OK, intent3);
                finish();
                break;
            case R.id.count4:
                switchCheckState(COUNT_FOUR);
                Intent intent4 = new Intent();
                intent4.putExtra(PERSON_COUNT, COUNT_FOUR);
                setResult(RESULT_OK, intent4);
                finish();
                break;
            case R.id.count5:
                switchCheckState(COUNT_FIVE);
                Intent intent5 = new Intent();
                intent5.putExtra(PERSON_COUNT, COUNT_FIVE);
                setResult(RESULT_OK, intent5);
                finish();
                break;
        }
    }
}
