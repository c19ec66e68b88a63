package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.StrategyOrder;
import java.util.ArrayList;

public interface AlbumView extends ProviderListener {

    interface AlbumListener {
        void onCopyNotAvailableForUser();

        void showCopyNotEnabledDialog();

        void showSearchView();

        void hideSearchView();

        void hideBotAggregate();

        void showMaxBotsReached();

        void showError();

        void hideError();

        void hideEmptyView();

        void startAlbum();

        void stopAlbum();

        void setAlbumName(String name);

        void setAlbumTracks(ArrayList<StrategyOrder> tradingBots, boolean searchMode, boolean tabTracking);

        void addAlbumTracks(ArrayList<StrategyOrder> tradingBots);

        void showBotAggregate(StrategyOrder t);

        void setAlbumTitle(String errorMsg);

        void showCopyNotEnabledInfo();

        void removeAlbumTrack(StrategyOrder t);
    }
}
