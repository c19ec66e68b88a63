/*
 * TagListener has two void callbacks: one takes an empty-state message and the other hands over a
 * SecurityHolding list. TagView only extends ProviderListener.
 */
package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.SecurityHolding;
import java.util.ArrayList;

public interface TagView extends ProviderListener {

    interface TagListener {

        void showEmptyView(String s);

        void setTemplates(ArrayList<SecurityHolding> view);
    }
}
