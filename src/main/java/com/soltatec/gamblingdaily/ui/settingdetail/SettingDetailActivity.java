/*
 * Hosts one settings fragment below a toolbar and picks it from the integer "TYPE_SETTING" extra
 * set by createIntent(). onCreate() injects dependencies, sets the layout, binds the views and
 * sets up the toolbar, and only then chooses and places the fragment.
 */
package com.soltatec.gamblingdaily.ui.settingdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.ui.base.BaseActivity;

public class SettingDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;


    /**
     * Stores the type under "TYPE_SETTING". With newTask set, the activity starts a new task and
     * clears any existing one, as when it is launched from outside an activity.
     */
    public static Intent createIntent(Context context, boolean newTask, Integer settingType) {
        Intent intent = new Intent(context, SettingDetailActivity.class);
        intent.putExtra("TYPE_SETTING", settingType);
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the layout and the fragment are set up, so injected members are
        // ready by the time they are used.
        getComponent().inject(this);
        setContentView(R.layout.fragment_container);
        ButterKnife.bind(this);
        setupToolbar(mToolbar);

        loadFragmentFromIntent();
    }

    private void loadFragmentFromIntent(){
        Intent intent = this.getIntent();
        // Falls back to 1 (message settings) when there is no intent, and the extra read falls
        // back to 1 when it is missing.
        Integer type = 1;
        if(null != intent){
            type = intent.getIntExtra("TYPE_SETTING", 1);
        }
        showFragment(type);
    }


    // 1 = message settings, 2 = privacy settings, anything else falls back to message settings
    private void showFragment(Integer settingType){
        // After re-creation, the fragment restored by the fragment manager is found here, so the
        // intent is not used to build a new one.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if(null == fragment){
            switch (settingType)
            {
                case 1:
                    fragment = MessageSettingFragment.newInstance();
                    break;
                case 2:
                    fragment = PrivacySettingFragment.newInstance();
                    break;
                default:
                    fragment = MessageSettingFragment.newInstance();
                    break;

            }
        }
        // The fragment is placed with trans.replace() even when it was reused.
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.fragment_container, fragment);
        // commit() schedules the transaction, so the fragment is not yet in place when onCreate()
        // returns.
        trans.commit();
    }

}
