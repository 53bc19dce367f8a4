/*
 * Lets the user pick one entry from the R.array.sp_papersName string array and returns it to the
 * caller. Tapping a row sets RESULT_OK with the chosen string under the "papersname" extra and
 * finishes. The back image finishes without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.obnotia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obnotia.R;

public class PapersName extends AppCompatActivity {
    /**
     * Kept as a field so the click listener maps a row position to the exact string the adapter
     * displays.
     */
    private String[] mItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_papers_name);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ListView papersnameList = (ListView) findViewById(R.id.papersnameList);
        //控件，适配器，设置监听器
        mItems = getResources().getStringArray(R.array.sp_papersName);
        papersnameList.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, mItems));
        papersnameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // position indexes mItems directly because the ArrayAdapter shows the array in its
                // own order, one row per element.
                bundle.putString("papersname", mItems[position]);
                intent.putExtras(bundle);
                PapersName.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

}
