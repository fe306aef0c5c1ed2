/*
 * Wraps an IabHelper to run billing for one in-app item: setup, an inventory query, a purchase
 * flow and consumption, with each outcome reported to an InAppStateListener. QueryInventry creates
 * the helper and starts setup. On success the setup callback queries inventory, and an owned item
 * with a matching developer payload is reported as already purchased and then consumed.
 * initiatePurchase launches the purchase flow with a fixed payload. The purchase callback checks
 * that payload, stores a paid flag in shared preferences and consumes the item. QueryInventry must
 * run before initiatePurchase or consumePurchasedItem, since both use mHelper.
 */
package com.obnetra.wallpaper.inapp;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.obnetra.wallpaper.android.util.IabHelper;
import com.obnetra.wallpaper.android.util.IabResult;
import com.obnetra.wallpaper.android.util.Inventory;
import com.obnetra.wallpaper.android.util.Purchase;

public class InAppPurchase2 {
    /*
     * Base64 encoded public key of the application from the Developer Console
     */
    static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    /**
     * This field is static, so each constructor call overwrites it for every instance, and all
     * callbacks read the item id from here at the time they run.
     */
    static String SKU_INAPPITEM_ID;

    static final String TAG = "In App Purchase";
    IabHelper mHelper;
    Context context;
    InAppStateListener inappStateListener;

    /**
     * The constructor only stores its arguments; no billing work starts until QueryInventry is
     * called.
     */
    public InAppPurchase2(Context context, InAppStateListener inAppListener, String itemIDToPurchase) {
        this.context = context;
        this.inappStateListener = inAppListener;
        SKU_INAPPITEM_ID = itemIDToPurchase;
    }

    /**
     * Initialize the helper
     *
     * @return the billing helper
     */
    public IabHelper QueryInventry() {
        // Each call replaces any earlier helper, and the returned helper is the same object that
        // later purchase and consume calls use.
        mHelper = new IabHelper(context, base64EncodedPublicKey);


        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(false);

        Log.d(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                // On setup failure the inventory query is skipped and only the initialise error is
                // reported.
                if (!result.isSuccess()) {
                    Log.d("In App Purchase", "Some Problem Occured with the In App Billing, Please try again.");
                    inappStateListener.onInAppInitialiseError();
                    return;
                }

                Log.d(TAG, "Setup successful. Querying inventory.");

                inappStateListener.onInAppInitialiseSuccess();

                // This passes mGotInventoryListener, which addInventoryListener assigns after
                // startSetup is called, so the value passed is whatever that field holds when
                // setup finishes.
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });
        addInventoryListener();
        return mHelper;
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener;

