/*
 * Splash screen that reads the launching intent's data URI, or "" when there is none, and passes
 * it to an UpdatePresenter. The presenter is built with the Android main-thread and Rx IO
 * schedulers and started in onCreate, which also enables the SdkSwitch singleton. The presenter
 * reports back through UpdateView: showUpdateUnlocked hides the sponsor panel, and
 * showUpdateNotice loads a circular image and a name into it. onDestroy stops and destroys the
 * presenter, then unbinds the views.
 */
package com.zalvelio.forbittrex.modules.splash.presentation.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.update.UpdateContract;
import app.update.impl.UpdatePresenter;

import com.bumptech.glide.request.RequestOptions;
import app.vendor.sdk.SdkSwitch;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.profittrading.forkraken.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivity extends BaseActivity implements UpdateContract.UpdateView{

    private Unbinder unbinder;

    // Update
    UpdatePresenter presenter;
    /**
     * SplashActivity_ViewBinding fills this along with mSponsorName and mSponsorImage, and unbind
     * sets them to null, which is why the view callbacks check mSponsorView.
     */
    ViewGroup mSponsorView;
    TextView mSponsorName;
    ImageView mSponsorImage;

    /******************************************************************************************/
    // Activity lifecycle
    /******************************************************************************************/

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init view
        setContentView(R.layout.activity_splash_rd);

        // Init butter knife
        this.unbinder = ButterKnife.bind(this);

        context = this;

        // Consume deeplink
        String uri = null;
        // After the steps below, uri is never null: it is the intent's data string when there is
        // one, otherwise "".
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                uri = data.toString();
            }
        }
        if(uri == null) {
            uri = "";
        }

        // Init the presenter
        this.presenter = new UpdatePresenter(AndroidSchedulers.mainThread(), Schedulers.io(), this, this, this, uri);
        this.presenter.onStart();
        // This runs after presenter.onStart on every onCreate, including when the activity is
        // recreated.
        SdkSwitch.getInstance(context).setEnabled(true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbind presenter
        if (this.presenter != null) {
            // The presenter is stopped, then destroyed, before the view bindings are released
            // below.
            this.presenter.onStop();
            this.presenter.onDestroy();
        }

        // Unbind butter knife
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /******************************************************************************************/
    // Sponsor data
    /******************************************************************************************/

    @Override
    public void showUpdateUnlocked() {

        // The null check skips the change when the views are already unbound.
        if (this.mSponsorView != null) {
            this.mSponsorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUpdateNotice(String userName, String imageUrl) {

        // isDestroyed only exists from API 17, so older devices never load the image. On newer
        // ones the load is skipped once the activity is destroyed, because Glide.with rejects a
        // destroyed activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
            Glide.with(this)
                    .load(imageUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .into(mSponsorImage);
        }


        // The name and visibility are set only while the panel is bound; the image load above does
        // not depend on this check.
        if (this.mSponsorView != null) {
            this.mSponsorView.setVisibility(View.VISIBLE);
            this.mSponsorName.setText(userName);
        }

    }
}
