package com.zalvelio.forbittrex.modules.news.presentation.ui.fragment;

import android.view.View;

import butterknife.a.b_2;

/**
 * Attached to the add button by NewsFragment_ViewBinding. It forwards each click to
 * NewsFragment.onCheckButtonClicked.
 */
class NewsCheckButtonListener extends b_2 {
    final NewsFragment_ViewBinding binding;
    final NewsFragment fragment;

    NewsCheckButtonListener(NewsFragment_ViewBinding binding, NewsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void a(View view) {
        fragment.onCheckButtonClicked();
    }
}
