package com.zalvelio.forbittrex.modules.news.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the news tab button. As a DebouncingOnClickListener it collapses rapid repeated
 * clicks, and the work goes in doClick.
 */
class NewsButtonClickListener extends DebouncingOnClickListener {
    final NewsRDActivity_ViewBinding binding;
    final NewsRDActivity activity;

    NewsButtonClickListener(NewsRDActivity_ViewBinding binding, NewsRDActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onNewsButtonPressed();
    }
}
