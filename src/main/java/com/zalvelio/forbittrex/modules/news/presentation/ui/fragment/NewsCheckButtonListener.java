/*
 * Sends clicks on the add button to NewsFragment.onCheckButtonClicked. DebouncingOnClickListener
 * ignores further clicks until its re-enable task runs on the main thread, so a quick double tap
 * acts once.
 */
package com.zalvelio.forbittrex.modules.news.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewsCheckButtonListener extends DebouncingOnClickListener {
    final NewsFragment_ViewBinding binding;
    final NewsFragment fragment;

    NewsCheckButtonListener(NewsFragment_ViewBinding binding, NewsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onCheckButtonClicked();
    }
}
