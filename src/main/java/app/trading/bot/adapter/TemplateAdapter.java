/*
 * Displays SecurityHolding templates in a RecyclerView. Each row shows the template's name, an
 * optional market line and a stack of operation rows inflated from its Quote items. The adapter
 * keeps its own copy of the list plus a map from position to the holder last bound there, filled
 * in onBindViewHolder. moveTemplate relies on that map to rename two bound rows in place before
 * swapping the list entries. Row buttons hand the template to TemplateRowClickListener and
 * TemplateMenuClickListener, which read the package-visible context and listener fields at click
 * time.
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

import app.trading.model.Quote;
import app.trading.model.SecurityHolding;
import app.util.LocaleConstants;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Package-visible so that TemplateMenuClickListener can build its PopupMenu with it.
   */
  Context context;
  /**
   * Null until setActionListener is called; while it is null, TemplateMenuClickListener opens no
   * menu.
   */
  TemplateActionListener listener;

  /**
   * Holds its own list: the constructor and setTemplates copy the elements in, so later changes to
   * the caller's list object are not seen. The SecurityHolding objects themselves are shared.
   */
  private ArrayList<SecurityHolding> templates;
  /**
   * Filled on each bind and cleared only in setTemplates, so each entry holds the most recent
   * holder bound at that position.
   */
  private HashMap<Integer, RecyclerView.ViewHolder> holders;
  /**
   * Formats with the US locale and two to three decimals, truncating toward zero. For example,
   * 1.23456 becomes 1.234, 2 becomes 2.00 and 0.5 becomes 0.50.
   */
  private DecimalFormat formatter;

  public TemplateAdapter(Context context, ArrayList<SecurityHolding> templates) {
    this.context = context;
    // A new list is always created, so getItemCount never sees null; a null or empty argument
    // leaves the list empty.
    this.templates = new ArrayList<>();
    this.holders = new HashMap<>();
    // The cast relies on getNumberInstance returning a DecimalFormat for this locale.
    this.formatter = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    this.formatter.setRoundingMode(RoundingMode.DOWN);
    this.formatter.applyPattern("0.00#");
    if (templates != null && !templates.isEmpty()) {
      this.templates.addAll(templates);
    }
  }

  /**
   * Looks up a row's views once, when the layout is inflated, so binding does not repeat the
   * findViewById calls.
   */
  public static class TemplateViewHolder extends RecyclerView.ViewHolder {
    public View containerView;
    public LinearLayout opContainer;
    public TextView nameView;
    public TextView descriptionView;
    public TextView optionsButton;
    public TextView selectButton;

    public TemplateViewHolder(View v) {
      super(v);
      containerView = v.findViewById(R.id.containerView);
      opContainer = (LinearLayout) v.findViewById(R.id.op_view);
      nameView = (TextView) v.findViewById(R.id.name);
      descriptionView = (TextView) v.findViewById(R.id.description);
      optionsButton = (TextView) v.findViewById(R.id.optionsIcon);
      selectButton = (TextView) v.findViewById(R.id.selectButton);
    }
  }

  /**
   * A null item leaves the holder untouched, keeping whatever an earlier bind put into its views
   * and listeners.
   */
  private void bindTemplate(TemplateViewHolder holder, final SecurityHolding item, int position) {
    if (item != null) {
      // Name
      String name = item.getCompany();
      holder.nameView.setText(name);

      // Description
      String exchange = item.getMarket();
      // A null or empty market hides the line with GONE, so it takes no space instead of showing
      // as a blank line.
      if (exchange != null && !exchange.isEmpty()) {
        holder.descriptionView.setText(exchange);
        holder.descriptionView.setVisibility(View.VISIBLE);
      } else {
        holder.descriptionView.setVisibility(View.GONE);
      }

      // Clear op list
      holder.opContainer.removeAllViews();

      // Populate op list
      ArrayList<Quote> quotes = item.getItems();
      // Operation rows are rebuilt from an emptied container on every bind, because a recycled
      // holder still carries the rows of its earlier item. index numbers the new rows starting at
      // 1.
      int index = 1;
      if (quotes != null) {
        for (Quote quote : quotes) {
          // With a null parent, the inflated row's root layout attributes are not applied; addView
          // later gives it the container's default params.
          View opView = LayoutInflater.from(context).inflate(R.layout.trading_bot_template_op_item_rd_row, null);
          // op title
          TextView opTitleIndexView = (TextView) opView.findViewById(R.id.opTitleIndex);
          // op type
          TextView typeLabelView = (TextView) opView.findViewById(R.id.typeLabel);
          // comparator
          TextView comparatorView = (TextView) opView.findViewById(R.id.comparatorValue);
          // trigger price
          View triggerPriceView = opView.findViewById(R.id.triggerPriceView);
          TextView triggerPriceValueView = (TextView) opView.findViewById(R.id.triggerPriceValue);
          // price
          View priceView = opView.findViewById(R.id.priceView);
          TextView priceValueView = (TextView) opView.findViewById(R.id.priceValue);
          // offset
          View offsetView = opView.findViewById(R.id.offsetView);
          TextView offsetValueView = (TextView) opView.findViewById(R.id.offsetValue);
          // multiplier
          View multiplierView = opView.findViewById(R.id.multiplierView);
          TextView multValueView = (TextView) opView.findViewById(R.id.multValue);
          //custom modifier
          View customModifierView = opView.findViewById(R.id.customModifiersView);
          TextView customModifierValueView = (TextView) opView.findViewById(R.id.customModifiersValue);
          
          // Set op title
          String titleIndex = "OP"+String.valueOf(index);
          // Titles follow list order, so the third quote is labelled OP3.
          opTitleIndexView.setText(titleIndex);
          int type = quote.getType();
          // The type chooses the label, the background and which blocks show. Types 0 and 1 show
          // price only, 5 and 4 show offset and multiplier, and 3 and 2 show multiplier only.
          // Types 0, 5 and 3 use the buy background; 1, 4 and 2 use the sell one.
          switch (type) {
            case 0: {
              // B
              typeLabelView.setText("B");
              typeLabelView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_buy_background));
              priceView.setVisibility(View.VISIBLE);
              offsetView.setVisibility(View.GONE);
              multiplierView.setVisibility(View.GONE);
              break;
            }

            case 1: {
              // S
              typeLabelView.setText("S");
              typeLabelView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_sell_background));
              priceView.setVisibility(View.VISIBLE);
              offsetView.setVisibility(View.GONE);
              multiplierView.setVisibility(View.GONE);
              break;
            }

            case 5: {
              // TB
              typeLabelView.setText("TB");
              typeLabelView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_buy_background));
              priceView.setVisibility(View.GONE);
              offsetView.setVisibility(View.VISIBLE);
              multiplierView.setVisibility(View.VISIBLE);
              break;
            }

            case 3: {
              // BS
              typeLabelView.setText("BS");
              typeLabelView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_buy_background));
              priceView.setVisibility(View.GONE);
              offsetView.setVisibility(View.GONE);
              multiplierView.setVisibility(View.VISIBLE);
              break;
            }

            case 4: {
              // TS
              typeLabelView.setText("TS");
              typeLabelView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_sell_background));
              priceView.setVisibility(View.GONE);
              offsetView.setVisibility(View.VISIBLE);
              multiplierView.setVisibility(View.VISIBLE);
              break;
            }

            case 2: {
              // SL
              typeLabelView.setText("SL");
              typeLabelView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_op_type_sell_background));
              priceView.setVisibility(View.GONE);
              offsetView.setVisibility(View.GONE);
              multiplierView.setVisibility(View.VISIBLE);
              break;
            }

            // Any other type sets no label and leaves visibility as the freshly inflated layout
            // defines it.
            default: {
              break;
            }   
          }

          // Set comparator
          comparatorView.setText(quote.getName());

          // Set trigger price
          triggerPriceValueView.setText(quote.getChangeArrow() + quote.getChange() + "%");

          // Set price
          priceValueView.setText(quote.getPercentArrow() + quote.getChangePercent() + "%");

          // Set offset
          offsetValueView.setText(quote.getVolumeArrow()+quote.getVolume()+"%");

          // Set multiplier
          multValueView.setText(String.valueOf(quote.getPrice()));

          // Set modifier
          if (quote.isEsl()) {
            // The value fields above are filled for every type, so visibility alone decides what
            // the user sees. The modifier block shows only when isEsl is true.
            customModifierView.setVisibility(View.VISIBLE);
          } else {
            customModifierView.setVisibility(View.GONE);
          }

          // Rows are added in list order, so the container's children line up with quotes; index
          // advances once per added row.
          holder.opContainer.addView(opView);
          index++;
        }
      }

      // New listeners are set on every bind, replacing the ones for the holder's previous item, so
      // a tap acts on the template currently shown.
      holder.selectButton.setOnClickListener(new TemplateRowClickListener(this, item));

      // Right-menu
      holder.optionsButton.setOnClickListener(new TemplateMenuClickListener(this, holder, item));
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    // attachToRoot is false because RecyclerView attaches the view itself, while parent still
    // supplies the layout params.
    final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trading_bot_custom_template_item_row_rd, parent, false);
    return new TemplateViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int realPosition) {
    // realPosition indexes templates directly and must lie in 0..size-1. The bound holder is then
    // recorded for moveTemplate.
    SecurityHolding item = templates.get(realPosition);
    bindTemplate((TemplateViewHolder) viewHolder, item, realPosition);
    if (viewHolder != null) {
      holders.put(realPosition, viewHolder);
    }
  }

  /**
   * Both positions must be in range and already bound, because their holders come from holders.
   * Company names are swapped on the objects and on the bound views, then the map entries, then
   * the list slots. Example: with A at 0 and B at 2, move(0,2) leaves slot 0 holding B's object
   * renamed A, mapped to the holder now showing A. Market and items move with the objects. No
   * adapter notification is issued here.
   */
  public void moveTemplate(int fromPosition, int toPosition) {
    if (templates != null) {
      SecurityHolding fromTemplate = templates.get(fromPosition);
      SecurityHolding toTemplate = templates.get(toPosition);
      String fromName = fromTemplate.getCompany();
      String toName = toTemplate.getCompany();
      // Swap from/to
      fromTemplate.setCompany(toName);
      toTemplate.setCompany(fromName);
      // Get holders
      TemplateViewHolder fromHolder = (TemplateViewHolder) holders.get(fromPosition);
      TemplateViewHolder toHolder = (TemplateViewHolder) holders.get(toPosition);
      // Set new name
      fromHolder.nameView.setText(toName);
      toHolder.nameView.setText(fromName);
      // Swap
      holders.remove(fromPosition);
      holders.remove(toPosition);
      holders.put(fromPosition, toHolder);
      holders.put(toPosition, fromHolder);
      // Swap
      Collections.swap(templates, fromPosition, toPosition);
    }
  }

  @Override
  public int getItemCount() {
    // Reports the size of the adapter's own copy, which is 0 after an empty or null constructor
    // argument.
    return templates != null ? templates.size() : 0;
  }

  /**
   * Row actions for a template, each given the template object of the row that raised it.
   */
  public static interface TemplateActionListener {
    void onEditTemplate(SecurityHolding item);
    void onCopyTemplate(SecurityHolding item);
    void onRemoveTemplate(SecurityHolding item);
  }

  /**
   * Can be set after rows are bound, because TemplateMenuClickListener reads host.listener when
   * tapped.
   */
  public void setActionListener(TemplateActionListener actionListener) {
    this.listener = actionListener;
  }

  /**
   * Requires a non-null list. The holder map is cleared because positions may now hold different
   * templates, and every row is then redrawn.
   */
  public void setTemplates(ArrayList<SecurityHolding> templates) {
    if (this.templates != null) {
      this.templates.clear();
      this.templates.addAll(templates);
      this.holders.clear();
      notifyDataSetChanged();
    }
  }

} // end class
