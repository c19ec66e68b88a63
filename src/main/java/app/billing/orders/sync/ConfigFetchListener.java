package app.billing.orders.sync;

/**
 * Runs when the remote config task finishes. It copies remote values into fields of the shared
 * settings, then marks the settings ready and calls emitter.a, whatever the outcome.
 */
class ConfigFetchListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    final ConfigFetchSubscriber outer;
    final rx.Subscriber emitter;
    @Override
    public void onComplete(final com.google.android.gms.tasks.Task<Void> task) {
        // When task.isSuccessful() is false, no field below is touched and each keeps its earlier value. The
        // steps after this block still run.
        if (task.isSuccessful()) {
            // This call comes before every lookup in the block, so moving it below them would
            // change what they run after.
            outer.settings.remoteConfig.activateFetched();
            // Each field takes the value stored under the key in quotes. The key, not the field
            // name, says what the value is, because many names here differ from their keys.
            outer.settings.minVersionUpdate = outer.settings.remoteConfig.getString("minVersionUpdateAndroid");
            outer.settings.minVersionAsk = outer.settings.remoteConfig.getString("minVersionAskAndroid");
            outer.settings.getApiSecret = outer.settings.remoteConfig.getString("sponsorEnabledAndroid");
            outer.settings.sponsorGroupUrl = outer.settings.remoteConfig.getString("sponsorGroupUrlAndroid");
            outer.settings.setSelectedFiat = outer.settings.remoteConfig.getString("sponsorImageUrlAndroid");
            outer.settings.setSelectedOrdersCurrency = outer.settings.remoteConfig.getString("sponsorNameAndroid");
            // Remote text values carry line breaks as escaped "\n" sequences.
            if (outer.settings.setSelectedOrdersCurrency != null) {
                // The literal two-character backslash-n is swapped for a real line break. For
                // example, "Line1\nLine2" as typed in the remote value becomes two lines.
                outer.settings.setSelectedOrdersCurrency = outer.settings.setSelectedOrdersCurrency.replace("\\n", "\n");
            }
            outer.settings.promotedCoinEnabled = outer.settings.remoteConfig.getString("promotedCoinEnabledAndroid");
            outer.settings.promotedCoin = outer.settings.remoteConfig.getString("promotedCoinAndroid");
            outer.settings.getPumpGroupsUrl = outer.settings.remoteConfig.getString("pumpGroupsUrl");
            outer.settings.donationAddress = outer.settings.remoteConfig.getString("donationAddressAndroid");
            outer.settings.getBuyMultiplier = outer.settings.remoteConfig.getString("webUrl");
            outer.settings.isCancelIfNotFilled = outer.settings.remoteConfig.getString("twitterUrl");
            outer.settings.isCancelNotFilledIfReset = outer.settings.remoteConfig.getString("telegramUrl");
            outer.settings.facebookUrl = outer.settings.remoteConfig.getString("facebookUrl");
            outer.settings.getCouponPercentage = outer.settings.remoteConfig.getString("youtubeUrl");
            outer.settings.getMediumUrl = outer.settings.remoteConfig.getString("mediumUrl");
            outer.settings.getRedditUrlPlain = outer.settings.remoteConfig.getString("redditUrl");
            outer.settings.getRedditPremiumUrlPlain = outer.settings.remoteConfig.getString("redditPremiumUrl");
            outer.settings.getHighlightShownTimes = outer.settings.remoteConfig.getString("customIconEnabledAndroid");
            outer.settings.getFacebookUrl = outer.settings.remoteConfig.getString("customIconUrlAndroid");
            outer.settings.getFiatRateAlternativeLink = outer.settings.remoteConfig.getString("customIconImageUrlAndroid");
            outer.settings.getHighlightsTB = outer.settings.remoteConfig.getString("serviceDownAndroid");
            outer.settings.getHighlightsMaxShowTimes = outer.settings.remoteConfig.getString("marketsAllEnabledAndroid");
            outer.settings.tradingBotDescr = outer.settings.remoteConfig.getString("tradingBotDescrAndroid");
            // The same unescaping as the sponsor name. The null guard keeps a null value null
            // instead of throwing NullPointerException from replace.
            if (outer.settings.tradingBotDescr != null) {
                outer.settings.tradingBotDescr = outer.settings.tradingBotDescr.replace("\\n", "\n");
            }
            outer.settings.tradingTBPack1Descr = outer.settings.remoteConfig.getString("tradingTBPack1DescrAndroid");
            // Unescaped the same way as the other description texts, and skipped when the value is
            // null.
            if (outer.settings.tradingTBPack1Descr != null) {
                outer.settings.tradingTBPack1Descr = outer.settings.tradingTBPack1Descr.replace("\\n", "\n");
            }
            outer.settings.tradingBotUnavailable = outer.settings.remoteConfig.getString("tradingBotUnavailable");
            outer.settings.isLastApiKeysValid = outer.settings.remoteConfig.getString("orderNotifDescrAndroid");
            // This field holds the order notification description, despite its name. It is
            // unescaped like the other descriptions.
            if (outer.settings.isLastApiKeysValid != null) {
                outer.settings.isLastApiKeysValid = outer.settings.isLastApiKeysValid.replace("\\n", "\n");
            }
            outer.settings.orderNotifV2Descr = outer.settings.remoteConfig.getString("orderNotifV2DescrAndroid");
            // The second order notification description is unescaped the same way, and only when
            // it is non-null.
            if (outer.settings.orderNotifV2Descr != null) {
                outer.settings.orderNotifV2Descr = outer.settings.orderNotifV2Descr.replace("\\n", "\n");
            }
            outer.settings.getLastAskedVersion = outer.settings.remoteConfig.getString("orderNotifUnavailable");
            outer.settings.gridBotUnavailable = outer.settings.remoteConfig.getString("gridBotUnavailable");
            outer.settings.getTradingBotCustomMessage = outer.settings.remoteConfig.getString("tradingBotCustomMessage");
            outer.settings.getLockScreenPattern = outer.settings.remoteConfig.getString("otherApps");
            outer.settings.getLoginAttempts = outer.settings.remoteConfig.getString("tbMaxConcurrent");
            outer.settings.getTopRankingMax = outer.settings.remoteConfig.getString("surveyEnabled");
            outer.settings.getTopActiveMax = outer.settings.remoteConfig.getString("surveyUrl");
            outer.settings.announcements = outer.settings.remoteConfig.getString("announcements");
            outer.settings.getTopRankingItemsMax = outer.settings.remoteConfig.getString("highlights");
            outer.settings.getTwitterUrl = outer.settings.remoteConfig.getString("highlightsTB");
            outer.settings.getNightModeEnabled = outer.settings.remoteConfig.getString("highlightsTBPack1");
            outer.settings.getFirebaseToken = outer.settings.remoteConfig.getString("highlightsUrl");
            outer.settings.getOpenAppTimes = outer.settings.remoteConfig.getString("refEnabled");
            outer.settings.getMaxTBTemplates = outer.settings.remoteConfig.getString("tcEnabled");
            outer.settings.getTcPointsRequired = outer.settings.remoteConfig.getString("tcOpensToShow");
            outer.settings.getSignalGroupsUrl = outer.settings.remoteConfig.getString("tcPoints1");
            outer.settings.tcPoints2 = outer.settings.remoteConfig.getString("tcPoints2");
            outer.settings.tcPoints3 = outer.settings.remoteConfig.getString("tcPoints3");
            outer.settings.tcPoints4 = outer.settings.remoteConfig.getString("tcPoints4");
            outer.settings.signalGroupsEnabled = outer.settings.remoteConfig.getString("signalGroupsEnabled");
            outer.settings.signalGroups = outer.settings.remoteConfig.getString("signalGroups");
            outer.settings.surveyIndex = outer.settings.remoteConfig.getString("surveyIndex");
            outer.settings.referralIndex = outer.settings.remoteConfig.getString("referralIndex");
            outer.settings.getPassphrase = outer.settings.remoteConfig.getString("announcementsIndex");
            outer.settings.isPayFeesWithTokenEnabled = outer.settings.remoteConfig.getString("otherAppsIndex");
            outer.settings.getHighlightText = outer.settings.remoteConfig.getString("storeIndex");
            outer.settings.getPrivacyUrl = outer.settings.remoteConfig.getString("privacyUrl");
            outer.settings.getProtectionPromotedCoin = outer.settings.remoteConfig.getString("termsCondsUrl");
            outer.settings.storeTBVideo = outer.settings.remoteConfig.getString("storeTBVideo");
            outer.settings.getRedditPremiumUrl = outer.settings.remoteConfig.getString("signalGroupsAllEnabled");
            outer.settings.getRedditUrl = outer.settings.remoteConfig.getString("dynTBEnabled");
            outer.settings.getReferralBadge = outer.settings.remoteConfig.getString("apiKeyHelpRetries");
            outer.settings.getReferralId = outer.settings.remoteConfig.getString("orderNotifVersion");
            outer.settings.getReferralRetries = outer.settings.remoteConfig.getString("orderNotifMaxOrders");
            outer.settings.getAppReferralLink = outer.settings.remoteConfig.getString("tcAllEnabled");
            outer.settings.getUaChartsPath = outer.settings.remoteConfig.getString("topRankingHiddenDefault");
            outer.settings.getNewsImagesPath = outer.settings.remoteConfig.getString("topProfitHiddenDefault");
            outer.settings.isSecurityEnabled = outer.settings.remoteConfig.getString("topActiveHiddenDefault");
            outer.settings.getSelectedBTCChartIntervalIndex = outer.settings.remoteConfig.getString("maxTopRankingItems");
            outer.settings.maxTopProfitItems = outer.settings.remoteConfig.getString("maxTopProfitItems");
            outer.settings.getSelectedChartDetailStyleIndex = outer.settings.remoteConfig.getString("maxTopActiveItems");
            outer.settings.getSelectedChartIntervalIndex = outer.settings.remoteConfig.getString("topRankingUnavailable");
            outer.settings.getSelectedFiat = outer.settings.remoteConfig.getString("topProfitUnavailable");
            outer.settings.getSelectedNewsFeeds = outer.settings.remoteConfig.getString("topActiveUnavailable");
            outer.settings.getSelectedOrdersCurrency = outer.settings.remoteConfig.getString("couponExpDays");
            outer.settings.getSelectedTradingCoin = outer.settings.remoteConfig.getString("couponPercentage");
            outer.settings.getSelectedTradingMarket = outer.settings.remoteConfig.getString("newsEnabled");
            outer.settings.getSellMultiplier = outer.settings.remoteConfig.getString("blogsKey");
            outer.settings.shouldShowClubBadge = outer.settings.remoteConfig.getString("videosKey");
            outer.settings.getBtcAmount = outer.settings.remoteConfig.getString("linkGroups");
            outer.settings.getSignalBotSellAmountPercentage = outer.settings.remoteConfig.getString("orderNotifsCreditsUrl");
            outer.settings.isSignalBotStopLossEnabled = outer.settings.remoteConfig.getString("orderNotifsCreditsEnabled");
            outer.settings.getSignalBotStopLossPercentage = outer.settings.remoteConfig.getString("orderNotifsReferralEnabled");
            outer.settings.isSignalBotTakeProfitEnabled = outer.settings.remoteConfig.getString("orderNotifsReferralLink");
            outer.settings.getSignalBotTakeProfitPercentage = outer.settings.remoteConfig.getString("highlightsMaxShowTimes");
            outer.settings.getSignalBotTradingMarket = outer.settings.remoteConfig.getString("tsEarlyOrdersEnabled");
            outer.settings.getSignalGroups = outer.settings.remoteConfig.getString("tbDynamicUnitsEnabled");
            outer.settings.getSponsorGroupUrl = outer.settings.remoteConfig.getString("virtualBotsEnabled");
            outer.settings.getSponsorImageUrl = outer.settings.remoteConfig.getString("virtualBotsForAllEnabled");
            outer.settings.getSponsorName = outer.settings.remoteConfig.getString("virtualBotsMaxFree");
            outer.settings.getStoreBadge = outer.settings.remoteConfig.getString("suggestedTBTemplates");
            // The suggested templates text may also hold escaped line breaks, so it gets the same
            // null-guarded replace.
            if (outer.settings.getStoreBadge != null) {
                outer.settings.getStoreBadge = outer.settings.getStoreBadge.replace("\\n", "\n");
            }
            outer.settings.getStoreIndex = outer.settings.remoteConfig.getString("maxCustomTBTemplates");
            outer.settings.getStoreTBVideo = outer.settings.remoteConfig.getString("remoteCoinImagesPath");
            outer.settings.getSelectedChartIndicators = outer.settings.remoteConfig.getString("remoteNewsImagesPath");
            outer.settings.getCustomBotTemplates = outer.settings.remoteConfig.getString("chartsDetailEnabled");
            outer.settings.getSuggestedTBTemplates = outer.settings.remoteConfig.getString("chartsAnalysisEnabled");
            outer.settings.getSurveyBadge = outer.settings.remoteConfig.getString("virtualWalletEnabled");
            outer.settings.getSurveyIndex = outer.settings.remoteConfig.getString("fiatRateAlternativeLink");

            // This runs only after a successful read, and only after the minimum version fields
            // above are filled. Called any earlier, it would see the older values.
            outer.settings.checkVersionFlags();
        }
        // This is outside the if block, so it runs on both outcomes, including when no remote
        // value was applied.
        outer.settings.enableMarketsAll();
        // ready is set on both outcomes and before emitter.a, so the subscriber is signalled only
        // once the flag is already true.
        outer.settings.ready = true;
        // Exactly one call per callback. It passes null whether or not the fields were updated.
        emitter.onNext((Object) null);
    }

    /**
     * Keeps the subscriber to reach its settings, and the emitter to signal once the fields are
     * applied.
     */
    ConfigFetchListener(ConfigFetchSubscriber configFetchSubscriber, rx.Subscriber emitter) {
        this.outer = configFetchSubscriber;
        this.emitter = emitter;
    }
}
