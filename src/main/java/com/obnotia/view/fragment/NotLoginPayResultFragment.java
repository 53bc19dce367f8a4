/*
 * Shown after payment when the user is not logged in: it inflates a plain layout and gives its two
 * buttons one shared click listener. Both buttons start a new activity and finish the current one.
 */
package com.obnotia.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnotia.R;
import com.obnotia.ui.activity.LoginActivity;
import com.obnotia.ui.activity.MainActivity;

public class NotLoginPayResultFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_not_login_pay_result,container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        View.OnClickListener onClickListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                Intent i;
                // Dispatches on the clicked view's id: back_home opens MainActivity,
                // login_view_order opens LoginActivity, and any other id does nothing.
                switch (v.getId()){
                    case R.id.back_home:
                        i = new Intent(activity,MainActivity.class);
                        activity.startActivity(i);
                        // Finishing removes the pay result screen, so pressing back does not
                        // return to it.
                        activity.finish();
                        break;
                    case R.id.login_view_order:
                        i = new Intent(activity, LoginActivity.class);
                        activity.startActivity(i);
                        activity.finish();
                        break;
                }
            }
        };

        view.findViewById(R.id.login_view_order).setOnClickListener(onClickListener);
        view.findViewById(R.id.back_home).setOnClickListener(onClickListener);
    }
}
