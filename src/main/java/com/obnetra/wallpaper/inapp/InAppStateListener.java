/*
 * Callback contract through which the billing wrapper reports setup, inventory and purchase
 * outcomes; most of its callbacks also receive the affected item id.
 */
package com.obnetra.wallpaper.inapp;

public interface InAppStateListener {

    public void onInAppInitialiseError();

    public void onInAppInitialiseSuccess();

    public void onQueryInventryCompleted();

    public void onQueryInventryError(String errorString);

    public void onAlreadyPurchased(String itemId);

    public void onItemNotPurchased(String itemId);

    public void onPurchaseError(String itemId, String errorString);

    public void onPurchaseSuccessfull(String itemId);
}
