/*
 * RecyclerView adapter for a ranking list of PositionBook entries. Each row shows a rank, a
 * shortened name, an amount, a count, an availability label, and optionally an exchange logo. The
 * adapter keeps its own list, filled by the constructor and replaced by setItems. Row buttons and
 * logos get click listeners built with this adapter, and those listeners reach the shared context
 * and listener through the package-private fields.
 */
package app.trading.bot.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.profittrading.forkraken.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import app.trading.model.PositionBook;
import app.util.AppHelper;
import app.util.LocaleConstants;

public class TopRankingAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private boolean isEnabled;

  private boolean isCompact;


    /**
     * Finds every row view by id once at creation, so each bind only sets values.
     */
    public static class RankingViewHolder extends RecyclerView.ViewHolder {
        public TextView userIdText;
        public ImageView exchangeLogo;
        public TextView rankText;
        public TextView profitText;
        public TextView totalBotsText;
        public TextView availableText;
        public TextView seeBotsButton;

        public RankingViewHolder(View itemView) {
            super(itemView);
            userIdText = (TextView) itemView.findViewById(R.id.userIdValue);
            rankText = (TextView) itemView.findViewById(R.id.rankValue);
            profitText = (TextView) itemView.findViewById(R.id.profitValue);
            totalBotsText = (TextView) itemView.findViewById(R.id.totalBotsValue);
            seeBotsButton = (TextView) itemView.findViewById(R.id.seeBotsButton);
            exchangeLogo = (ImageView) itemView.findViewById(R.id.exchangeLogo);
            availableText = (TextView) itemView.findViewById(R.id.availableValue);

        }
    }


    /**
     * Callback for a chosen ranking entry, registered through setListener.
     */
    public interface OnBotSelectedListener {
        void onBotSelected(PositionBook item);
    }

    /**
     * Used while binding for resources, the package name and theme colors, and also read by the
     * click listeners given this adapter.
     */
    Context context;
    private ArrayList<PositionBook> items;
    /**
     * Stays null until setListener is called.
     */
    OnBotSelectedListener listener;
    /**
     * Built once in the constructor and shared by every row bind.
     */
    private DecimalFormat formatter;

    public TopRankingAdapter(Context context, ArrayList<PositionBook> items, boolean isEnabled, boolean isCompact) {
        this.context = context;
        // A separate list is kept, so later changes to the caller's list do not show up here. A
        // null or empty argument leaves the adapter empty.
        this.items = new ArrayList<>();
        // The US locale keeps a dot as the decimal separator whatever the device locale is.
        formatter = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        // DOWN truncates toward zero, and the "0.00" pattern always prints two decimals. For
        // example, 12.349 gives "12.34", -1.239 gives "-1.23", and 5 gives "5.00".
        formatter.setRoundingMode(RoundingMode.DOWN);
        formatter.applyPattern("0.00");
        if(items != null && !items.isEmpty()){
           this.items.addAll(items);
        }
        this.isEnabled = isEnabled;
        this.isCompact = isCompact;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params, while the
        // RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.trading_bot_top_ranking_item_row_rd, parent, false);
        return new TopRankingAdapter.RankingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        PositionBook item = items.get(position);
        // The cast holds because onCreateViewHolder only ever creates RankingViewHolder.
        final TopRankingAdapter.RankingViewHolder holder = (RankingViewHolder)h;
        bindRow(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return items != null  ? items.size() : 0;
    }

    private void bindRow(final TopRankingAdapter.RankingViewHolder holder, final PositionBook item, int position) {
        // A null entry sets nothing, so the recycled row keeps the values it last showed.
        if (item != null) {

            // Set rank
            holder.rankText.setText("#" + String.valueOf(item.getTotal()));
            // Only the first seven characters of the name are shown; shorter names are shown whole.
            holder.userIdText.setText(item.getName().substring(0, Math.min(7, item.getName().length())));
            holder.profitText.setText(formatter.format(item.getAmount()));
            holder.totalBotsText.setText(String.valueOf(item.getCount()));
            // A new listener is set on each bind, replacing the one left from the row's previous
            // entry.
            holder.seeBotsButton.setOnClickListener(new AlertClickListener(this, item));

            // The logo can only show when the label is non-empty and not exactly "KRK" in any
            // letter case. Every other path hides it, so a recycled row does not keep an old logo.
            if (item.getLabel() != null && !item.getLabel().isEmpty() && !item.getLabel().equalsIgnoreCase("KRK")) {
                if (item.getLabel() != null) {
                    // First part of the label that is not "KRK"
                    String exchangeName = "";
                    // Takes the first dash-separated part that is not "KRK". "KRK-BNB" and
                    // "BNB-KRK" both give "BNB", and "krk-KRK" leaves the name empty.
                    for (String val : item.getLabel().split("-")) {
                        if (!val.equalsIgnoreCase("KRK")) {
                            exchangeName = val;
                            break;
                        }
                    }
                    String tempExchangeName = AppHelper.getExchangeName(exchangeName);
                    // The logo is shown only when getExchangeName returns a non-empty display name
                    // for the part.
                    if (tempExchangeName != null && !tempExchangeName.isEmpty()) {
                        try {
                            // The drawable name is built from the lowercased part, so "BNB" looks
                            // up logo_transparent_bnb.
                            String logoName = "logo_transparent_" + exchangeName.toLowerCase();
                            int logo = context.getResources().getIdentifier(logoName, "drawable", context.getPackageName());
                            holder.exchangeLogo.setImageResource(logo);
                            // The popup listener receives the display name from getExchangeName,
                            // not the raw label part.
                            holder.exchangeLogo.setOnClickListener(new UserExchangeInfoClickListener(this, tempExchangeName, holder));
                            holder.exchangeLogo.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            holder.exchangeLogo.setVisibility(View.GONE);
                        }
                    } else {
                        holder.exchangeLogo.setVisibility(View.GONE);

                    }
                } else {
                    holder.exchangeLogo.setVisibility(View.GONE);
                }
            } else {
                holder.exchangeLogo.setVisibility(View.GONE);
            }

            // Colors are resolved from theme attributes, so the label follows the current theme.
            if(item.isReady()){
                holder.availableText.setText("AVAILABLE");
                holder.availableText.setTextColor(AppHelper.resolveThemeColor(context, R.attr.positiveGreen));
            }else{
                holder.availableText.setText("NOT AVAILABLE");
                holder.availableText.setTextColor(AppHelper.resolveThemeColor(context, R.attr.negativeRed));
            }
        }
    }


    public void setListener(OnBotSelectedListener listener) {
        this.listener = listener;
    }


    /**
     * Replaces the contents in place and redraws every row. The argument must not be null, since
     * addAll would throw.
     */
    public void setItems(ArrayList<PositionBook> items){
        if(this.items != null){
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
}
