/*
 * Drives the bot template editor. The view reports adds, removes and field edits; this presenter
 * changes its operations list and each Quote in place, then calls the ShareListener to redraw rows
 * or show messages. init must run first: it loads the option lists into the view and, in edit
 * mode, replays the stored holding's items. Spinner positions from the view are turned back into
 * values through the option lists built in the constructor, so the order of those lists matters.
 * saveTemplate validates the list and logs an analytics event. It then adds a new holding or
 * refills the edited one, and finishes the activity with RESULT_OK.
 */
package app.bots.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.data.callbacks.TradeGateway;
import rx.android.schedulers.AndroidSchedulers;
import app.feed.presenter.SignalPresenter;
import app.reader.callback.ShareView;
import app.trading.model.Quote;
import app.trading.model.SecurityHolding;
import app.util.AppHelper;
import app.util.LocaleConstants;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.CreateBotTemplateRDActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;

import rx.schedulers.Schedulers;

/**
 * Presenter for the create/edit bot template screen. It owns an ordered list of Quote operations
 * that the view mirrors. Types 0 to 5 are built, in that order, by addBuyOperation,
 * addSellOperation, addStopLossOperation, addBuyStopOperation, addSellOffsetOperation and
 * addBuyOffsetOperation.
 */
public class BotTemplatePresenter extends ProviderBase implements ShareView {

    /**
     * Only disposed in release; nothing else in this class calls it.
     */
    private TradeGateway marketUseCase;
    /**
     * Provides the subscription and premium checks used for option setup and operation caps, and
     * the email sent with the save event; released in release.
     */
    private BillingBridge userSettings;
    private ShareView.ShareListener view;

    /**
     * All three formatters get the same setup in the constructor: US locale, a forced '.'
     * separator, no grouping, and up to eight decimals truncated toward zero.
     */
    private DecimalFormat priceFormat;
    private DecimalFormat amountFormat;
    private DecimalFormat percentFormat;

    /**
     * The template's operations in execution order. Validation compares each StopLoss and BuyStop
     * with the entry just before it, so order matters. Each add and remove here is mirrored to the
     * view.
     */
    private ArrayList<Quote> operations;
    /**
     * Index 0 is <= and index 1 is >=; setOperatorOption uses a spinner position directly as an
     * index into this list.
     */
    private ArrayList<String> operatorOptions;
    /**
     * The first entry is a bare down arrow and the last a bare up arrow, with percent-prefixed
     * down arrows between them. applyOptionSelection reads only the two ends; applyTypeOption can
     * read any entry.
     */
    private ArrayList<String> sellTypeOptions;
    private ArrayList<String> buyTypeOptions;
    /**
     * Each entry splits on % into a number and an arrow, e.g. "7.5%▼" gives 7.5; callers store
     * only the number.
     */
    private ArrayList<String> sellPercentOptions;
    private ArrayList<String> buyPercentOptions;
    private ArrayList<String> sizeModeOptions;
    private ArrayList<String> sourceModeOptions;
    /**
     * Position 0 means off and position 1 means on; setEarlyOrderOption matches these exact
     * literals.
     */
    private ArrayList<String> earlyOrderOptions;

    private boolean loaded = false;

    protected Context context;
    protected CreateBotTemplateRDActivity activity;

    /**
     * Set only by init in edit mode. When it is non-null and edit mode is on, saveTemplate
     * overwrites its items instead of creating a new holding.
     */
    private SecurityHolding template;

    private boolean editMode;


