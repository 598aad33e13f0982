/*
 * Fills placeholder tokens such as {domain} or {id} in a URL template through chained calls, then
 * returns the result, optionally switched to https. with() creates one shared instance on first
 * use and stores the template. Each setter replaces every occurrence of its token in the stored
 * URL, and getUrl reads the result. Every caller shares that instance and with() overwrites its
 * URL, so a chain should run from with() to getUrl with no other with() call in between, including
 * from another thread.
 */
package com.mivano.module_baibeibase.utils;

import android.text.TextUtils;

import com.rae.swift.session.SessionManager;
import com.mivano.module_baibeibase.model.TokenInfo;

/**
 * web url规则帮助类
 */

public class WebUrlRuleHelper {

    /**
     * Volatile so the double-checked locking in with() never hands out a partly built instance.
     */
    private static volatile WebUrlRuleHelper sInstance;

    /**
     * Never null once setUrl has run, so setters can call replace on it directly.
     */
    private String mWebUrl;

    private WebUrlRuleHelper() {

    }

    public static WebUrlRuleHelper with(String webUrl) {
        if (sInstance == null) {
            synchronized (WebUrlRuleHelper.class) {
                if (sInstance == null) {
                    sInstance = new WebUrlRuleHelper();
                }
            }
        }
        // The URL is reset on every call, even for an existing instance, dropping any earlier
        // chain's partly filled template.
        sInstance.setUrl(webUrl);
        return sInstance;
    }

    public WebUrlRuleHelper setUrl(String url) {
        // Null or empty becomes "", so later replace calls never run on null.
        mWebUrl = TextUtils.isEmpty(url) ? "" : url;
        return this;
    }

    public WebUrlRuleHelper setDomain(String domain) {
        // A null or empty domain falls back to the fixed default host.
        domain = TextUtils.isEmpty(domain)
                ? "http://h5.example:19002/".replace("ct-frontend/", "") : domain;
        setUrl(mWebUrl.replace("{domain}", domain));
        return this;
    }

    public WebUrlRuleHelper setPriceValue(String price) {
        // String.replace swaps every occurrence, throws NullPointerException on a null value, and
        // leaves the URL unchanged if the token is absent: "{domain}a?v={value}" with "5" gives
        // "{domain}a?v=5".
        setUrl(mWebUrl.replace("{value}", price));
        return this;
    }

    public WebUrlRuleHelper setCardPriceValue(String price) {
        setUrl(mWebUrl.replace("{cardPrice}", price));
        return this;
    }

    public WebUrlRuleHelper setGoodsNo(String no) {
        setUrl(mWebUrl.replace("{goodsNo}", no));
        return this;
    }

    public WebUrlRuleHelper setGoodsId(String goodId) {
        setUrl(mWebUrl.replace("{goodId}", goodId));
        return this;
    }

    public WebUrlRuleHelper setInvitationCode(String invitationCode) {
        setUrl(mWebUrl.replace("{invitationCode}", invitationCode));
        return this;
    }

    public WebUrlRuleHelper setGameCode(String gameCode) {
        setUrl(mWebUrl.replace("{gameCode}", gameCode));
        return this;
    }

    public WebUrlRuleHelper setVisitingTeamCode(String teamCode) {
        setUrl(mWebUrl.replace("{visitingTeamCode}", teamCode));
        return this;
    }

    public WebUrlRuleHelper setHomeTeamCode(String teamCode) {
        setUrl(mWebUrl.replace("{homeTeamCode}", teamCode));
        return this;
    }

    public WebUrlRuleHelper setLeagueId(String leagueId) {
        setUrl(mWebUrl.replace("{leagueId}", leagueId));
        return this;
    }

    public WebUrlRuleHelper setId(String id) {
        setUrl(mWebUrl.replace("{id}", id));
        return this;
    }

    public WebUrlRuleHelper setParentId(String parentId) {
        // The token is lowercase {parentid} and must match exactly.
        setUrl(mWebUrl.replace("{parentid}", parentId));
        return this;
    }

    public WebUrlRuleHelper setMobile(String mobile) {
        setUrl(mWebUrl.replace("{mobile}", mobile));
        return this;
    }

    public WebUrlRuleHelper setLatitude(String lat) {
        setUrl(mWebUrl.replace("{lat}", lat));
        return this;
    }

    public WebUrlRuleHelper setLongitude(String lng) {
        // The longitude token is {long}.
        setUrl(mWebUrl.replace("{long}", lng));
        return this;
    }

    public WebUrlRuleHelper setMemberId() {
        TokenInfo userToken = (TokenInfo) SessionManager.getDefault().getUserToken();
        // Fills {memberId} with an empty string.
        return setMemberId("");
    }

    public WebUrlRuleHelper setMemberId(String memberId) {
        setUrl(mWebUrl.replace("{memberId}", memberId));
        return this;
    }

    public WebUrlRuleHelper setBalance(String balance) {
        setUrl(mWebUrl.replace("{balance}", balance));
        return this;
    }

    public WebUrlRuleHelper setLogistics(String logistics) {
        setUrl(mWebUrl.replace("{logistics}", logistics));
        return this;
    }

    public String getUrl(boolean isHttps) {
        // With false the filled template comes back unchanged.
        return isHttps ? replaceHttp(mWebUrl) : mWebUrl;
    }

    public String replaceHttp(String charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return charSequence;
        }
        if (charSequence.startsWith("http") && !charSequence.startsWith("https")) {
            charSequence = charSequence.replaceFirst("http", "https");
        }
        return charSequence;
    }
}
