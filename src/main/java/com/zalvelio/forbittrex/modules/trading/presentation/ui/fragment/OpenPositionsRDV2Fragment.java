/*
 * Shows the user's open positions in a vertical list and a panel for adding or removing margin on
 * one position, acting as the view that OpenPositionPresenter drives through its show and hide
 * callbacks. onCreateView inflates the layout and binds the view fields, and onActivityCreated
 * then configures them and creates the presenter, so presenter callbacks always find bound views.
 * Lifecycle, menu and button events are forwarded to the presenter, which answers by toggling the
 * loading, empty, error and transfer-margin panels or opening dialogs. onDestroyView clears the
 * bindings, which is why most UI methods check their view for null before touching it.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.base.fragment.ViewFragment;
import app.trading.model2.TickerData;
import app.trade.views.TransferView;
import app.trading.order.presenter.OpenPositionPresenter;
import app.trading.orders.list.PositionsAdapter;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.LocaleConstants;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class OpenPositionsRDV2Fragment extends ViewFragment implements TransferView.TransferViewCallbacks {

    /**
     * Set in onActivityCreated; onCreateOptionsMenu tests it for null because the menu can be
     * built before the host activity is known.
     */
    private MainRDActivity mainActivity;
    private Unbinder unbinder;
    private PositionsAdapter positionsAdapter;
    /**
     * Starts from the "isHidden" argument and is then kept current by onHiddenChanged; it decides
     * whether this fragment inflates its menu.
     */
    private boolean isHidden;
    /**
     * Created only in onActivityCreated; onResume and onPause use it without a null check and rely
     * on onActivityCreated having run first.
     */
    OpenPositionPresenter presenter;

    /**
     * The view fields below are package-private so the binding class can assign them, and they are
     * set back to null by unbind.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mOpenOrdersRecyclerView;

    View mLoadingView;
    ImageView mLoadingImage;
    ViewGroup mErrorView;
    TextView mErrorText;
    ViewGroup mEmptyView;
    TextView mEmptyText;

    ViewGroup mTransferMarginView;
    View mTransferMarginLoadingView;
    ImageView mTransferMarginLoadingImage;

    RadioGroup mMarginTypesRadioGroup;
    TextView mCurrentPositionValue;
    TextView mAssignedMarginValue;
    ViewGroup mAvailableMarginView;
    TextView mAvailableMarginValue;
    ViewGroup mMaxRemovableView;
    TextView mMaxRemovableValue;
    EditText mMarginValue;
    TextView mAddMarginViewButton;
    TextView mRemoveMarginViewButton;

    /**
     * The US locale gives '.' as the decimal separator whatever the device locale; the rounding
     * mode and pattern are set in onActivityCreated.
     */
    DecimalFormat marginFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_open_positions_rd, container, false);
        // Fills every view field and wires the button clicks; the Unbinder is kept so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Throws ClassCastException if the fragment is hosted by any other activity type.
        mainActivity = (MainRDActivity) getActivity();

        // Set colors.
        mSwipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorPrimary)
        );

        // Set refresh listener.
        mSwipeRefreshLayout.setOnRefreshListener(new OpenPositionsRefreshListener2(this));

        // Set decimal formatting stuff.
        marginFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        // Allows up to eight fraction digits with no grouping and no forced zeros, so 1.50000000
        // formats as "1.5" and 0.5 as ".5".
        marginFormat.applyPattern("########.########");

        isHidden = false;

        Bundle arguments = getArguments();

        if (arguments != null) {
            // getBoolean returns false when the key is absent, so a missing argument leaves the
            // fragment treated as visible.
            isHidden = arguments.getBoolean("isHidden");
        }

        // Built after binding and after the activity cast, so the presenter receives a fully set
        // up view.
        presenter = new OpenPositionPresenter(this, context, mainActivity, this);
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu or onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // menu.clear drops items added by the activity or other fragments so only this menu shows;
        // a hidden fragment leaves the menu alone.
        if (mainActivity != null && inflater != null && !isHidden) {
            menu.clear();
            inflater.inflate(R.menu.open_positions_fragment_menu, menu);
            // Building the menu also calls the presenter's onPause; presenter is non-null here
            // because it is set in the same method as mainActivity.
            presenter.onPause();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the refresh item is handled; returning false lets other handlers process any other
        // item.
        if (id == R.id.refresh_positions) {
            presenter.refresh();
            return true;
        }
        return false;
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        this.isHidden = isHidden;
        // presenter may still be null if the visibility changes before onActivityCreated.
        if (!isHidden && presenter != null) {
            presenter.refreshIfIdle();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind all view fields are null, so presenter callbacks arriving later fall
        // through the null checks in the show and hide methods.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen asks the presenter to refresh when it is idle, the same call made
        // when the fragment becomes visible.
        presenter.refreshIfIdle();
    }

    @Override
    public void showLoadingView() {
        // Glide.with(this) ties the GIF load to this fragment's lifecycle, so the request stops
        // when the fragment is destroyed.
        if (mLoadingView != null) {

            mLoadingView.setVisibility(View.VISIBLE);

            RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif();
            requestBuilder.load(R.raw.loading);
            requestBuilder.into(mLoadingImage);

        }
    }

    @Override
    public void hideLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyMessage(String message) {
        if (mEmptyView != null) {
            // Only the container is checked; the text view is bound and unbound together with it,
            // so both are null or both are set.
            mEmptyText.setText(message);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        if (mErrorView != null) {
            mErrorText.setText(message);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideErrorView() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTransferMargin(TickerData ticker, double availableMargin) {
        // Each showing resets the panel to add mode: the remove button is INVISIBLE (keeps its
        // space) here, while showRemoveMarginView hides the add button with GONE.
        if (mTransferMarginView != null) {
            mTransferMarginView.setVisibility(View.VISIBLE);

            // Reset add margin types.
            mAvailableMarginView.setVisibility(View.VISIBLE);
            mMaxRemovableView.setVisibility(View.GONE);
            mAddMarginViewButton.setVisibility(View.VISIBLE);
            mRemoveMarginViewButton.setVisibility(View.INVISIBLE);

            String position = AppHelper.formatDecimals(ticker.getContracts(), 2, false) + " Contracts";
            mCurrentPositionValue.setText(position);
            String currentMargin = AppHelper.formatDecimals(ticker.getAssignedMargin(), 4, true);
            mAssignedMarginValue.setText(currentMargin);
            String available = AppHelper.formatDecimals(availableMargin, 4, true) + " BTC";
            mAvailableMarginValue.setText(available);
            String maxRemovable = AppHelper.formatDecimals(ticker.getMaxRemovableMargin(), 4, true) + " BTC";
            mMaxRemovableValue.setText(maxRemovable);

            // The add option is checked before this call's listener is attached, so on the first
            // showing the reset does not reach the listener; on later showings the earlier
            // listener is still attached and sees it.
            RadioButton addRadioButton = (RadioButton) mMarginTypesRadioGroup.findViewById(R.id.addMarginButton);
            addRadioButton.setChecked(true);

            mMarginTypesRadioGroup.setOnCheckedChangeListener(new OpenPositionsMarginCheckedListener(this));
        }
    }

    /**
     * No null checks, so this and showRemoveMarginView may only be called while the views are
     * bound.
     */
    @Override
    public void showAddMarginView() {
        mAvailableMarginView.setVisibility(View.VISIBLE);
        mMaxRemovableView.setVisibility(View.GONE);
        mAddMarginViewButton.setVisibility(View.VISIBLE);
        mRemoveMarginViewButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showRemoveMarginView() {
        mAvailableMarginView.setVisibility(View.GONE);
        mMaxRemovableView.setVisibility(View.VISIBLE);
        mAddMarginViewButton.setVisibility(View.GONE);
        mRemoveMarginViewButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAvailableMargin(double availableMargin) {
        // Refreshes only the available-margin label, leaving the rest of the panel untouched.
        String available = AppHelper.formatDecimals(availableMargin, 4, true) + " BTC";
        mAvailableMarginValue.setText(available);
    }


    /**
     * Called through the binding's click listener; the raw text, possibly empty, is passed to
     * submitMarketOrder without parsing.
     */
    public void onAddMarginButtonClicked() {

        if (mMarginValue != null) {
            String marginText = mMarginValue.getText().toString();
            presenter.submitMarketOrder(marginText);
        }

    }

    /**
     * Same flow as the add button, but the text goes to submitLimitOrder.
     */
    public void onRemoveMarginButtonClicked() {

        if (mMarginValue != null) {
            String marginText = mMarginValue.getText().toString();
            presenter.submitLimitOrder(marginText);
        }

    }

    @Override
    public void hideTransferMarginView() {
        if (mTransferMarginView != null) {
            mTransferMarginView.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding the panel is left to the presenter, which can call hideTransferMarginView.
     */
    public void onCloseTransferMarginViewButtonClicked() {
        presenter.onCloseComplete();
    }

    @Override
    public void showTransferMarginLoading() {
        if (mTransferMarginLoadingView != null) {
            mTransferMarginLoadingView.setVisibility(View.VISIBLE);

            RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif();
            requestBuilder.load(R.raw.loading);
            requestBuilder.into(mTransferMarginLoadingImage);
        }
    }

    @Override
    public void hideTransferMarginLoading() {
        if (mTransferMarginLoadingView != null) {
            mTransferMarginLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOpenPositions(ArrayList<TickerData> positions) {

        // A new adapter replaces the old one on every call, so updatePositionMargin always edits
        // the most recent list.
        positionsAdapter = new PositionsAdapter(getActivity(), positions);
        positionsAdapter.setListener(new OpenPositionsV2ActionListener(this));
        // Tells the RecyclerView that adapter content changes do not alter its own size, so it
        // skips a full relayout on item updates.
        mOpenOrdersRecyclerView.setHasFixedSize(true);
        mOpenOrdersRecyclerView.setAdapter(positionsAdapter);

        LinearLayoutManager layoutMgr = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mOpenOrdersRecyclerView.setLayoutManager(layoutMgr);

    }

    public void requestPositions() {
        // Guards against being called before onActivityCreated has created the presenter.
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void updatePositionMargin(TickerData ticker, double amount) {
        // Null until the first showOpenPositions call, in which case the update is dropped.
        if (positionsAdapter != null) {
            positionsAdapter.setCloseAmount(ticker, amount);
        }
    }

    @Override
    public void showCloseConfirmation(String message, TickerData ticker) {
        // The ticker rides along in the listener so the dialog's answer can act on that position.
        DialogHelper.showCancelDialog(context, "Attention", message, new OpenPositionsCancelListener(this, ticker));
    }

    @Override
    public void showConfirmDialog(String message, String title, TickerData ticker, String amount, boolean closePosition) {
        // The amount stays a string and is handed with the ticker and closePosition flag to the
        // listener for use after the user confirms.
        DialogHelper.showCancelDialog(context, title, message, new OpenPositionsConfirmListener(this, ticker, amount, closePosition));
    }

    @Override
    public void showAttentionDialog(String message) {
        DialogHelper.showInfoDialog(context, "Attention", message, false);
    }

    @Override
    public void showAttentionDialog2(String message) {
        // Same dialog as showAttentionDialog and showAttentionDialog3.
        DialogHelper.showInfoDialog(context, "Attention", message, false);
    }

    @Override
    public void showAttentionDialog3(String message) {
        DialogHelper.showInfoDialog(context, "Attention", message, false);
    }

}