    /**
     * The base class and both gateways all receive the main thread for results and the io
     * scheduler for work. The operations list starts empty and is filled by init or by later adds.
     */
    public BotTemplatePresenter(ShareView.ShareListener view, Context context, CreateBotTemplateRDActivity activity, boolean editMode) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        marketUseCase = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        userSettings = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        // The separator and pattern are fixed here, so formatted output does not depend on the
        // device locale.
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(LocaleConstants.usLocale);
        otherSymbols.setDecimalSeparator('.');
        priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        priceFormat.setRoundingMode(RoundingMode.DOWN);
        priceFormat.setDecimalFormatSymbols(otherSymbols);
        priceFormat.setGroupingUsed(false);
        // At least one integer digit and up to eight decimals; with DOWN rounding, 0.123456789
        // formats as 0.12345678.
        priceFormat.applyPattern("0.########");
        amountFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        amountFormat.setRoundingMode(RoundingMode.DOWN);
        amountFormat.setDecimalFormatSymbols(otherSymbols);
        amountFormat.setGroupingUsed(false);
        amountFormat.applyPattern("0.########");
        percentFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        percentFormat.setRoundingMode(RoundingMode.DOWN);
        percentFormat.setDecimalFormatSymbols(otherSymbols);
        percentFormat.setGroupingUsed(false);
        percentFormat.applyPattern("0.########");
        operatorOptions = new ArrayList<>();
        operatorOptions.add("<=");
        operatorOptions.add(">=");
        sellTypeOptions = new ArrayList<>();
        sellTypeOptions.add("▼");
        sellTypeOptions.add("2.5%▼");
        sellTypeOptions.add("5%▼");
        sellTypeOptions.add("7.5%▼");
        sellTypeOptions.add("10%▼");
        sellTypeOptions.add("15%▼");
        sellTypeOptions.add("20%▼");
        sellTypeOptions.add("▲");
        buyTypeOptions = new ArrayList<>();
        buyTypeOptions.add("▲");
        buyTypeOptions.add("2.5%▲");
        buyTypeOptions.add("5%▲");
        buyTypeOptions.add("7.5%▲");
        buyTypeOptions.add("10%▲");
        buyTypeOptions.add("15%▲");
        buyTypeOptions.add("20%▲");
        buyTypeOptions.add("▼");
        sellPercentOptions = new ArrayList<>();
        sellPercentOptions.add("2.5%▼");
        sellPercentOptions.add("5%▼");
        sellPercentOptions.add("7.5%▼");
        sellPercentOptions.add("10%▼");
        sellPercentOptions.add("15%▼");
        sellPercentOptions.add("20%▼");
        buyPercentOptions = new ArrayList<>();
        buyPercentOptions.add("2.5%▲");
        buyPercentOptions.add("5%▲");
        buyPercentOptions.add("7.5%▲");
        buyPercentOptions.add("10%▲");
        buyPercentOptions.add("15%▲");
        buyPercentOptions.add("20%▲");
        sizeModeOptions = new ArrayList<>();
        sizeModeOptions.add("FIXED TOTAL");
        sizeModeOptions.add("FIXED UNITS");
        sourceModeOptions = new ArrayList<>();
        sourceModeOptions.add("% FROM\nBUY OP");
        sourceModeOptions.add("% FROM\nBALANCE");
        earlyOrderOptions = new ArrayList<>();
        earlyOrderOptions.add("EARLY ORD.\nOFF");
        earlyOrderOptions.add("EARLY ORD.\nON");
        operations = new ArrayList<>();
        this.editMode = editMode;
    }


    /**
     * Each add helper builds a Quote with defaults for its type, appends it, and pushes it to the
     * view. A buy (type 0) starts with operator <=, price 1.02 and down arrows.
     */
    private void addBuyOperation() {
        Quote op = new Quote();
        op.setType(0);
        op.setName("<=");
        op.setPrice(1.02);
        op.setChangeArrow("▼");
        op.setPercentArrow("▼");
        operations.add(op);
        view.addOrder(op);
        view.hideEmptyView();
    }


    /**
     * BuyStop (type 3) uses the same 1.02 price as a buy, but with >= and up arrows.
     */
    private void addBuyStopOperation() {
        Quote op = new Quote();
        op.setType(3);
        op.setName(">=");
        op.setPrice(1.02);
        op.setChangeArrow("▲");
        op.setPercentArrow("▲");
        operations.add(op);
        view.addOrder(op);
        view.hideEmptyView();
    }


    /**
     * Sell (type 1) starts with operator >=, price 0.98 and up arrows.
     */
    private void addSellOperation() {
        Quote op = new Quote();
        op.setType(1);
        op.setName(">=");
        op.setPrice(0.98);
        op.setChangeArrow("▲");
        op.setPercentArrow("▲");
        operations.add(op);
        view.addOrder(op);
        view.hideEmptyView();
    }


    /**
     * StopLoss (type 2) uses the same 0.98 price as a sell, but with <= and down arrows.
     */
    private void addStopLossOperation() {
        Quote op = new Quote();
        op.setType(2);
        op.setName("<=");
        op.setPrice(0.98);
        op.setChangeArrow("▼");
        op.setPercentArrow("▼");
        operations.add(op);
        view.addOrder(op);
        view.hideEmptyView();
    }


    /**
     * Buy offset (type 5) also starts with volume 5, the stop offset percent that setOffsetOption
     * and setStopOffset edit. Its volume arrow points the opposite way to its change arrow.
     */
    private void addBuyOffsetOperation() {
        Quote op = new Quote();
        op.setType(5);
        op.setName("<=");
        op.setPrice(1.02);
        op.setVolume(5);
        op.setChangeArrow("▼");
        op.setPercentArrow("▼");
        op.setVolumeArrow("▲");
        operations.add(op);
        view.addOrder(op);
        view.hideEmptyView();
    }


    /**
     * Sell offset (type 4) starts with volume 5, which already passes the save-time rule that a
     * type 4 volume be non-zero and below 100.
     */
    private void addSellOffsetOperation() {
        Quote op = new Quote();
        op.setType(4);
        op.setName(">=");
        op.setPrice(0.98);
        op.setVolume(5);
        op.setChangeArrow("▲");
        op.setPercentArrow("▲");
        op.setVolumeArrow("▼");
        operations.add(op);
        view.addOrder(op);
        view.hideEmptyView();
    }


    /**
     * Returns an empty intent, so the caller only learns that a save happened; both save branches
     * end here.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }


    /**
     * Calls onShareDone, then passes the option lists to the view. Setup depends on isSubscribed,
     * while the operation cap in addOperation and validateOperations depends on isPremium.
     */
    private void loadOptions() {
        boolean editMode = this.editMode;
        view.onShareDone();
        boolean isPremiumUser = userSettings.isSubscribed();
        view.setupOperations(this.operatorOptions, this.sellTypeOptions, this.buyTypeOptions, this.sellPercentOptions, this.buyPercentOptions, this.earlyOrderOptions, isPremiumUser);
    }


    /**
     * Returns false and shows one message to the view when the template cannot be saved. An empty
     * or null list always fails. A list of more than maxValue entries also fails, where maxValue is
     * 10, or 50 for premium.
     */
    private boolean validateOperations() {
        boolean valid = true;
        int maxValue = 0;
        String errorMsg = "";
        if (operations != null && !operations.isEmpty()) {
            // premium users may add more operations to a template
            if (userSettings.isPremium()) {
                maxValue = 50;
            } else {
                maxValue = 10;
            }
            // When the cap is exceeded, valid is already false, so the loop stops after the first
            // operation. That operation's own error, if any, replaces this message.
            if (operations != null && operations.size() > maxValue) {
                valid = false;
                errorMsg = "Max operations allowed is " + maxValue;
            }
            // op_index is 1-based, so the previous entry is operations.get(op_index - 2); e.g. the
            // third operation has op_index 3 and reads index 1.
            int op_index = 1;
            for (Quote operation : operations) {
                // For StopLoss, a zero change (trigger) is reported ahead of a zero price. The
                // predecessor check runs afterwards, and its message wins when both fail.
                if (operation.getType() == 2) {
                    if (operation.getChange() == 0) {
                        valid = false;
                        errorMsg = "Please, introduce StopLoss Trigger Price";
                    } else if (operation.getPrice() == 0) {
                        valid = false;
                        errorMsg = "Please, introduce StopLoss multiplier";
                    }
                    // A StopLoss in first position always fails. Elsewhere the previous entry must
                    // be a sell (type 1) or sell offset (type 4).
                    if (op_index > 1) {
                        Quote previousOp = (Quote) operations.get(op_index - 2);
                        if (previousOp.getType() != 1 && previousOp.getType() != 4) {
                            valid = false;
                            errorMsg = "StopLoss operation should be preceded by a sell operation";
                        }
                    } else {
                        valid = false;
                        errorMsg = "StopLoss operation should be preceded by a sell operation";
                    }
                } else if (operation.getType() == 3) {
                    if (operation.getChange() == 0) {
                        valid = false;
                        errorMsg = "Please, introduce BuyStop Trigger Price";
                    } else if (operation.getPrice() == 0) {
                        valid = false;
                        errorMsg = "Please, introduce BuyStop multiplier";
                    }
                    // Same rule as StopLoss, mirrored: the previous entry must be a buy (type 0)
                    // or buy offset (type 5).
                    if (op_index > 1) {
                        Quote previousOp = (Quote) operations.get(op_index - 2);
                        if (previousOp.getType() != 0 && previousOp.getType() != 5) {
                            valid = false;
                            errorMsg = "BuyStop operation should be preceded by a buy operation";
                        }
                    } else {
                        valid = false;
                        errorMsg = "BuyStop operation should be preceded by a buy operation";
                    }
                } else if (operation.getType() == 4) {
                    // For a sell offset, volume is the stop offset percent: zero fails, and so
                    // does any value of 100 or more, e.g. 100 fails and 99.99 passes.
                    if (operation.getPrice() == 0) {
                        valid = false;
                        errorMsg = "Please, introduce a Sell multiplier";
                    } else if (operation.getVolume() == 0) {
                        valid = false;
                        errorMsg = "Error Op" + op_index + " Please, introduce a StopOffset value";
                    } else if (operation.getVolume() >= 100) {
                        valid = false;
                        errorMsg = "Error Op" + op_index + " StopOffset should be lower than 100%";
                    }
                } else if (operation.getType() == 5) {
                    // For a buy offset, only a zero volume is rejected; there is no upper bound
                    // here.
                    if (operation.getPrice() == 0) {
                        valid = false;
                        errorMsg = "Please, introduce a Buy multiplier";
                    } else if (operation.getVolume() == 0) {
                        valid = false;
                        errorMsg = "Error Op" + op_index + " Please, introduce a StopOffset value";
                    }
                }
                // Stops at the first failing operation, so only one message reaches the view.
                if (!valid) {
                    break;
                }
                op_index++;
            }
        } else {
            valid = false;
            errorMsg = "Please, add operations to the template";
        }
        if (!valid) {
            view.showMessage(errorMsg);
        }
        return valid;
    }


    /**
     * In edit mode, the holding stored on the SignalPresenter singleton is wrapped in a new
     * SecurityHolding and kept as template. If nothing is stored there, template stays null, the
     * screen starts empty, and saveTemplate later creates a new holding.
     */
    public void init() {
        if (editMode) {
            SignalPresenter presenter = SignalPresenter.getInstance(context);
            SecurityHolding securityHolding = presenter.getSecurityHolding();
            if (securityHolding != null) {
                template = new SecurityHolding(securityHolding);
            }
        }
        loadOptions();
        if (template != null) {
            // setTemplate replays the items into operations and the view and also shows the save
            // menu item when there are items.
            setTemplate(template);
            view.hideEmptyView();
        } else {
            view.showEmptyView();
        }
    }


    public void release() {
        userSettings.release();
        marketUseCase.dispose();
    }


    public void onViewReady() {

    }


    public void onViewClosed() {
    }


    /**
     * Writes the parsed text into price. Unparsable text stores 0, which validateOperations
     * reports as a missing multiplier for types 2 to 5. Null leaves the operation unchanged.
     */
    public void setTriggerValue(Quote operation, String value) {
        if (value != null) {
            double tmpValue = 0;
            try {
                tmpValue = Double.parseDouble(value);
            } catch (NumberFormatException ex) {
            }
            operation.setPrice(tmpValue);
        }
    }


    public void refreshIfEditing() {
        if (editMode) {
            // Create mode shows the save item later, from addOperation or loadOperations.
            view.showSaveMenuItem();
        }
    }


    public void onDataChanged() {
    }


    /**
     * What position means depends on the type. For buy (0) and sell (1) it chooses a direction: 0
     * takes the first list entry and any other position the last. For example, a buy with position
     * 1 gets ▲ from sellTypeOptions. For types 2 to 5 it indexes a percent list and stores the
     * number as change, e.g. position 2 gives 7.5.
     */
    public void applyOptionSelection(Quote operation, int position) {
        if (operation.getType() == 0) {
            String changeArrow;
            if (position == 0) {
                changeArrow = sellTypeOptions.get(0);
            } else {
                changeArrow = sellTypeOptions.get(sellTypeOptions.size() - 1);
            }
            operation.setChangeArrow(changeArrow);
        } else if (operation.getType() == 1) {
            String changeArrow;
            if (position == 0) {
                changeArrow = buyTypeOptions.get(0);
            } else {
                changeArrow = buyTypeOptions.get(buyTypeOptions.size() - 1);
            }
            operation.setChangeArrow(changeArrow);
        } else if (operation.getType() == 2) {
            // Types 2 and 5 read the down-arrow list and types 3 and 4 the up-arrow list. Only the
            // number before % is stored, and both lists hold the same numbers at each position.
            String percent = sellPercentOptions.get(position);
            String[] percentValues = percent.split("%");
            if (percentValues.length == 2) {
                operation.setChange(Double.valueOf(percentValues[0]));
                view.refreshTriggerOffset(operation);
            }
        } else if (operation.getType() == 3) {
            String percent = buyPercentOptions.get(position);
            String[] percentValues = percent.split("%");
            if (percentValues.length == 2) {
                operation.setChange(Double.valueOf(percentValues[0]));
                view.refreshTriggerOffset(operation);
            }
        } else if (operation.getType() == 4) {
            String percent = buyPercentOptions.get(position);
            String[] percentValues = percent.split("%");
            if (percentValues.length == 2) {
                operation.setChange(Double.valueOf(percentValues[0]));
                view.refreshTriggerOffset(operation);
            }
        } else if (operation.getType() == 5) {
            String percent = sellPercentOptions.get(position);
            String[] percentValues = percent.split("%");
            if (percentValues.length == 2) {
                operation.setChange(Double.valueOf(percentValues[0]));
                view.refreshTriggerOffset(operation);
            }
        }
        // a downward change cannot reach 100%
        if (operation.getChangeArrow().equalsIgnoreCase("▼") && operation.getChange() >= 100) {
            operation.setChange(0);
            view.refreshTriggerOffset(operation);
        }
    }


    public void saveTemplate() {
        // Nothing is saved unless validation passes; by then the failure message has already been
        // shown.
        boolean valid = validateOperations();
        if (!valid) {
            return;
        }
        String userEmail = userSettings.getEmail();
        // The device ANDROID_ID is always attached to the event; the email attribute is added only
        // when it is non-null and non-empty.
        final String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (userEmail != null && !userEmail.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("NewBotTemplate").putCustomAttribute("email", userEmail).putCustomAttribute("userDevice", androidId));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("NewBotTemplate").putCustomAttribute("userDevice", androidId));
        }
        // A new holding is created outside edit mode and also when edit mode found no stored
        // holding.
        if (!editMode || template == null) {
            SecurityHolding securityHolding = new SecurityHolding();
            securityHolding.setCompany("");
            securityHolding.setMarket("");
            // The new holding gets a random 8-character ticker, and its company and market are
            // left empty.
            securityHolding.setTicker(AppHelper.randomAlphanumeric(8));
            securityHolding.getItems().addAll(operations);
            SignalPresenter presenter = SignalPresenter.getInstance(context);
            presenter.addTemplate(securityHolding);
            finishWithResult();
        } else {
            // Edit mode clears the template's items and refills them from the working list, then
            // passes the holding to the singleton's loadRanking instead of addTemplate.
            SecurityHolding securityHolding = template;
            securityHolding.getItems().clear();
            securityHolding.getItems().addAll(operations);
            persistTemplate(securityHolding);
            finishWithResult();
        }
    }


    public void saveAndExit() {
        // The last operation goes to the view's commitFocusedText before saveTemplate, so that
        // step runs ahead of validation.
        selectLastOperation();
        saveTemplate();
    }


    public void selectLastOperation() {
        if (operations == null || operations.isEmpty()) {
            return;
        }
        Quote op = operations.get(operations.size() - 1);
        view.commitFocusedText(op);
    }


    public void setTemplate(SecurityHolding securityHolding) {
        loadOperations(securityHolding);
    }


    /**
     * Clears the working list even when the holding has no items. Items are then appended and
     * added to the view in stored order, and the empty view is hidden and the save item shown only
     * if something was loaded.
     */
    private void loadOperations(SecurityHolding securityHolding) {
        ArrayList<Quote> positions = securityHolding.getItems();
        operations.clear();
        if (positions != null && !positions.isEmpty()) {
            for (Quote operation : positions) {
                operations.add(operation);
                view.addOrder(operation);
            }
            view.hideEmptyView();
            view.showSaveMenuItem();
        }
    }


    /**
     * Type 4 reads the down list and type 5 the up list. The number stored as volume is the same
     * at a given position, e.g. position 0 gives 2.5. Other types are ignored.
     */
    public void setOffsetOption(Quote operation, int position) {
        if (operation.getType() == 4) {
            String percent = sellPercentOptions.get(position);
            String[] percentValues = percent.split("%");
            if (percentValues.length == 2) {
                operation.setVolume(Double.valueOf(percentValues[0]));
                view.refreshStopOffset(operation);
            }
        }
        if (operation.getType() == 5) {
            String percent = buyPercentOptions.get(position);
            String[] percentValues = percent.split("%");
            if (percentValues.length == 2) {
                operation.setVolume(Double.valueOf(percentValues[0]));
                view.refreshStopOffset(operation);
            }
        }
    }


    /**
     * Text outside (0, 100] is rejected with a message, and the row is refreshed from the
     * unchanged operation. Valid text is truncated to two decimals, e.g. "12.345" stores 12.34. A
     * type 4 volume of 100 passes here but fails validateOperations.
     */
    public void setStopOffset(Quote operation, String value) {
        if (value != null) {
            boolean valid = isValidOffset(value);
            if (!valid) {
                view.showErrorMessage("Invalid stop offset percentage");
                view.refreshStopOffset(operation);
                return;
            }
            double tmpValue = 0;
            try {
                tmpValue = Double.parseDouble(value);
                // The US-locale formatter writes '.' as the separator, so its output parses back
                // with Double.parseDouble.
                DecimalFormat alterPercentFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                alterPercentFormat.setRoundingMode(RoundingMode.DOWN);
                alterPercentFormat.applyPattern("0.##");
                tmpValue = Double.parseDouble(alterPercentFormat.format((double) tmpValue));
            } catch (NumberFormatException ex) {
            }
            operation.setVolume(tmpValue);
            view.refreshStopOffset(operation);
        }
    }

    /**
     * Accepts values above 0 up to and including 100; null, unparsable text and NaN all give
     * false.
     */
    private boolean isValidOffset(String value){
        boolean valid = false;
        if (value != null) {
            try {
                double tmpPercent = Double.parseDouble(value);
                if (tmpPercent > 0 && tmpPercent <= 100){
                    valid = true;
                }
            } catch (NumberFormatException ex) {
            }
        }
        return valid;
    }


    /**
     * The position must be 0 or 1; the chosen operator text is stored as the operation's name.
     */
    public void setOperatorOption(Quote operation, int position) {
        String operator = operatorOptions.get(position);
        operation.setName(operator);
    }

    /**
     * With an up arrow, any value from 0 to 1000 is accepted. With any other arrow, the value must
     * be at least 0 and below 100, so 100 passes with ▲ but fails with ▼. Null or unparsable text
     * is invalid.
     */
    private boolean isValidTriggerPercent(String value, String operator){
        boolean valid = false;
        if (value != null) {
            try {
                if (operator.equalsIgnoreCase("▲")){
                    double tmpPercent = Double.parseDouble(value);
                    if (tmpPercent >= 0 && tmpPercent <= 1000){
                        valid = true;
                    }
                }
                else{
                    double tmpPercent = Double.parseDouble(value);
                    if (tmpPercent >= 0 && tmpPercent < 100){
                        valid = true;
                    }
                }
            } catch (NumberFormatException ex) {
            }
        }
        return valid;
    }


    /**
     * The percent is checked using the operation's change arrow as operator, then truncated to two
     * decimals, e.g. "7.499" stores 7.49.
     */
    public void setTriggerPercent(Quote operation, String value) {
        if (value != null) {
            boolean valid = isValidTriggerPercent(value, operation.getChangeArrow());
            if (!valid) {
                view.showErrorMessage("Invalid trigger percentage");
                view.refreshTriggerOffset(operation);
                return;
            }
            double tmpValue = 0;
            try {
                tmpValue = Double.parseDouble(value);
                DecimalFormat alterPercentFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                alterPercentFormat.setRoundingMode(RoundingMode.DOWN);
                alterPercentFormat.applyPattern("0.##");
                tmpValue = Double.parseDouble(alterPercentFormat.format((double) tmpValue));
                tmpValue = Double.parseDouble(alterPercentFormat.format((double) tmpValue));
            } catch (NumberFormatException ex) {
            }
            // Stored as change, which validateOperations requires to be non-zero for types 2 and
            // 3.
            operation.setChange(tmpValue);
            view.refreshTriggerOffset(operation);
        }
    }


    /**
     * For buy and sell, a one-character option sets only the percent arrow and leaves
     * changePercent unchanged. A prefixed option such as "15%▼" on a buy stores 15 as
     * changePercent and ▼ as the percent arrow. Other types only get a row refresh.
     */
    public void applyTypeOption(Quote operation, int position) {
        if (operation.getType() == 0) {
            String option = sellTypeOptions.get(position);
            if (option.length() == 1) {
                operation.setPercentArrow(option);
            } else {
                String[] values = option.split("%");
                if (values.length == 2) {
                    operation.setChangePercent(Double.valueOf(values[0]));
                    operation.setPercentArrow(values[1]);
                }
            }
        } else if (operation.getType() == 1) {
            String option = buyTypeOptions.get(position);
            if (option.length() == 1) {
                operation.setPercentArrow(option);
            } else {
                String[] values = option.split("%");
                if (values.length == 2) {
                    operation.setChangePercent(Double.valueOf(values[0]));
                    operation.setPercentArrow(values[1]);
                }
            }
        }
        view.refreshRow(operation);
    }


    /**
     * Uses the same range check as trigger percent, keyed on the operation's percent arrow. The truncated
     * value goes to changePercent.
     */
    public void setPricePercent(Quote operation, String value) {
        if (value != null) {
            boolean valid = isValidTriggerPercent(value, operation.getPercentArrow());
            if (!valid) {
                view.showErrorMessage("Invalid price percentage");
                view.refreshPriceOffset(operation);
                return;
            }
            double tmpValue = 0;
            try {
                tmpValue = Double.parseDouble(value);
                DecimalFormat alterPercentFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                alterPercentFormat.setRoundingMode(RoundingMode.DOWN);
                alterPercentFormat.applyPattern("0.##");
                tmpValue = Double.parseDouble(alterPercentFormat.format((double) tmpValue));
            } catch (NumberFormatException ex) {
            }
            operation.setChangePercent(tmpValue);
            view.refreshPriceOffset(operation);
        }
    }


    /**
     * Edited holdings are saved through loadRanking; new ones go through addTemplate in
     * saveTemplate.
     */
    private void persistTemplate(SecurityHolding securityHolding) {
        SignalPresenter presenter = SignalPresenter.getInstance(context);
        presenter.loadRanking(securityHolding);
    }


    /**
     * Position 1 sets flag ESL and position 0 sets N; a position at or past the list size leaves
     * the flag unchanged. The == tests match because the list holds these same string literals.
     */
    public void setEarlyOrderOption(Quote operation, int position) {
        if (earlyOrderOptions.size() > position) {
            String option = earlyOrderOptions.get(position);
            if (option == "EARLY ORD.\nON") {
                operation.setFlag("ESL");
            } else if (option == "EARLY ORD.\nOFF") {
                operation.setFlag("N");
            }
        }
    }


    /**
     * Removes the first entry equal to the target. The empty view and hidden save item are shown
     * only when the list becomes empty, and this happens before the view row is removed.
     */
    public void removeOperation(Quote targetOperation) {
        operations.remove(targetOperation);
        if (operations.isEmpty()) {
            view.showEmptyView();
            view.hideSaveMenuItem();
        }
        view.removeOrder(targetOperation);
    }


    /**
     * Applies at add time the same cap and predecessor rules that validateOperations checks again
     * at save time, here checked against the current last operation; e.g. a non-premium user with
     * 10 operations cannot add more. A type outside 0 to 5 adds nothing but still shows the save
     * menu item.
     */
    public void addOperation(int operationType) {
        int maxValue = 0;
        if (userSettings.isPremium()) {
            maxValue = 50;
        } else {
            maxValue = 10;
        }
        if (operations != null && operations.size() >= maxValue) {
            view.showMessage("Max operations allowed is " + maxValue);
            return;
        }
        if (operationType == 2) {
            if (operations == null || operations.isEmpty()) {
                view.showMessage("StopLoss operation should be preceded by a sell operation");
                return;
            }
            Quote lastOperation = operations.get(operations.size() - 1);
            if (lastOperation.getType() != 1 && lastOperation.getType() != 4) {
                view.showMessage("StopLoss operation should be preceded by a sell operation");
                return;
            }
        } else if (operationType == 3) {
            if (operations == null || operations.isEmpty()) {
                view.showMessage("BuyStop operation should be preceded by a buy operation");
                return;
            }
            Quote lastOperation = operations.get(operations.size() - 1);
            if (lastOperation.getType() != 0 && lastOperation.getType() != 5) {
                view.showMessage("BuyStop operation should be preceded by a buy operation");
                return;
            }
        }
        switch (operationType) {
            case 0:
                addBuyOperation();
                break;
            case 1:
                addSellOperation();
                break;
            case 2:
                addStopLossOperation();
                break;
            case 3:
                addBuyStopOperation();
                break;
            case 4:
                addSellOffsetOperation();
                break;
            case 5:
                addBuyOffsetOperation();
                break;
        }
        view.showSaveMenuItem();
    }
}
