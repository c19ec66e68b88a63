/*
 * Forwards a tap on MarketsFragment's copy button to its onCopyButtonClicked(). ButterKnife's
 * DebouncingOnClickListener runs doClick only for taps that pass its debounce, so a quick double
 * tap makes one call.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CopyButtonListener extends DebouncingOnClickListener {



    final MarketsFragment_ViewBinding binding;


    final MarketsFragment fragment;


    CopyButtonListener(MarketsFragment_ViewBinding binding,MarketsFragment fragment){

        this.binding = binding;
        this.fragment = fragment;
    }



    @Override
    public void doClick(View p1){

        fragment.onCopyButtonClicked();

    }


}
