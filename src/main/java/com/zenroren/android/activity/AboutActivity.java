/*
 * Screen that inflates activity_about, binds aboutVersion through ButterKnife and fills it with
 * the installed package's versionName, formatted by the version string resource.
 * startAboutActivity opens it with an explicit intent.
 */
package com.zenroren.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.photomaker.app.R;

/**
 * Shows the app's name and the manifest's versionName.
 */
public class AboutActivity extends AppCompatActivity {
    @BindView(R.id.about_version)
    TextView aboutVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView, because it looks up about_version in the inflated
        // layout.
        ButterKnife.bind(this);
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            aboutVersion.setText(getString(R.string.version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void startAboutActivity(Activity ac) {
        ac.startActivity(new Intent(ac, AboutActivity.class));
    }
}
