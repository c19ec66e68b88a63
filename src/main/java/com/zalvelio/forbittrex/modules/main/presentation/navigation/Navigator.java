/*
 * Starts the app's screens from a given Activity by building explicit Intents for fixed activity
 * classes. Some Intents carry string-keyed extras, and a launch uses either startActivity or,
 * where the caller handles the outcome, startActivityForResult with a fixed request code from 100
 * to 105. All methods are static and keep no state. Most openers do nothing when the activity is
 * null. Several are aliases that delegate to another opener, and openSettings and openOrders
 * switch sections inside a MainRDActivity instead of starting anything. Extra keys are literal
 * strings, so each receiving screen must read exactly the same key.
 */
package com.zalvelio.forbittrex.modules.main.presentation.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.BotTemplatesRDActivity;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.CreateBotTemplateRDActivity;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.CreateGridBotRDActivity;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.CreateTradingBotNewRDActivity;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.GridBotDetailRDActivity;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.PumpGroupsActivity;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.RankingUserBotsRDActivity;
import com.zalvelio.forbittrex.modules.club.presentation.ui.activity.ClubRDActivity;
import com.zalvelio.forbittrex.modules.demo.presentation.ui.activity.DemoRDActivity;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.zalvelio.forbittrex.modules.markets.presentation.ui.activity.AddHodlItemActivity;
import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity.NewChartsDetailRDActivity;
import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity.NewChartsRDActivity;
import com.zalvelio.forbittrex.modules.news.presentation.ui.activity.NewsFeedSelectionRDActivity;
import com.zalvelio.forbittrex.modules.news.presentation.ui.activity.NewsRDActivity;
import com.zalvelio.forbittrex.modules.security.presentation.ui.activity.LockScreenActivity;
import com.zalvelio.forbittrex.modules.security.presentation.ui.activity.LockScreenChooseActivity;
import com.zalvelio.forbittrex.modules.security.presentation.ui.activity.LockScreenConfirmActivity;
import com.zalvelio.forbittrex.modules.settings.presentation.ui.activity.APIKeysQRReaderActivity;
import com.zalvelio.forbittrex.modules.share.presentation.ui.activity.ShareRDActivity;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.activity.AddVirtualBalanceActivity;
import com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity.APIKeysTutorialActivity;
import com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity.MarketsHodlTutorialRDActivity;
import com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity.OrdersNotifTutorialRDActivity;
import com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity.OrdersReferralTutorialRDActivity;
import com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity.PumpConfigTutorialRDActivity;
import com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity.TBPack1TutorialRDActivity;
import com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity.TradingBotTutorialRDActivity;
import com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity.TradingClubTutorialActivity;
import com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity.WebTutorialsRDActivity;
import com.zalvelio.forbittrex.modules.web.presentation.ui.activity.WebRDActivity;

public class Navigator {

    ////////////////////////////////////////////////////////////////
    /// Methods
    ////////////


    public static void openApiKeysTutorial(Activity activity) {
        // A null activity makes this a no-op rather than a NullPointerException; the same guard
        // recurs through the class, so callers need not check first.
        if (activity != null) {
            Intent intent = new Intent(activity, APIKeysTutorialActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openApiKeysQrReader(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, APIKeysQRReaderActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openWeb(Activity activity, String url) {
        if (activity != null) {
            Intent intent = new Intent(activity, WebRDActivity.class);
            // The URL travels as the WEB_URL_EXTRA string extra, and WebRDActivity must read that
            // exact key.
            intent.putExtra("WEB_URL_EXTRA", url);
            activity.startActivity(intent);
        }
    }

    public static void openBotTemplates(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, BotTemplatesRDActivity.class);
            // Request code 103 comes back to this activity's onActivityResult when the templates
            // screen finishes. That keeps it apart from the lock screen (100, 101), club (102),
            // template editor (104) and virtual balance (105) results.
            activity.startActivityForResult(intent, 103);
        }
    }

    public static void openClub(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, ClubRDActivity.class);
            // Request code 102 lets onActivityResult tell the club screen's result apart from the
            // other launches for result.
            activity.startActivityForResult(intent, 102);
        }
    }

    public static void openNewBotTemplate(Activity activity) {
        // Passing false opens the template editor in create mode, so no UPDATE_BOT_TEMPLATE extra
        // is added.
        openCreateBotTemplate(activity, false);
    }

    public static void openBotTemplatesForResult(Activity activity) {
        if (activity != null) {
            // Same class and request code 103 as openBotTemplates, so the receiving
            // onActivityResult cannot tell which of the two started it.
            Intent intent = new Intent(activity, BotTemplatesRDActivity.class);
            activity.startActivityForResult(intent, 103);
        }
    }