    void addInventoryListener() {
        mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                Log.d(TAG, "Query inventory finished.");

                if (result.isFailure()) {
                    Log.d(TAG, "Failed to query inventory: " + result);
                    inappStateListener.onQueryInventryError("Application failed to get the purchased Items, Please try again");
                    return;
                }
                Log.d("In App Purchase", "Query inventory was successful.");

                inappStateListener.onQueryInventryCompleted();

                // An owned item counts as purchased only when its developer payload matches the
                // fixed string; an owned item with any other payload is reported as not purchased.
                Purchase currentItemToPurchase = inventory.getPurchase(SKU_INAPPITEM_ID);
                if (currentItemToPurchase != null
                        && verifyDeveloperPayload(currentItemToPurchase)) {
                    Log.d("In App Purchase", SKU_INAPPITEM_ID + " In App Item was ALREADY PURCHASED.");
                    inappStateListener.onAlreadyPurchased(SKU_INAPPITEM_ID);
                    // Consuming the owned item after reporting it lets the same item be bought
                    // again.
                    consumePurchasedItem(inventory);
                } else {

                    Log.d("In App Purchase", SKU_INAPPITEM_ID + " In App Item was NOT PURCHASED");

                    inappStateListener.onItemNotPurchased(SKU_INAPPITEM_ID);
                    Log.d("In App Purchase", "Initial inventory query finished; enabling main UI.");
                }
            }
        };
    }

    /**
     * The purchase for the current item is looked up again in the given inventory and handed to
     * consumeAsync with the listener field's value at call time. The field is then set to a
     * listener that only logs the outcome, and later consume calls use that listener.
     */
    void consumePurchasedItem(Inventory inventory) {
        Log.d("In App Purchase", "consumePurchasedItem");

        mHelper.consumeAsync(inventory.getPurchase(SKU_INAPPITEM_ID), mConsumeFinishedListener);
        mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
            public void onConsumeFinished(Purchase purchase, IabResult result) {
                Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

                if (result.isSuccess()) {
                    Log.d("In App Purchase", "Consumption successful. Provisioning.");
                }

                Log.d("In App Purchase", "End consumption flow.");
            }
        };
    }

    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;

    /**
     * Initiate purchase
     */

    public void initiatePurchase() {
        Log.d("In App Purchase", "initiatePurchase clicked.");

        Log.d("In App Purchase", "Purchasing Item : " + SKU_INAPPITEM_ID);
        // This must equal, ignoring case, the string that verifyDeveloperPayload compares against,
        // or the purchase callback reports an authenticity error.
        String payload = "EnglishGrammarBookPayLoad";

        // The context is cast to Activity, so the constructor must have been given an Activity for
        // this call to work.
        mHelper.launchPurchaseFlow((Activity) context, SKU_INAPPITEM_ID, 10000,
                mPurchaseFinishedListener, payload);

    }

    /**
     * Handle Purchase finished response and take action accordingly
     */

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d("In App Purchase", "Purchase finished: " + result + ", purchase: " + purchase);

            Log.d("In App Purchase", "RESULT : " + result.getResponse());

            // Response 7 is reported as already purchased, with no payload check, no paid flag and
            // no consumption.
            if (result.getResponse() == 7) {
                inappStateListener.onAlreadyPurchased(SKU_INAPPITEM_ID);

            } else {

                if (purchase != null)
                    Log.d("In App Purchase", "Purchase State : " + purchase.getPurchaseState());

                if (result.isFailure()) {
                    Log.d("In App Purchase", "Error purchasing: " + result);

                    inappStateListener.onPurchaseError(SKU_INAPPITEM_ID, "An Error occured while purchasing, Please try again.");
                    return;
                }


                // This check runs only after a non-failure result; on a mismatch nothing is stored
                // or consumed.
                if (!verifyDeveloperPayload(purchase)) {
                    inappStateListener.onPurchaseError(SKU_INAPPITEM_ID, "An Error occured while purchasing, Authenticity verification failed, Please try again.");
                    return;
                }
                Log.d("In App Purchase", "Purchase successful.");

                // The paid flag is written before the SKU check, so any successful purchase with a
                // verified payload marks the app paid, even one whose SKU differs from the current
                // item.
                downloadsong("");


                if (purchase.getSku().equals(SKU_INAPPITEM_ID)) {
                    Log.d("In App Purchase", "Purchase is " + SKU_INAPPITEM_ID);

                    inappStateListener.onPurchaseSuccessfull(SKU_INAPPITEM_ID);
                    // The item is consumed right after success so that it can be purchased again.
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);

                }
            }


        }

    };

    /**
     * Verifying if the payload attached with purchase is correct or not.
     */


    boolean verifyDeveloperPayload(Purchase p) {

        // The stored payload is compared, ignoring case, with the payload sent in
        // initiatePurchase, so the same string in any letter case passes.
        String payload = p.getDeveloperPayload();

        String itemPayload = "EnglishGrammarBookPayLoad";
        return payload.equalsIgnoreCase(itemPayload);
    }

    /**
     * The argument is ignored. The method only stores status=paid in the MY_PREFS_NAME preferences
     * with mode 0, and commit writes it synchronously before returning.
     */
    private void downloadsong(String SongPath) {

        // mark the app as paid in the shared preferences
        SharedPreferences prefeditor1 = context.getSharedPreferences(MY_PREFS_NAME, 0);
        SharedPreferences.Editor editor1 = prefeditor1.edit();
        editor1.putString("status", "paid");
        editor1.commit();

    }

    private Uri Download_Uri;
    private DownloadManager downloadManager;
    public static final String purchase = "userKey";
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    public String SongName;
    public String SongPath;
    DialogInterface.OnClickListener inappStateListener1;
    int inappcounterhome;
    int inappcountertab;
    private Uri uri;

}
