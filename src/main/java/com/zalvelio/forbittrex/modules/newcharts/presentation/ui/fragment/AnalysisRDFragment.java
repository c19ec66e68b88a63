/*
 * Shows a TradingView technical-analysis widget for one market pair inside a web view, with a
 * loading overlay on top. onActivityCreated reads the "tradingMarket" and "market" arguments, then
 * builds and starts a TechnicalPresenter, giving it this fragment as its TechnicalContract.
 * loadChart, showLoading and hideLoading are the view side of that contract. ButterKnife binds the
 * views in onCreateView, and onDestroyView unbinds them, drops the web view client and destroys
 * the presenter. onResume resumes the presenter, onPause only hides the overlay, and losing
 * visibility stops the presenter.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.crypto.client.features.charts.presentation.contract.TechnicalContract;
import app.chart.presenter2.TechnicalPresenter;
import app.util.AppHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.utils.widget.CustomWebView;
import com.zalvelio.forbittrex.modules.utils.widget.SslWebViewClient;
import com.profittrading.forkraken.R;

public class AnalysisRDFragment extends ViewFragment implements TechnicalContract.Presenter {

    private Activity activity;
    private Unbinder unbinder;
    private SslWebViewClient webViewClient;

    CustomWebView mChartWebView;

    TextView mTradingViewSymbolLabel;

    View mInfoView;

    View mLoadingView;

    ImageView mLoadingImage;

    /**
     * Built in onActivityCreated, which the framework runs before onResume, so onResume can use it
     * without a null check.
     */
    TechnicalPresenter presenter;

    private boolean userVisible;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();

        Bundle args = getArguments();
        // With no arguments, both markets keep their "" defaults. If a key is missing,
        // Bundle.getString returns null, which replaces the default.
        if(args != null) {
            tradingMarket = args.getString("tradingMarket");
            market = args.getString("market");
        }

        presenter = new TechnicalPresenter(this, context, activity, tradingMarket, market);
        presenter.start();

        // Overwrites any hint that arrived before the activity was created, so the flag stays
        // false until the next setUserVisibleHint call.
        userVisible = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;

        // Only hiding the page stops the presenter; becoming visible again does nothing here, and
        // resuming is left to onResume. The null check covers hints that arrive before
        // onActivityCreated.
        if(!isVisibleToUser) {
            if(presenter != null) {
                presenter.onStop();
            }
        }
    }

    public void onInfoViewButtonClicked() {
        presenter.showInfo(mInfoView);
    }

    public void onTradingViewSymbolButtonClicked() {
        presenter.openTradingView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(unbinder != null) {
            unbinder.unbind();
        }
        // The client reports one finished load only, so a view created again, which loads the
        // page again, gets a new client.
        webViewClient = null;

        if(presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing hides the overlay but leaves the presenter running, unlike onStop on visibility
        // loss.
        presenter.hideLoading();
    }

    /**
     * These defaults apply until onActivityCreated reads the arguments.
     */
    private String tradingMarket = "";
    private String market = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = createView(inflater, container, savedInstanceState, R.layout.fragment_analysis_rd);
        // The unbinder is kept so onDestroyView can clear the bound fields and click listeners.
        unbinder = ButterKnife.bind(this, fragmentView);

        return fragmentView;
    }

    @Override
    public void loadChart(String marketCurrency, String baseCurrency, boolean isDarkMode) {

        // Example: base "btc" and market "eur" give the label "Technical Analysis for btceur". The
        // case is left as passed, unlike the widget symbol below.
        if(mTradingViewSymbolLabel != null) {
            mTradingViewSymbolLabel.setText(String.format("Technical Analysis for %s", baseCurrency + marketCurrency));
        }

        // The client is created once per view lifetime (onDestroyView drops it) and kept, so later
        // loads reuse it and do not set it again.
        if(webViewClient == null) {
            webViewClient = new AnalysisWebViewClient(this, context);
            mChartWebView.setWebViewClient(webViewClient);
        }

        // The widget is embedded with "isTransparent": true, so the web view's own background is
        // what shows behind it; it follows the theme's customBackground.
        mChartWebView.setBackgroundColor(AppHelper.resolveThemeColor(context, R.attr.customBackground));

        // Base comes before market and both are uppercased, so "btc"/"eur" becomes "BTCEUR" and
        // the widget symbol "Kraken:BTCEUR".
        String useSymbol = baseCurrency.toUpperCase() + marketCurrency.toUpperCase();

        // The JSON inside the script tag configures the widget: the tab interval starts at 4h, and
        // the color theme is "dark" or "light" depending on isDarkMode.
        String content = "" +
                "<!-- TradingView Widget BEGIN -->\n" +
                "<div class=\"tradingview-widget-container\">\n" +
                "  <div class=\"tradingview-widget-container__widget\"></div>\n" +
                "  <script type=\"text/javascript\" src=\"https://s3.tradingview.com/external-embedding/embed-widget-technical-analysis.js\" async>\n" +
                "  {\n" +
                "  \"showIntervalTabs\": true,\n" +
                "  \"width\": \"100%\",\n" +
                "  \"colorTheme\": \""+ ((isDarkMode) ? "dark" : "light") +"\",\n" +
                "  \"isTransparent\": true,\n" +
                "  \"locale\": \"en\",\n" +
                "  \"symbol\": \"Kraken:"+useSymbol+"\",\n" +
                "  \"interval\": \"4h\",\n" +
                "  \"height\": \"100%\",\n" +
                "  \"largeChartUrl\": \"\"\n" +
                "}\n" +
                "  </script>\n" +
                "</div>\n" +
                "<!-- TradingView Widget END -->";

        // The page is loaded without a base URL, so the widget script is fetched by its absolute
        // https address.
        mChartWebView.loadData(content, "text/html","utf-8");
    }

    @Override
    public void showLoading() {
        // The guard keeps calls after unbind, when the view is null, from failing. Each call
        // starts the R.raw.loading GIF again through Glide, tied to this fragment's lifecycle.
        if(mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);

            RequestBuilder<GifDrawable> loadingImage = Glide.with(this).asGif();
            loadingImage.load(R.raw.loading);
            loadingImage.into(mLoadingImage);
        }
    }

    @Override
    public void hideLoading() {
        if(mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }
}