    public static void openVirtualTradingBot(Activity activity) {
        // Only virtualBot is true, so the launched intent carries just VIRTUAL_BOT and none of the
        // update, recreate, copy or signal extras.
        openTradingBot(activity, false, false, false, false, true);
    }

    public static void openDemo(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, DemoRDActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openGridBotDetail(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, GridBotDetailRDActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openMain(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, MainRDActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openLockScreen(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, LockScreenActivity.class);
            // Launched for result with code 101, so the caller receives the lock screen's outcome
            // in onActivityResult.
            activity.startActivityForResult(intent, 101);
        }
    }

    public static void openLockScreenChoose(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, LockScreenChooseActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openMarketsHodlTutorial(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, MarketsHodlTutorialRDActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openNews(Activity activity) {
        if (activity != null) {
            if (activity != null) {
                Intent intent = new Intent(activity, NewsRDActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    public static void openNewsFeedSelection(Activity activity) {
        if (activity != null) {
            if (activity != null) {
                Intent intent = new Intent(activity, NewsFeedSelectionRDActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    public static void openOrdersNotifTutorial(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, OrdersNotifTutorialRDActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openOrdersReferralTutorial(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, OrdersReferralTutorialRDActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openPumpConfigTutorial(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, PumpConfigTutorialRDActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openPumpGroups(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, PumpGroupsActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openRankingUserBots(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, RankingUserBotsRDActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openShare(Activity activity) {
        if (activity != null) {
            if (activity != null) {
                Intent intent = new Intent(activity, ShareRDActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    public static void openTbPack1Tutorial(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, TBPack1TutorialRDActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openTradingClubTutorial(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, TradingClubTutorialActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openUrl(Activity activity, String url) {
        // Uri.parse accepts any string, and the system picks an installed app that handles
        // ACTION_VIEW for that URI, unlike openWeb, which stays inside WebRDActivity. If no app
        // can handle it, startActivity throws ActivityNotFoundException.
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(browse);
    }

    public static void openLockScreenConfirm(Activity activity, String lockPattern) {
        if (activity != null) {
            Intent intent = new Intent(activity, LockScreenConfirmActivity.class);
            // The pattern is passed under the key lockPattern, and request code 100 routes the
            // confirmation outcome back to the caller's onActivityResult.
            intent.putExtra("lockPattern", lockPattern);
            activity.startActivityForResult(intent, 100);
        }
    }

    public static void openAddVirtualBalance(Activity activity) {
        if (activity != null) {
            if (activity != null) {
                Intent intent = new Intent(activity, AddVirtualBalanceActivity.class);
                // Request code 105 identifies the virtual balance screen's result in the caller's
                // onActivityResult.
                activity.startActivityForResult(intent, 105);
            }
        }
    }

    public static void openNewChartsDetail(Activity activity, String tradingMarket, String market) {
        if (activity != null) {
            Intent intent = new Intent(activity, NewChartsDetailRDActivity.class);
            // This is the same CHART_TRADING_MARKET_EXTRA key that openNewCharts uses, so both
            // chart screens read the trading market from one key.
            intent.putExtra("CHART_TRADING_MARKET_EXTRA", tradingMarket);
            intent.putExtra("CHART_MARKET_EXTRA", market);
            activity.startActivity(intent);
        }
    }

    public static void openNewCharts(Activity activity, String currency, String tradingMarket) {
        if (activity != null) {
            Intent intent = new Intent(activity, NewChartsRDActivity.class);
            intent.putExtra("CHART_CURRENCY_EXTRA", currency);
            intent.putExtra("CHART_TRADING_MARKET_EXTRA", tradingMarket);
            activity.startActivity(intent);
        }
    }

    public static void openWebTutorials(Activity activity, int tutorialId) {
        if (activity != null) {
            Intent intent = new Intent(activity, WebTutorialsRDActivity.class);
            // Stored as an int extra, so the receiver must read TUTORIAL_ID as an int.
            intent.putExtra("TUTORIAL_ID", tutorialId);
            activity.startActivity(intent);
        }
    }

    public static void openTradingBotTutorial(Activity activity, boolean showTBPack1) {
        if (activity != null) {
            Intent intent = new Intent(activity, TradingBotTutorialRDActivity.class);
            // INCLUDE_TB_PACK1 is always written, whether true or false, unlike the openTradingBot
            // flags, which are written only when true.
            intent.putExtra("INCLUDE_TB_PACK1", showTBPack1);
            activity.startActivity(intent);
        }
    }

    public static void openTradingBot(Activity activity, boolean updateTradingBot, boolean recreateTradingBot) {
        // The shorter overloads fill the omitted flags with false and funnel into the six-argument
        // version, so every trading bot launch builds its intent in one place.
        openTradingBot(activity, updateTradingBot, recreateTradingBot, false, false, false);
    }

    public static void openTradingBot(Activity activity, boolean updateTradingBot, boolean recreateTradingBot, boolean copyTradingBot) {
        openTradingBot(activity, updateTradingBot, recreateTradingBot, copyTradingBot, false, false);
    }

    public static void openTradingBot(Activity activity, boolean updateTradingBot, boolean recreateTradingBot, boolean copyTradingBot, boolean openFromSignal, boolean virtualBot) {
        if (activity != null) {
            Intent intent = new Intent(activity, CreateTradingBotNewRDActivity.class);
            // Each flag becomes an extra only when true, so a false flag leaves its key absent,
            // which a reader with a false default treats the same. For example, openTradingBot(a,
            // true, false, true) produces only UPDATE_TRADING_BOT and COPY_USER_BOT.
            if (updateTradingBot) {
                intent.putExtra("UPDATE_TRADING_BOT", updateTradingBot);
            }
            if (recreateTradingBot) {
                intent.putExtra("RECREATE_TRADING_BOT", recreateTradingBot);
            }
            if (copyTradingBot) {
                intent.putExtra("COPY_USER_BOT", copyTradingBot);
            }
            if (openFromSignal) {
                intent.putExtra("FROM_SIGNAL_BOT", openFromSignal);
            }
            if (virtualBot) {
                intent.putExtra("VIRTUAL_BOT", virtualBot);
            }
            // Plain launch with no request code, so the caller gets no result back from the bot
            // editor.
            activity.startActivity(intent);
        }
    }

    public static void openCreateBotTemplate(Activity activity, boolean updateBotTemplate) {
        if (activity != null) {
            Intent intent = new Intent(activity, CreateBotTemplateRDActivity.class);
            if (updateBotTemplate) {
                // As with the trading bot flags, the extra is present only when updating; create
                // mode sends no extras at all.
                intent.putExtra("UPDATE_BOT_TEMPLATE", updateBotTemplate);
            }
            // Request code 104 returns the editor's outcome to the caller's onActivityResult in
            // both create and update mode.
            activity.startActivityForResult(intent, 104);
        }
    }

    public static void openHodlItem(Activity activity, long hodlItemId) {
        if (activity != null) {
            if (activity != null) {
                Intent intent = new Intent(activity, AddHodlItemActivity.class);
                // The id is a long extra under HODL_ITEM_ID, so the receiver must read it as a
                // long for the value to match.
                intent.putExtra("HODL_ITEM_ID", hodlItemId);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * The chart, market, guide, help and main-screen openers are other names for the screens
     * above; the settings and orders openers switch the main screen's section.
     */
    public static void openChart(Activity activity, String currency, String tradingMarket) {
        openNewCharts(activity, currency, tradingMarket);
    }

    public static void openChart(Activity activity, String currency) {
        // Null is passed as the trading market, so CHART_TRADING_MARKET_EXTRA is still put on the
        // intent but holds null.
        openNewCharts(activity, currency, null);
    }

    public static void openMarket(Activity activity, String currency, String tradingMarket) {
        // Same target screen and extras as the three-argument openChart.
        openNewCharts(activity, currency, tradingMarket);
    }

    public static void openGridBotInfo(Activity activity) {
        openGridBotDetail(activity);
    }

    public static void openHelp(Activity activity) {
        // Help always shows the trading bot tutorial with INCLUDE_TB_PACK1 set to false.
        openTradingBotTutorial(activity, false);
    }

    public static void openTutorial(Activity activity, boolean showTBPack1) {
        openTradingBotTutorial(activity, showTBPack1);
    }

    public static void openPumpGuide(Activity activity) {
        openPumpConfigTutorial(activity);
    }

    public static void openMainScreen(Activity activity) {
        openMain(activity);
    }

    public static void openSettings(Activity activity) {
        // The instanceof test is false for null and for any other activity type, so this does
        // nothing unless the caller is the main screen. No activity is started either way.
        if (activity instanceof MainRDActivity) {
            ((MainRDActivity) activity).showSettingsSection();
        }
    }

    public static void openOrders(Activity activity) {
        // Like openSettings, this acts only on a MainRDActivity and switches its section in place.
        if (activity instanceof MainRDActivity) {
            ((MainRDActivity) activity).showTradingOrders();
        }
    }

    public static void openCreateGridBot(Activity activity) {
        // Plain launch with no extras or request code, so the grid bot editor gets no mode flag
        // from here.
        if (activity != null) {
            Intent intent = new Intent(activity, CreateGridBotRDActivity.class);
            activity.startActivity(intent);
        }
    }
}
