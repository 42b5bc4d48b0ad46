/*
 * Extension predicates on Activity decide how PremiumHelper treats a screen. The main and intro
 * checks compare the runtime class with classes from the configuration of
 * PremiumHelper.getInstance(). isAdActivity matches three ad SDK activity types.
 * isAllowedForRelaunch excludes billing, relaunch and ad activities, plus any AppCompatActivity
 * for which rateHelper.isShowing returns true.
 */
package com.telriro.premiumhelper

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.ProxyBillingActivity
import com.applovin.adview.AppLovinFullscreenActivity
import com.facebook.ads.AudienceNetworkActivity
import com.google.android.gms.ads.AdActivity
import com.telriro.premiumhelper.ui.relaunch.RelaunchPremiumActivity

/**
 * This compares Class objects for equality, so a subclass of the configured main activity returns
 * false.
 */
fun Activity.isMainActivity(): Boolean =
    this::class.java == PremiumHelper.getInstance().configuration.appConfig.mainActivityClass

fun Activity.isIntroActivity(): Boolean =
    this::class.java == PremiumHelper.getInstance().configuration.appConfig.introActivityClass

/**
 * Get isAdActivity present status
 */
fun Activity.isAdActivity(): Boolean =
    this is AdActivity ||
            this is AppLovinFullscreenActivity ||
            this is AudienceNetworkActivity

/**
 * Get if checking of relaunch is allowed for an activity
 */
fun Activity.isAllowedForRelaunch(): Boolean =
    this !is ProxyBillingActivity &&
            this !is RelaunchPremiumActivity &&
            !this.isAdActivity() &&
            (this !is AppCompatActivity || !PremiumHelper.getInstance().rateHelper.isShowing(this))
