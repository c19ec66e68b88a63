package app.billing.orders.sync;

/**
 * Runs when the remote config task finishes. It copies remote values into fields of the shared
 * settings, then marks the settings ready and calls emitter.a, whatever the outcome.
 */
class ConfigFetchListener implements b.e.a.a.i.c_2<Void> {
    final ConfigFetchSubscriber outer;
    final h.o emitter;
    @Override
    public void a(final b.e.a.a.i.g_2<Void> task) {
        // When task.e() is false, no field below is touched and each keeps its earlier value. The
        // steps after this block still run.
        if (task.e()) {
            // This call comes before every lookup in the block, so moving it below them would
            // change what they run after.
            outer.settings.remoteConfig.a();
            // Each field takes the value stored under the key in quotes. The key, not the field
            // name, says what the value is, because many names here differ from their keys.
            outer.settings.minVersionUpdate = outer.settings.remoteConfig.a("minVersionUpdateAndroid");
            outer.settings.minVersionAsk = outer.settings.remoteConfig.a("minVersionAskAndroid");
            outer.settings.getApiSecret = outer.settings.remoteConfig.a("sponsorEnabledAndroid");
            outer.settings.sponsorGroupUrl = outer.settings.remoteConfig.a("sponsorGroupUrlAndroid");
            outer.settings.setSelectedFiat = outer.settings.remoteConfig.a("sponsorImageUrlAndroid");
            outer.settings.setSelectedOrdersCurrency = outer.settings.remoteConfig.a("sponsorNameAndroid");
            // Remote text values carry line breaks as escaped "\n" sequences.
            if (outer.settings.setSelectedOrdersCurrency != null) {
                // The literal two-character backslash-n is swapped for a real line break. For
                // example, "Line1\nLine2" as typed in the remote value becomes two lines.
                outer.settings.setSelectedOrdersCurrency = outer.settings.setSelectedOrdersCurrency.replace("\\n", "\n");
            }
            outer.settings.promotedCoinEnabled = outer.settings.remoteConfig.a("promotedCoinEnabledAndroid");
            outer.settings.promotedCoin = outer.settings.remoteConfig.a("promotedCoinAndroid");
            outer.settings.getPumpGroupsUrl = outer.settings.remoteConfig.a("pumpGroupsUrl");
            outer.settings.donationAddress = outer.settings.remoteConfig.a("donationAddressAndroid");
            outer.settings.getBuyMultiplier = outer.settings.remoteConfig.a("webUrl");
            outer.settings.isCancelIfNotFilled = outer.settings.remoteConfig.a("twitterUrl");
            outer.settings.isCancelNotFilledIfReset = outer.settings.remoteConfig.a("telegramUrl");
            outer.settings.facebookUrl = outer.settings.remoteConfig.a("facebookUrl");
            outer.settings.getCouponPercentage = outer.settings.remoteConfig.a("youtubeUrl");
            outer.settings.getMediumUrl = outer.settings.remoteConfig.a("mediumUrl");
            outer.settings.getRedditUrlPlain = outer.settings.remoteConfig.a("redditUrl");
            outer.settings.getRedditPremiumUrlPlain = outer.settings.remoteConfig.a("redditPremiumUrl");
            outer.settings.getHighlightShownTimes = outer.settings.remoteConfig.a("customIconEnabledAndroid");
            outer.settings.getFacebookUrl = outer.settings.remoteConfig.a("customIconUrlAndroid");
            outer.settings.getFiatRateAlternativeLink = outer.settings.remoteConfig.a("customIconImageUrlAndroid");
            outer.settings.getHighlightsTB = outer.settings.remoteConfig.a("serviceDownAndroid");
            outer.settings.getHighlightsMaxShowTimes = outer.settings.remoteConfig.a("marketsAllEnabledAndroid");
            outer.settings.tradingBotDescr = outer.settings.remoteConfig.a("tradingBotDescrAndroid");
            // The same unescaping as the sponsor name. The null guard keeps a null value null
            // instead of throwing NullPointerException from replace.
            if (outer.settings.tradingBotDescr != null) {
                outer.settings.tradingBotDescr = outer.settings.tradingBotDescr.replace("\\n", "\n");
            }
            outer.settings.tradingTBPack1Descr = outer.settings.remoteConfig.a("tradingTBPack1DescrAndroid");
            // Unescaped the same way as the other description texts, and skipped when the value is
            // null.
            if (outer.settings.tradingTBPack1Descr != null) {
                outer.settings.tradingTBPack1Descr = outer.settings.tradingTBPack1Descr.replace("\\n", "\n");
            }
            outer.settings.tradingBotUnavailable = outer.settings.remoteConfig.a("tradingBotUnavailable");
            outer.settings.isLastApiKeysValid = outer.settings.remoteConfig.a("orderNotifDescrAndroid");
            // This field holds the order notification description, despite its name. It is
            // unescaped like the other descriptions.
            if (outer.settings.isLastApiKeysValid != null) {
                outer.settings.isLastApiKeysValid = outer.settings.isLastApiKeysValid.replace("\\n", "\n");
            }
            outer.settings.orderNotifV2Descr = outer.settings.remoteConfig.a("orderNotifV2DescrAndroid");
            // The second order notification description is unescaped the same way, and only when
            // it is non-null.
            if (outer.settings.orderNotifV2Descr != null) {
                outer.settings.orderNotifV2Descr = outer.settings.orderNotifV2Descr.replace("\\n", "\n");
            }
            outer.settings.getLastAskedVersion = outer.settings.remoteConfig.a("orderNotifUnavailable");
            outer.settings.gridBotUnavailable = outer.settings.remoteConfig.a("gridBotUnavailable");
            outer.settings.getTradingBotCustomMessage = outer.settings.remoteConfig.a("tradingBotCustomMessage");
            outer.settings.getLockScreenPattern = outer.settings.remoteConfig.a("otherApps");
            outer.settings.getLoginAttempts = outer.settings.remoteConfig.a("tbMaxConcurrent");
            outer.settings.getTopRankingMax = outer.settings.remoteConfig.a("surveyEnabled");
            outer.settings.getTopActiveMax = outer.settings.remoteConfig.a("surveyUrl");
            outer.settings.announcements = outer.settings.remoteConfig.a("announcements");
            outer.settings.getTopRankingItemsMax = outer.settings.remoteConfig.a("highlights");
            outer.settings.getTwitterUrl = outer.settings.remoteConfig.a("highlightsTB");
            outer.settings.getNightModeEnabled = outer.settings.remoteConfig.a("highlightsTBPack1");
            outer.settings.getFirebaseToken = outer.settings.remoteConfig.a("highlightsUrl");
            outer.settings.getOpenAppTimes = outer.settings.remoteConfig.a("refEnabled");
            outer.settings.getMaxTBTemplates = outer.settings.remoteConfig.a("tcEnabled");
            outer.settings.getTcPointsRequired = outer.settings.remoteConfig.a("tcOpensToShow");
            outer.settings.getSignalGroupsUrl = outer.settings.remoteConfig.a("tcPoints1");
            outer.settings.tcPoints2 = outer.settings.remoteConfig.a("tcPoints2");
            outer.settings.tcPoints3 = outer.settings.remoteConfig.a("tcPoints3");
            outer.settings.tcPoints4 = outer.settings.remoteConfig.a("tcPoints4");
            outer.settings.signalGroupsEnabled = outer.settings.remoteConfig.a("signalGroupsEnabled");
            outer.settings.signalGroups = outer.settings.remoteConfig.a("signalGroups");
            outer.settings.surveyIndex = outer.settings.remoteConfig.a("surveyIndex");
            outer.settings.referralIndex = outer.settings.remoteConfig.a("referralIndex");
            outer.settings.getPassphrase = outer.settings.remoteConfig.a("announcementsIndex");
            outer.settings.isPayFeesWithTokenEnabled = outer.settings.remoteConfig.a("otherAppsIndex");
            outer.settings.getHighlightText = outer.settings.remoteConfig.a("storeIndex");
            outer.settings.getPrivacyUrl = outer.settings.remoteConfig.a("privacyUrl");
            outer.settings.getProtectionPromotedCoin = outer.settings.remoteConfig.a("termsCondsUrl");
            outer.settings.storeTBVideo = outer.settings.remoteConfig.a("storeTBVideo");
            outer.settings.getRedditPremiumUrl = outer.settings.remoteConfig.a("signalGroupsAllEnabled");
            outer.settings.getRedditUrl = outer.settings.remoteConfig.a("dynTBEnabled");
            outer.settings.getReferralBadge = outer.settings.remoteConfig.a("apiKeyHelpRetries");
            outer.settings.getReferralId = outer.settings.remoteConfig.a("orderNotifVersion");
            outer.settings.getReferralRetries = outer.settings.remoteConfig.a("orderNotifMaxOrders");
            outer.settings.getAppReferralLink = outer.settings.remoteConfig.a("tcAllEnabled");
            outer.settings.getUaChartsPath = outer.settings.remoteConfig.a("topRankingHiddenDefault");
            outer.settings.getNewsImagesPath = outer.settings.remoteConfig.a("topProfitHiddenDefault");
            outer.settings.isSecurityEnabled = outer.settings.remoteConfig.a("topActiveHiddenDefault");
            outer.settings.getSelectedBTCChartIntervalIndex = outer.settings.remoteConfig.a("maxTopRankingItems");
            outer.settings.maxTopProfitItems = outer.settings.remoteConfig.a("maxTopProfitItems");
            outer.settings.getSelectedChartDetailStyleIndex = outer.settings.remoteConfig.a("maxTopActiveItems");
            outer.settings.getSelectedChartIntervalIndex = outer.settings.remoteConfig.a("topRankingUnavailable");
            outer.settings.getSelectedFiat = outer.settings.remoteConfig.a("topProfitUnavailable");
            outer.settings.getSelectedNewsFeeds = outer.settings.remoteConfig.a("topActiveUnavailable");
            outer.settings.getSelectedOrdersCurrency = outer.settings.remoteConfig.a("couponExpDays");
            outer.settings.getSelectedTradingCoin = outer.settings.remoteConfig.a("couponPercentage");
            outer.settings.getSelectedTradingMarket = outer.settings.remoteConfig.a("newsEnabled");
            outer.settings.getSellMultiplier = outer.settings.remoteConfig.a("blogsKey");
            outer.settings.shouldShowClubBadge = outer.settings.remoteConfig.a("videosKey");
            outer.settings.getBtcAmount = outer.settings.remoteConfig.a("linkGroups");
            outer.settings.getSignalBotSellAmountPercentage = outer.settings.remoteConfig.a("orderNotifsCreditsUrl");
            outer.settings.isSignalBotStopLossEnabled = outer.settings.remoteConfig.a("orderNotifsCreditsEnabled");
            outer.settings.getSignalBotStopLossPercentage = outer.settings.remoteConfig.a("orderNotifsReferralEnabled");
            outer.settings.isSignalBotTakeProfitEnabled = outer.settings.remoteConfig.a("orderNotifsReferralLink");
            outer.settings.getSignalBotTakeProfitPercentage = outer.settings.remoteConfig.a("highlightsMaxShowTimes");
            outer.settings.getSignalBotTradingMarket = outer.settings.remoteConfig.a("tsEarlyOrdersEnabled");
            outer.settings.getSignalGroups = outer.settings.remoteConfig.a("tbDynamicUnitsEnabled");
            outer.settings.getSponsorGroupUrl = outer.settings.remoteConfig.a("virtualBotsEnabled");
            outer.settings.getSponsorImageUrl = outer.settings.remoteConfig.a("virtualBotsForAllEnabled");
            outer.settings.getSponsorName = outer.settings.remoteConfig.a("virtualBotsMaxFree");
            outer.settings.getStoreBadge = outer.settings.remoteConfig.a("suggestedTBTemplates");
            // The suggested templates text may also hold escaped line breaks, so it gets the same
            // null-guarded replace.
            if (outer.settings.getStoreBadge != null) {
                outer.settings.getStoreBadge = outer.settings.getStoreBadge.replace("\\n", "\n");
            }
            outer.settings.getStoreIndex = outer.settings.remoteConfig.a("maxCustomTBTemplates");
            outer.settings.getStoreTBVideo = outer.settings.remoteConfig.a("remoteCoinImagesPath");
            outer.settings.getSelectedChartIndicators = outer.settings.remoteConfig.a("remoteNewsImagesPath");
            outer.settings.getCustomBotTemplates = outer.settings.remoteConfig.a("chartsDetailEnabled");
            outer.settings.getSuggestedTBTemplates = outer.settings.remoteConfig.a("chartsAnalysisEnabled");
            outer.settings.getSurveyBadge = outer.settings.remoteConfig.a("virtualWalletEnabled");
            outer.settings.getSurveyIndex = outer.settings.remoteConfig.a("fiatRateAlternativeLink");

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
        emitter.a((Object) null);
    }

    /**
     * Keeps the subscriber to reach its settings, and the emitter to signal once the fields are
     * applied.
     */
    ConfigFetchListener(ConfigFetchSubscriber configFetchSubscriber, h.o emitter) {
        this.outer = configFetchSubscriber;
        this.emitter = emitter;
    }
}
