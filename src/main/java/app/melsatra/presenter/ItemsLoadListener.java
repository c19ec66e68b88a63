/*
 * Receives the market list requested by AddHodlPresenter.fetchPrices and pushes it to the view
 * using the presenter's current sort order and search text.
 */
package app.melsatra.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.MarketSummary;

import java.util.ArrayList;
import java.util.Iterator;

class ItemsLoadListener implements TradeCallbacks.ListCallback {
   final AddHodlPresenter presenter;

   ItemsLoadListener(AddHodlPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onResult(ArrayList<MarketSummary> data, ApiError error) {
      // Ignored after detach sets ready, or when there is no view.
      if(presenter.view != null && !presenter.ready) {
         // Stored even when null, so a failed load also discards the previous list.
         presenter.items = data;
         if(data != null) {
            presenter.sortItems();
            ArrayList filteredResults;
            // Same rule as filterItems: keep entries whose market id or uuid contains the
            // lower-cased text; the outer loop runs once and exits through break.
            if(presenter.searchText.isEmpty()) {
               presenter.view.showItems(presenter.items, presenter.sortOrder);
               presenter.view.hideEmptyState();
            } else {
               filteredResults = new ArrayList();
               String filter = presenter.searchText.toLowerCase();
               Iterator fItr = presenter.items.iterator();

               while(true) {
                  while(fItr.hasNext()) {
                     MarketSummary s = (MarketSummary)fItr.next();
                     if((s.getMarketId() == null || !s.getMarketId().toLowerCase().contains(filter)) && (s.getUuid() == null || !s.getUuid().toLowerCase().contains(filter))) {
                        ;
                     } else {
                        filteredResults.add(s);
                     }
                  }

                  presenter.view.showItems(filteredResults, presenter.sortOrder);
                  break;
               }
            }

            presenter.view.hideProgress();
         } else {
            presenter.view.hideProgress();
            presenter.view.hideEmptyState();
            presenter.showLoadError();
         }
      }

   }
}
