/*
 * Applies the result of a remote config fetch to the shared SessionManager. ConfigFetchSubscriber
 * starts the fetch and builds this listener with its subscriber. When the fetch succeeds, the
 * values are activated and read key by key into string fields of outer.settings. A few text fields
 * are unescaped, then checkVersionFlags runs. On either outcome enableMarketsAll runs, ready is
 * set and the subscriber gets a single null item, so code that reads these fields after that
 * signal sees the fetched values when the fetch succeeded.
 */
package app.billing.orders.sync;

/**
 * Runs when the remote config task finishes. It copies remote values into fields of the shared
 * settings, then marks the settings ready and calls emitter.onNext, whatever the outcome.
 */
class ConfigFetchListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    /**
     * Subscriber that started the fetch; only its settings field is used, and every read and write
     * below goes through it.
     */
    final ConfigFetchSubscriber outer;
    /**
     * Subscriber from the Observable; it gets the single completion signal and nothing else from
     * this class.
     */
    final rx.Subscriber emitter;
    @Override
    public void onComplete(final com.google.android.gms.tasks.Task<Void> task) {
        // When task.isSuccessful() is false, no field below is touched and each keeps its earlier value. The
        // steps after this block still run.
        if (task.isSuccessful()) {
            // Activation must come before the reads below because getString returns the active
            // values; without it every field would receive the previously active config instead of
            // what was just fetched.
            outer.settings.remoteConfig.activateFetched();
            // Each field takes the value stored under the key in quotes.
            outer.settings.minVersionUpdate = outer.settings.remoteConfig.getString("minVersionUpdateAndroid");
            // Both minimum-version values are copied as raw strings; nothing here compares them
            // with the installed version.
            outer.settings.minVersionAsk = outer.settings.remoteConfig.getString("minVersionAskAndroid");
            // Sponsor values arrive as strings, including the enabled flag, so sponsorEnabled
            // holds text rather than a boolean and is not validated here.
            outer.settings.sponsorEnabled = outer.settings.remoteConfig.getString("sponsorEnabledAndroid");
            outer.settings.sponsorGroupUrl = outer.settings.remoteConfig.getString("sponsorGroupUrlAndroid");
            outer.settings.sponsorImageUrl = outer.settings.remoteConfig.getString("sponsorImageUrlAndroid");
            outer.settings.sponsorName = outer.settings.remoteConfig.getString("sponsorNameAndroid");
            // Remote text values carry line breaks as escaped "\n" sequences.
            if (outer.settings.sponsorName != null) {
                // Example: a stored value Hello\nWorld, with a literal backslash and n, becomes
                // Hello, a line break, then World; a null value skips the replace and stays null.
                outer.settings.sponsorName = outer.settings.sponsorName.replace("\\n", "\n");
            }
            // The promoted coin flag and the coin value are kept as separate strings; no check
            // here ties one to the other.
            outer.settings.promotedCoinEnabled = outer.settings.remoteConfig.getString("promotedCoinEnabledAndroid");
            outer.settings.promotedCoin = outer.settings.remoteConfig.getString("promotedCoinAndroid");
            // Keys do not all follow the pattern of field name plus Android; this key and the
            // social URLs below have no suffix, so renaming a field must not change its quoted
            // key.
            outer.settings.pumpGroupsUrl = outer.settings.remoteConfig.getString("pumpGroupsUrl");
            outer.settings.donationAddress = outer.settings.remoteConfig.getString("donationAddressAndroid");
            outer.settings.webUrl = outer.settings.remoteConfig.getString("webUrl");
            outer.settings.twitterUrl = outer.settings.remoteConfig.getString("twitterUrl");
            outer.settings.telegramUrl = outer.settings.remoteConfig.getString("telegramUrl");
            outer.settings.facebookUrl = outer.settings.remoteConfig.getString("facebookUrl");
            outer.settings.youtubeUrl = outer.settings.remoteConfig.getString("youtubeUrl");
            outer.settings.mediumUrl = outer.settings.remoteConfig.getString("mediumUrl");
            outer.settings.redditUrl = outer.settings.remoteConfig.getString("redditUrl");
            outer.settings.redditPremiumUrl = outer.settings.remoteConfig.getString("redditPremiumUrl");
            outer.settings.customIconEnabled = outer.settings.remoteConfig.getString("customIconEnabledAndroid");
            outer.settings.customIconUrl = outer.settings.remoteConfig.getString("customIconUrlAndroid");
            outer.settings.customIconImageUrl = outer.settings.remoteConfig.getString("customIconImageUrlAndroid");
            // serviceDown is only stored here; nothing in this listener stops the flow when it is
            // set, and ready is still marked true below.
            outer.settings.serviceDown = outer.settings.remoteConfig.getString("serviceDownAndroid");
            // marketsAllEnabled is assigned before enableMarketsAll runs further down, so on a
            // successful fetch that call comes after this value is refreshed.
            outer.settings.marketsAllEnabled = outer.settings.remoteConfig.getString("marketsAllEnabledAndroid");
            outer.settings.tradingBotDescr = outer.settings.remoteConfig.getString("tradingBotDescrAndroid");
            // Same unescaping as sponsorName: every escaped line break becomes a real newline, and
            // a null value is left as it is.
            if (outer.settings.tradingBotDescr != null) {
                outer.settings.tradingBotDescr = outer.settings.tradingBotDescr.replace("\\n", "\n");
            }
            outer.settings.tradingTBPack1Descr = outer.settings.remoteConfig.getString("tradingTBPack1DescrAndroid");
            // Each unescape has to follow its own getString, because the assignment just above
            // replaces the field with the raw fetched text.
            if (outer.settings.tradingTBPack1Descr != null) {
                outer.settings.tradingTBPack1Descr = outer.settings.tradingTBPack1Descr.replace("\\n", "\n");
            }
            // This key has no Android suffix, while the neighbouring description keys do.
            outer.settings.tradingBotUnavailable = outer.settings.remoteConfig.getString("tradingBotUnavailable");
            outer.settings.orderNotifDescr = outer.settings.remoteConfig.getString("orderNotifDescrAndroid");
            // The order notification description is unescaped like the other descriptions.
            if (outer.settings.orderNotifDescr != null) {
                outer.settings.orderNotifDescr = outer.settings.orderNotifDescr.replace("\\n", "\n");
            }
            outer.settings.orderNotifV2Descr = outer.settings.remoteConfig.getString("orderNotifV2DescrAndroid");
            if (outer.settings.orderNotifV2Descr != null) {
                outer.settings.orderNotifV2Descr = outer.settings.orderNotifV2Descr.replace("\\n", "\n");
            }
            // The unavailable messages for order notifications and the grid bot are not unescaped,
            // so any escaped line breaks in them stay as a backslash followed by n.
            outer.settings.orderNotifUnavailable = outer.settings.remoteConfig.getString("orderNotifUnavailable");
            outer.settings.gridBotUnavailable = outer.settings.remoteConfig.getString("gridBotUnavailable");
            outer.settings.tradingBotCustomMessage = outer.settings.remoteConfig.getString("tradingBotCustomMessage");
            outer.settings.otherApps = outer.settings.remoteConfig.getString("otherApps");
            // Values that look numeric, such as this concurrency limit, stay strings; no
            // conversion is done here.
            outer.settings.tbMaxConcurrent = outer.settings.remoteConfig.getString("tbMaxConcurrent");
            outer.settings.surveyEnabled = outer.settings.remoteConfig.getString("surveyEnabled");
            outer.settings.surveyUrl = outer.settings.remoteConfig.getString("surveyUrl");
            outer.settings.announcements = outer.settings.remoteConfig.getString("announcements");
            outer.settings.highlights = outer.settings.remoteConfig.getString("highlights");
            outer.settings.highlightsTB = outer.settings.remoteConfig.getString("highlightsTB");
            outer.settings.highlightsTBPack1 = outer.settings.remoteConfig.getString("highlightsTBPack1");
            outer.settings.highlightsUrl = outer.settings.remoteConfig.getString("highlightsUrl");
            // refEnabled and the tc values that follow are plain strings too; tcPoints1 through
            // tcPoints4 are four separate keys, with no list parsing.
            outer.settings.refEnabled = outer.settings.remoteConfig.getString("refEnabled");
            outer.settings.tcEnabled = outer.settings.remoteConfig.getString("tcEnabled");
            outer.settings.tcOpensToShow = outer.settings.remoteConfig.getString("tcOpensToShow");
            outer.settings.tcPoints1 = outer.settings.remoteConfig.getString("tcPoints1");
            outer.settings.tcPoints2 = outer.settings.remoteConfig.getString("tcPoints2");
            outer.settings.tcPoints3 = outer.settings.remoteConfig.getString("tcPoints3");
            outer.settings.tcPoints4 = outer.settings.remoteConfig.getString("tcPoints4");
            outer.settings.signalGroupsEnabled = outer.settings.remoteConfig.getString("signalGroupsEnabled");
            outer.settings.signalGroups = outer.settings.remoteConfig.getString("signalGroups");
            // The index values are stored as fetched; no ordering or uniqueness among them is
            // checked here.
            outer.settings.surveyIndex = outer.settings.remoteConfig.getString("surveyIndex");
            outer.settings.referralIndex = outer.settings.remoteConfig.getString("referralIndex");
            outer.settings.announcementsIndex = outer.settings.remoteConfig.getString("announcementsIndex");
            outer.settings.otherAppsIndex = outer.settings.remoteConfig.getString("otherAppsIndex");
            outer.settings.storeIndex = outer.settings.remoteConfig.getString("storeIndex");
            outer.settings.privacyUrl = outer.settings.remoteConfig.getString("privacyUrl");
            outer.settings.termsCondsUrl = outer.settings.remoteConfig.getString("termsCondsUrl");
            outer.settings.storeTBVideo = outer.settings.remoteConfig.getString("storeTBVideo");
            outer.settings.signalGroupsAllEnabled = outer.settings.remoteConfig.getString("signalGroupsAllEnabled");
            outer.settings.dynTBEnabled = outer.settings.remoteConfig.getString("dynTBEnabled");
            // The retry count, the order notification version and the max orders value are stored
            // unparsed.
            outer.settings.apiKeyHelpRetries = outer.settings.remoteConfig.getString("apiKeyHelpRetries");
            outer.settings.orderNotifVersion = outer.settings.remoteConfig.getString("orderNotifVersion");
            outer.settings.orderNotifMaxOrders = outer.settings.remoteConfig.getString("orderNotifMaxOrders");
            outer.settings.tcAllEnabled = outer.settings.remoteConfig.getString("tcAllEnabled");
            // Each top list has a hidden-default value, a max-items value and an unavailable
            // value, read as three parallel groups of three keys.
            outer.settings.topRankingHiddenDefault = outer.settings.remoteConfig.getString("topRankingHiddenDefault");
            outer.settings.topProfitHiddenDefault = outer.settings.remoteConfig.getString("topProfitHiddenDefault");
            outer.settings.topActiveHiddenDefault = outer.settings.remoteConfig.getString("topActiveHiddenDefault");
            outer.settings.maxTopRankingItems = outer.settings.remoteConfig.getString("maxTopRankingItems");
            outer.settings.maxTopProfitItems = outer.settings.remoteConfig.getString("maxTopProfitItems");
            outer.settings.maxTopActiveItems = outer.settings.remoteConfig.getString("maxTopActiveItems");
            outer.settings.topRankingUnavailable = outer.settings.remoteConfig.getString("topRankingUnavailable");
            outer.settings.topProfitUnavailable = outer.settings.remoteConfig.getString("topProfitUnavailable");
            outer.settings.topActiveUnavailable = outer.settings.remoteConfig.getString("topActiveUnavailable");
            // Coupon expiry days and percentage remain text; no range check is applied.
            outer.settings.couponExpDays = outer.settings.remoteConfig.getString("couponExpDays");
            outer.settings.couponPercentage = outer.settings.remoteConfig.getString("couponPercentage");
            outer.settings.newsEnabled = outer.settings.remoteConfig.getString("newsEnabled");
            outer.settings.blogsKey = outer.settings.remoteConfig.getString("blogsKey");
            outer.settings.videosKey = outer.settings.remoteConfig.getString("videosKey");
            outer.settings.linkGroups = outer.settings.remoteConfig.getString("linkGroups");
            outer.settings.orderNotifsCreditsUrl = outer.settings.remoteConfig.getString("orderNotifsCreditsUrl");
            outer.settings.orderNotifsCreditsEnabled = outer.settings.remoteConfig.getString("orderNotifsCreditsEnabled");
            outer.settings.orderNotifsReferralEnabled = outer.settings.remoteConfig.getString("orderNotifsReferralEnabled");
            outer.settings.orderNotifsReferralLink = outer.settings.remoteConfig.getString("orderNotifsReferralLink");
            outer.settings.highlightsMaxShowTimes = outer.settings.remoteConfig.getString("highlightsMaxShowTimes");
            outer.settings.tsEarlyOrdersEnabled = outer.settings.remoteConfig.getString("tsEarlyOrdersEnabled");
            outer.settings.tbDynamicUnitsEnabled = outer.settings.remoteConfig.getString("tbDynamicUnitsEnabled");
            outer.settings.virtualBotsEnabled = outer.settings.remoteConfig.getString("virtualBotsEnabled");
            outer.settings.virtualBotsForAllEnabled = outer.settings.remoteConfig.getString("virtualBotsForAllEnabled");
            outer.settings.virtualBotsMaxFree = outer.settings.remoteConfig.getString("virtualBotsMaxFree");
            outer.settings.suggestedTBTemplates = outer.settings.remoteConfig.getString("suggestedTBTemplates");
            // suggestedTBTemplates is the last value unescaped; the fields after it are copied as
            // fetched.
            if (outer.settings.suggestedTBTemplates != null) {
                outer.settings.suggestedTBTemplates = outer.settings.suggestedTBTemplates.replace("\\n", "\n");
            }
            outer.settings.maxCustomTBTemplates = outer.settings.remoteConfig.getString("maxCustomTBTemplates");
            outer.settings.remoteCoinImagesPath = outer.settings.remoteConfig.getString("remoteCoinImagesPath");
            outer.settings.remoteNewsImagesPath = outer.settings.remoteConfig.getString("remoteNewsImagesPath");
            outer.settings.chartsDetailEnabled = outer.settings.remoteConfig.getString("chartsDetailEnabled");
            outer.settings.chartsAnalysisEnabled = outer.settings.remoteConfig.getString("chartsAnalysisEnabled");
            outer.settings.virtualWalletEnabled = outer.settings.remoteConfig.getString("virtualWalletEnabled");
            // Last remote value read; a new key belongs inside this success block so that a failed
            // fetch leaves it untouched.
            outer.settings.fiatRateAlternativeLink = outer.settings.remoteConfig.getString("fiatRateAlternativeLink");

            // checkVersionFlags runs only on success and after every field above has been
            // assigned, so it never sees a mix of old and new values from this fetch.
            outer.settings.checkVersionFlags();
        }
        // Runs on both outcomes; after a failed fetch it sees the settings fields exactly as they
        // were before this callback.
        outer.settings.enableMarketsAll();
        // ready is set on both outcomes and before emitter.onNext, so the subscriber is signalled only
        // once the flag is already true.
        outer.settings.ready = true;
        // The null item carries no data and is the same for success and failure, so a subscriber
        // cannot tell them apart from it; no onCompleted or onError is sent here.
        emitter.onNext((Object) null);
    }

    /**
     * ConfigFetchSubscriber.call builds a new listener for each fetch, and both arguments are
     * stored as given.
     */
    ConfigFetchListener(ConfigFetchSubscriber configFetchSubscriber, rx.Subscriber emitter) {
        this.outer = configFetchSubscriber;
        this.emitter = emitter;
    }
}
