/*
 * Lists template holdings in a RecyclerView. Each row shows a holding's company and market, then
 * one inflated sub-row per Quote labelled OP1, OP2 and so on, with a type badge and the fields
 * that type uses. The adapter keeps its own copy of the holdings given to the constructor, and
 * every row uses the single TemplateViewHolder layout. A row's select button gets an
 * OrderButtonClickListener built with this adapter and that row's holding. setListener stores the
 * OnTemplateSelectedListener in the package-private listener field.
 */
package app.trading.bot.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.profittrading.forkraken.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import app.trading.model.Quote;
import app.trading.model.SecurityHolding;
import app.util.LocaleConstants;

public class TemplateAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Set up in the constructor with US number symbols, DOWN rounding and pattern 0.00#, so
     * 1.23456 formats as 1.234 and 2.5 as 2.50.
     */
    private DecimalFormat formatter;
    /**
     * A copy owned by the adapter, never null after construction.
     */
    private ArrayList<SecurityHolding> items;
    /**
     * Package-private, so classes in this package can read it; it starts null.
     */
    OnTemplateSelectedListener listener;

    public interface OnTemplateSelectedListener {
        void onTemplateSelected(SecurityHolding securityHolding);
    }

    /**
     * Looks up the row's views once at creation so later binds reuse them; opView receives the
     * per-operation sub-rows.
     */
    public static class TemplateViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public TextView descriptionView;
        public TextView nameView;
        public LinearLayout opView;
        public TextView selectButton;

        public TemplateViewHolder(View view) {
            super(view);
            this.container = view.findViewById(R.id.containerView);
            this.opView = (LinearLayout) view.findViewById(R.id.op_view);
            this.nameView = (TextView) view.findViewById(R.id.name);
            this.descriptionView = (TextView) view.findViewById(R.id.description);
            this.selectButton = (TextView) view.findViewById(R.id.selectButton);
        }
    }

    public TemplateAdapter2(Context context, ArrayList<SecurityHolding> arrayList) {
        this.context = context;
        // A fresh list, so later changes to the caller's list do not alter the rows shown; a null
        // or empty argument leaves it empty.
        this.items = new ArrayList<>();
        // The US-locale NumberFormat is cast to DecimalFormat so that applyPattern and
        // setRoundingMode can be called.
        this.formatter = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        this.formatter.setRoundingMode(RoundingMode.DOWN);
        this.formatter.applyPattern("0.00#");
        if (arrayList != null && !arrayList.isEmpty()) {
            this.items.addAll(arrayList);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every position gets the same holder type, so viewType is ignored. attachToRoot is false
        // because RecyclerView adds the view itself, while the parent still supplies the layout
        // params.
        return new TemplateViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.trading_bot_suggested_template_item_row_rd, viewGroup, false));
    }

    /**
     * Fills one row from a holding; for a null holding nothing is bound.
     */
    private void bindTemplate(TemplateViewHolder templateViewHolder, SecurityHolding securityHolding, int i) {
        if (securityHolding != null) {
            // The company text is set unconditionally, so a null company clears the name view.
            String company = securityHolding.getCompany();
            TextView nameView = templateViewHolder.nameView;
            nameView.setText(company);
            String market = securityHolding.getMarket();
            // A missing or empty market hides the description with GONE, so it takes no space.
            if (market == null || market.isEmpty()) {
                templateViewHolder.descriptionView.setVisibility(View.GONE);
            } else {
                templateViewHolder.descriptionView.setText(market);
                templateViewHolder.descriptionView.setVisibility(View.VISIBLE);
            }
            // Holders are recycled, so sub-rows from an earlier holding are cleared first; without
            // this they would stack up across binds.
            templateViewHolder.opView.removeAllViews();
            ArrayList<Quote> quotes = securityHolding.getItems();
            // A holding with no quote list shows no sub-rows but still gets its select button.
            if (quotes != null) {
                // Numbering starts at 1, so the third quote's title reads OP3.
                int index = 1;
                for (Quote quote : quotes) {
                    View inflate = LayoutInflater.from(this.context).inflate(R.layout.trading_bot_template_op_item_rd_row, null);
                    TextView titleView = (TextView) inflate.findViewById(R.id.opTitleIndex);
                    TextView typeView = (TextView) inflate.findViewById(R.id.typeLabel);
                    TextView comparatorView = (TextView) inflate.findViewById(R.id.comparatorValue);
                    inflate.findViewById(R.id.triggerPriceView);
                    TextView triggerPriceValue = (TextView) inflate.findViewById(R.id.triggerPriceValue);
                    View priceView = inflate.findViewById(R.id.priceView);
                    TextView priceValue = (TextView) inflate.findViewById(R.id.priceValue);
                    View offsetView = inflate.findViewById(R.id.offsetView);
                    TextView offsetValue = (TextView) inflate.findViewById(R.id.offsetValue);
                    View multiplierView = inflate.findViewById(R.id.multiplierView);
                    TextView multValue = (TextView) inflate.findViewById(R.id.multValue);
                    View customModifiersView = inflate.findViewById(R.id.customModifiersView);
                    TextView customModifiersValue = (TextView) inflate.findViewById(R.id.customModifiersValue);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("OP");
                    stringBuilder.append(String.valueOf(index));
                    titleView.setText(stringBuilder.toString());
                    int type = quote.getType();
                    // The type picks the badge text, the background and which of price, offset and
                    // multiplier show. Types 0 (B) and 1 (S) show price only, 2 (SL) and 3 (BS)
                    // show multiplier only, and 4 (TS) and 5 (TB) show offset and multiplier. B,
                    // BS and TB use the buy background and the rest use the sell one; any other
                    // type keeps the layout's defaults.
                    if (type != 0) {
                        if (type != 1) {
                            if (type != 2) {
                                if (type != 3) {
                                    if (type != 4) {
                                        if (type == 5) {
                                            typeView.setText("TB");
                                            typeView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_op_type_buy_background));
                                            priceView.setVisibility(View.GONE);
                                            offsetView.setVisibility(View.VISIBLE);
                                            multiplierView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        typeView.setText("TS");
                                        typeView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_op_type_sell_background));
                                        priceView.setVisibility(View.GONE);
                                        offsetView.setVisibility(View.VISIBLE);
                                        multiplierView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    typeView.setText("BS");
                                    typeView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_op_type_buy_background));
                                    priceView.setVisibility(View.GONE);
                                    offsetView.setVisibility(View.GONE);
                                    multiplierView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                typeView.setText("SL");
                                typeView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_op_type_sell_background));
                                priceView.setVisibility(View.GONE);
                                offsetView.setVisibility(View.GONE);
                                multiplierView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            typeView.setText("S");
                            typeView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_op_type_sell_background));
                            priceView.setVisibility(View.VISIBLE);
                            offsetView.setVisibility(View.GONE);
                            multiplierView.setVisibility(View.GONE);
                        }
                    } else {
                        typeView.setText("B");
                        typeView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rounded_op_type_buy_background));
                        priceView.setVisibility(View.VISIBLE);
                        offsetView.setVisibility(View.GONE);
                        multiplierView.setVisibility(View.GONE);
                    }
                    comparatorView.setText(quote.getName());
                    // Each value is built from its arrow, the value and a percent sign with no
                    // separators, so arrow A and value 2 give A2%.
                    triggerPriceValue.setText(quote.getChangeArrow() + quote.getChange() + "%");
                    priceValue.setText(quote.getPercentArrow() + quote.getChangePercent() + "%");
                    offsetValue.setText(quote.getVolumeArrow() + quote.getVolume() + "%");
                    // The multiplier field shows the String.valueOf text of the quote's price.
                    multValue.setText(String.valueOf(quote.getPrice()));
                    if (quote.isEsl()) {
                        customModifiersView.setVisibility(View.VISIBLE);
                    } else {
                        customModifiersView.setVisibility(View.GONE);
                    }
                    // Sub-rows are appended in list order, matching the OP numbering.
                    templateViewHolder.opView.addView(inflate);
                    index++;
                }
            }
            // Replaced on every bind, so a recycled row's button always carries the holding it now
            // shows.
            templateViewHolder.selectButton.setOnClickListener(new OrderButtonClickListener(this, securityHolding));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates TemplateViewHolder; i ranges from
        // 0 to getItemCount() - 1.
        bindTemplate((TemplateViewHolder) viewHolder, (SecurityHolding) this.items.get(i), i);
    }

    @Override
    public int getItemCount() {
        // The row count is the copied list's size, so it is 0 when the constructor got null or an
        // empty list.
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setListener(OnTemplateSelectedListener onTemplateSelectedListener) {
        this.listener = onTemplateSelectedListener;
    }
}
