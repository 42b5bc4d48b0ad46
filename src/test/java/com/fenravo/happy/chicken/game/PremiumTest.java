/*
 * Checks the game's calls into the premium helper library: the settings and crown icons, how an
 * active purchase hides the crown and skips ads, the configuration handed over at start-up, the
 * PhUtilsKt wrappers, and the activity-class checks. Most tests clear Robolectric's log, act, then
 * compare the messages logged under the PremiumHelper tag, so each expected string stands for one
 * helper call with its arguments.
 */
package com.fenravo.happy.chicken.game;

import static com.fenravo.happy.chicken.game.GameScreen.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.ProxyBillingActivity;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.facebook.ads.AudienceNetworkActivity;
import com.google.android.gms.ads.AdActivity;
import com.telriro.ads.PhOnUserEarnedRewardListener;
import com.telriro.premiumhelper.Premium;
import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.PremiumHelperKt;
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;
import com.telriro.premiumhelper.ui.relaunch.RelaunchPremiumActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    private GameScreen screen;

    @After
    public void tearDown() {
        // Premium.INSTANCE outlives a single test, so a purchase set in one test would otherwise
        // carry into the next.
        Premium.INSTANCE.setActivePurchase(false);
        if (screen != null) screen.close();
    }

    /**
     * Collects the message of each PremiumHelper log entry, in order, since the last
     * ShadowLog.clear().
     */
    private static List<String> helperCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PremiumHelper")) calls.add(item.msg);
        return calls;
    }

    /**
     * Taps the centre of a 46dp icon placed rightMarginDp from the right edge and topDp below the
     * status bar; for example, with a margin of 22, x = width − dp2px(22) − dp2px(46)/2.
     */
    private void tapIcon(int rightMarginDp, int topDp) {
        int size = SizeUtil.dp2px(46);
        screen.tap(screen.display.width() - SizeUtil.dp2px(rightMarginDp) - size / 2,
                SizeUtil.dp2px(topDp) + SizeUtil.getStatusBarHeight(screen.activity) + size / 2);
    }

    /**
     * An empty subclass that shows isMainActivity compares the exact class instead of accepting
     * subclasses.
     */
    public static class SubGameActivity extends GameActivity {
    }

    @Test
    public void settingsIconOpensSettingsWithTheSupportAddresses() throws Exception {
        screen = GameScreen.launch();
        screen.startRound();
        // Clearing only after startRound keeps launch and start-up calls out of the comparison.
        ShadowLog.clear();
        tapIcon(22, 96);
        assertEquals(Arrays.asList("openSettingActivity(GameActivity, Config(supportEmail=support@example.com, "
                + "supportEmailVip=vip-support@example.com))"), helperCalls());
    }

    @Test
    public void crownAsksForTheOffering() throws Exception {
        screen = GameScreen.launch();
        screen.startRound();
        ShadowLog.clear();
        // The crown sits below the settings icon, 152dp down against 96dp, with a 21dp right
        // margin.
        tapIcon(21, 152);
        assertEquals(Arrays.asList("showPremiumOffering(GameActivity, game_screen)"), helperCalls());
    }

    @Test
    public void purchaseHidesTheCrownOnResumeAndSkipsTheInterstitial() throws Exception {
        screen = GameScreen.launch();
        assertTrue(screen.tags(false, "").contains("icon_premium"));
        Premium.INSTANCE.setActivePurchase(true);
        // The purchase is switched on while the game runs, so only the pause and resume can remove
        // the crown; settle waits for the resulting events and a frame.
        screen.controller.pause().resume();
        screen.settle();
        assertFalse(screen.tags(false, "").contains("icon_premium"));
        // Seven main sprites once the crown is gone, the same count expected when the crown is
        // never created.
        assertEquals(7, (int) field(screen.director(), "countOfMainSprites"));

        ShadowLog.clear();
        // With a purchase active, the egg-collecting callback makes no helper call at all, so no
        // interstitial is asked for.
        screen.view.onCollectEggs.call(false);
        assertEquals(new ArrayList<String>(), helperCalls());
    }

    @Test
    public void withAPurchaseTheCrownIsNotCreated() throws Exception {
        Premium.INSTANCE.setActivePurchase(true);
        screen = GameScreen.launch();
        assertFalse(screen.tags(false, "").contains("icon_premium"));
        assertEquals(7, (int) field(screen.director(), "countOfMainSprites"));
    }

    @Test
    public void initializeHandsTheHelperTheAppsConfiguration() {
        // Reads the configuration the application passed to the helper at start-up; no activity is
        // launched in this test.
        PremiumHelperConfiguration config = PremiumHelper.getInstance().getConfiguration().getAppConfig();
        android.content.Context context = LocalApplication.sContext;
        assertEquals(GameActivity.class, config.getMainActivityClass());
        assertEquals(context.getString(R.string.ph_main_sku), config.getMainOfferSku());
        assertEquals(context.getString(R.string.ph_terms_link), config.getTermsAndConditionsUrl());
        assertEquals(context.getString(R.string.ph_privacy_policy_link), config.getPrivacyPolicyUrl());
        assertEquals(com.happy.tezeni.chick.R.layout.activity_start_like_pro_x_to_close, config.getStartLikeProActivityLayout());
        assertEquals(com.happy.tezeni.chick.R.layout.activity_relaunch_premium, config.getRelaunchPremiumActivityLayout());
        assertEquals(com.happy.tezeni.chick.R.layout.activity_relaunch_premium_one_time, config.getRelaunchOneTimeActivityLayout());
    }

    @Test
    public void otherCallsReachTheHelper() throws Exception {
        screen = GameScreen.launch();
        GameActivity activity = screen.activity;
        // toString is overridden so the listener appears as "reward" in the logged call.
        PhOnUserEarnedRewardListener reward = new PhOnUserEarnedRewardListener() {
            @Override
            public String toString() {
                return "reward";
            }
        };
        ShadowLog.clear();
        PhUtilsKt utils = PhUtilsKt.INSTANCE;
        utils.showRateDialog(activity.getSupportFragmentManager());
        utils.showPrivacyPolicy(activity);
        utils.showTermsAndConditions(activity);
        utils.sendEmail(activity);
        utils.shareMyApp(activity);
        utils.showRewardedAd(activity, reward, null);
        utils.showInterstitialAdOnNextActivity(activity);
        utils.showHappyMomentOnNextActivity(activity, 300);
        // The logged call carries -1 before the 700, so the wrapper adds a fixed middle argument
        // of its own.
        utils.onHappyMoment(activity, 700);
        utils.ignoreNextAppStart();
        // Without a purchase the back-press wrapper returns false, and the helper is still called.
        assertFalse(utils.onMainActivityBackPressed(activity));
        List<String> calls = helperCalls();
        // Only the prefix of the rate-dialog message is fixed, so only that part is compared.
        assertTrue(calls.get(0).startsWith("showRateDialog(FragmentManager"));
        assertEquals(Arrays.asList("showPrivacyPolicy(GameActivity)", "showTermsAndConditions(GameActivity)",
                "sendEmail(GameActivity, support@example.com, vip-support@example.com)", "shareMyApp(GameActivity)",
                "showRewardedAd(GameActivity, reward, null)", "showInterstitialAdOnNextActivity(GameActivity)",
                "showHappyMomentOnNextActivity(GameActivity, 300)", "onHappyMoment(GameActivity, -1, 700)",
                "ignoreNextAppStart()", "onMainActivityBackPressed(GameActivity)"), calls.subList(1, calls.size()));

        // Without a purchase, a null reward listener is rejected with a NullPointerException.
        assertThrows(NullPointerException.class, () -> utils.showRewardedAd(activity, null, null));
        Premium.INSTANCE.setActivePurchase(true);
        ShadowLog.clear();
        // With a purchase, the rewarded-ad and interstitial wrappers return before reaching the
        // helper, so even a null listener passes and nothing is logged.
        utils.showRewardedAd(activity, null, null);
        utils.showInterstitialAdOnNextActivity(activity);
        assertEquals(new ArrayList<String>(), helperCalls());
    }

    @Test
    public void activityChecksAnswerByExactClass() {
        assertTrue(PremiumHelperKt.isMainActivity(new GameActivity()));
        assertFalse(PremiumHelperKt.isMainActivity(new SubGameActivity()));
        assertFalse(PremiumHelperKt.isIntroActivity(new GameActivity()));
        // Each of the three ad library activity classes counts as an ad activity, and the game
        // activity does not.
        assertTrue(PremiumHelperKt.isAdActivity(new AdActivity()));
        assertTrue(PremiumHelperKt.isAdActivity(new AppLovinFullscreenActivity()));
        assertTrue(PremiumHelperKt.isAdActivity(new AudienceNetworkActivity()));
        assertFalse(PremiumHelperKt.isAdActivity(new GameActivity()));
        // Billing, relaunch-premium and ad activities are all kept out of relaunch; only the game
        // activity here is allowed.
        assertFalse(PremiumHelperKt.isAllowedForRelaunch(new ProxyBillingActivity()));
        assertFalse(PremiumHelperKt.isAllowedForRelaunch(new RelaunchPremiumActivity()));
        assertFalse(PremiumHelperKt.isAllowedForRelaunch(new AdActivity()));
        assertTrue(PremiumHelperKt.isAllowedForRelaunch(new GameActivity()));
    }
}
