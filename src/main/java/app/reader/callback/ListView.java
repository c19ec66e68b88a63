package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.StockPosition;
import java.util.ArrayList;

public interface ListView extends ProviderListener {

    interface ListListener {
        void showLoadingView();

        void hideLoadingView();

        void showErrorView();

        void hideEmptyView();

        void hideErrorView();

        void setListItems(ArrayList<StockPosition> positions, int remainingSize);

        void addListItem(StockPosition orderStatus);

        void removeListItem(StockPosition orderStatus);

        void addListName(String name);

        void removeListName(String name);

        void setListTitle(String title);

        void showMaxBotsReachedMessage();

        void hideSharingView();

        void showPremiumNotEnabledMessage();

        void showPremiumNotEnabledAlert();

        void hideSponsorMenuItem();
    }
}
