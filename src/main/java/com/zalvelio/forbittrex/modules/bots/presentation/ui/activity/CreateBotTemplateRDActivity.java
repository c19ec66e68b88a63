/*
 * Screen for building a bot template. It binds its views, reads the UPDATE_BOT_TEMPLATE extra to
 * tell the presenter whether a template is being edited, and leaves the logic to
 * BotTemplatePresenter. The presenter drives the screen through the view callbacks, which mostly
 * pass a Quote on to the OrderListAdapter that setupOperations installs in the RecyclerView.
 * Lifecycle events are forwarded to the presenter: onResume calls onDataChanged, onPause calls
 * onViewClosed, and onDestroy unbinds the views before releasing the presenter. The save menu item
 * is cached when the options menu is built so that the presenter can show or hide it later.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.reader.callback.ShareView;
import app.bots.presenter.BotTemplatePresenter;
import app.trading.bot.adapter.OrderListAdapter;
import app.trading.model.Quote;
import app.util.DialogHelper;
import app.util.LocaleConstants;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.profittrading.forkraken.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class CreateBotTemplateRDActivity extends BaseActivity implements ShareView.ShareListener
{

	// <editor-fold defaultstate="collapsed" desc="variables">

	Toolbar mToolbar;

	View mLoadingView;

	ImageView mLoadingImage;

	ViewGroup mEmptyView;

	View mRootView;

	RecyclerView mBotsRecyclerView;

	FloatingActionButton mAddOperationButton;

	TextView mToolbarTitle;

	/**
	 * Opens a popup menu anchored to the floating button. The ContextThemeWrapper applies
	 * PopupMenuStyle to the popup only, and BotTemplateMenuListener receives the chosen item. It
	 * reads the context field, so it relies on onCreate having finished, which holds because
	 * clicks only arrive after the activity is created.
	 */
	public void onAddOperationButtonClicked()
	{
		ContextThemeWrapper ctw = new ContextThemeWrapper( context, R.style.PopupMenuStyle );
		PopupMenu popup = new PopupMenu(ctw, this.mAddOperationButton);
		popup.setOnMenuItemClickListener(new BotTemplateMenuListener(this));
		popup.inflate(R.menu.bot_template_add_item_menu);
		popup.show();
	}

	private OrderListAdapter botsAdapter;
	private Context context;
	private MenuItem saveMenuItem;

	BotTemplatePresenter presenter;

	private Unbinder unbinder;

    DecimalFormat priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="app lifecycle">

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		setContentView( R.layout.activity_trading_new_bot_template_rd );

		// Must come after setContentView so that the views exist to be looked up; it fills
		// mToolbar, mToolbarTitle and the other view fields used below.
		this.unbinder = ButterKnife.bind(this);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		this.context = this;

		this.setSupportActionBar(this.mToolbar);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSupportActionBar().setTitle("");
		this.mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back); // Colocamos el icono de regresar

		this.mToolbar.setTitle("");
		this.mToolbarTitle.setVisibility( View.VISIBLE);
		this.mToolbarTitle.setClickable(false);
		this.mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
		this.mToolbarTitle.setText(getString(R.string.bot_template_activity_title));

		priceFormat.setRoundingMode(RoundingMode.DOWN);
        priceFormat.applyPattern("0.00######");

		// Defaults to creating a new template. The flag is read only when the intent carries
		// extras, and a missing key also yields false.
		boolean atUpdate = false;
		if (getIntent().getExtras() != null){
			atUpdate = getIntent().getBooleanExtra("UPDATE_BOT_TEMPLATE", false);
		}

		// Created only after the views are bound, so that any view callback it triggers finds them
		// in place.
		this.presenter = new BotTemplatePresenter( this, this.context, this, atUpdate);
		this.presenter.init();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		this.presenter.onDataChanged();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		this.presenter.onViewClosed();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		if (this.unbinder != null)
		{
			this.unbinder.unbind();
		}

		if (this.presenter != null)
		{
			this.presenter.release();
		}
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		// Maps menu ids to actions: home acts as back, help calls onViewReady, and save asks the
		// presenter to save and leave. Unhandled ids return false so that other handlers may
		// process them.
		switch (item.getItemId())
		{
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.help:
				this.presenter.onViewReady();
				return true;
			case R.id.save_new_bot:
				this.presenter.saveAndExit();
				return true;
			default:
				break;
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		// Clearing first keeps items from being added twice when the menu is rebuilt, for example
		// after invalidateOptionsMenu.
		menu.clear();
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate( R.menu.create_bot_template_rd_menu, menu );

		// Kept for hideSaveMenuItem and showSaveMenuItem. It stays null until the menu is inflated, which is
		// why those callbacks check for null.
		this.saveMenuItem = menu.findItem(R.id.save_new_bot);

		// Runs after saveMenuItem is set, so any show or hide call the presenter makes from here
		// can reach the item.
		this.presenter.refreshIfEditing();

		return true;
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="view callbacks">

	@Override
	public void hideSaveMenuItem()
	{
		if (this.saveMenuItem != null)
		{
			this.saveMenuItem.setVisible(false );
		}
	}

	@Override
	public void showSaveMenuItem()
	{
		if (this.saveMenuItem != null)
		{
			this.saveMenuItem.setVisible(true);
		}
	}

	@Override
	public void setupOperations(ArrayList<String> buyGroup, ArrayList<String> description, ArrayList<String> sellGroup, ArrayList<String> currentPrice,
                               ArrayList<String> triggerPercent, ArrayList<String> tag, boolean clear)
	{
		// Each call replaces the adapter with a new one built from these lists, and the forwarder
		// routes row events from the adapter back through this activity.
		this.botsAdapter = new OrderListAdapter(this, buyGroup, description, sellGroup, currentPrice, triggerPercent, tag, clear);
		this.botsAdapter.setListener(new BotTemplateEventForwarder( this ) );

		this.mBotsRecyclerView.setHasFixedSize(true);
		this.mBotsRecyclerView.setAdapter(this.botsAdapter);
		// With a cache size of zero, rows scrolled off screen go straight to the recycled pool and
		// are rebound when they return instead of being reused as they are.
		this.mBotsRecyclerView.setItemViewCacheSize(0);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		this.mBotsRecyclerView.setLayoutManager(linearLayoutManager);
	}

	@Override
	public void showEmptyView()
	{
		// The null check covers calls that arrive after unbind has cleared the field.
		if (this.mEmptyView != null)
		{
			this.mEmptyView.setVisibility( View.VISIBLE );
		}
	}

	@Override
	public void hideEmptyView()
	{
		if (this.mEmptyView != null)
		{
			this.mEmptyView.setVisibility( View.GONE );
		}
	}

	@Override
	public void refreshStopOffset( Quote quote )
	{
		// The adapter exists only once setupOperations has run, so refresh calls made before that
		// are ignored.
		if (this.botsAdapter != null)
		{
			this.botsAdapter.refreshStopOffset( quote );
		}
	}

	@Override
	public void addOrder( Quote quote )
	{
		// Unlike the neighbouring callbacks, this assumes setupOperations has already created the
		// adapter.
		this.botsAdapter.addOrder( quote );
	}

	@Override
	public void commitFocusedText( Quote quote )
	{
		if (this.botsAdapter != null)
		{
			this.botsAdapter.commitFocusedText( quote );
		}
	}

	@Override
	public void refreshTriggerOffset(Quote quote) {

		if (this.botsAdapter != null)
		{
			this.botsAdapter.refreshTriggerOffset( quote );
		}
	}

	@Override
	public void refreshRow( Quote quote )
	{
		if (this.botsAdapter != null)
		{
			this.botsAdapter.refreshRow( quote );
		}
	}

	@Override
	public void showMessage(String text )
	{
		// Shows the text in the same informational dialog that is used for errors, titled
		// Attention.
		DialogHelper.showInfoDialog( this.context, "Attention", text, false );
	}

	@Override
	public void showErrorMessage(String text )
	{
		DialogHelper.showInfoDialog( this.context, "Attention", text, false );
	}

	@Override
	public void refreshPriceOffset(Quote quote)
	{
		if (this.botsAdapter != null)
		{
			this.botsAdapter.refreshPriceOffset( quote );
		}
	}

	@Override
	public void removeOrder(Quote quote)
	{
		// Same as above: the adapter must already exist from setupOperations.
		this.botsAdapter.removeOrder( quote );
		// Clearing the pool drops recycled row views, so none left over from the removed order is
		// reused for another row.
		mBotsRecyclerView.getRecycledViewPool().clear();
	}

	@Override
	public void onShareDone() {

	}

	// </editor-fold>

}
